/*
 * Models the residents of a house as two arrays, current and other, held by one ListBean. Both
 * element types share real name, phone, avatar and bind type through inheritance, and only
 * OtherBean rows expose a bind_id, so a CurrentBean row cannot be addressed by bind id through
 * this class.
 */
package com.app.longguan.property.entity.resp.house;

import com.app.longguan.property.base.net.BaseResponse;

import java.util.ArrayList;

/**
 * 住户列表（list 为对象：current 当前用户，other 其他住户）
 */
public class RespHouseHolderEntity extends BaseResponse<RespHouseHolderEntity.DataBean> {

    public static class DataBean {
        /**
         * list is one object, not an array; getList() returns the ListBean holding both arrays.
         */
        private ListBean list;

        public ListBean getList() {
            return list;
        }

        public static class ListBean {
            /**
             * current is an ArrayList, so callers index into it and have to handle an empty or
             * null list before reading the first entry.
             */
            private ArrayList<CurrentBean> current;
            private ArrayList<OtherBean> other;

            public ArrayList<CurrentBean> getCurrent() {
                return current;
            }

            public ArrayList<OtherBean> getOther() {
                return other;
            }

            public static class CurrentBean {
                private String real_name;
                private String phone;
                private String avatar;
                private String bind_type;

                public String getReal_name() {
                    return real_name;
                }

                public String getPhone() {
                    return phone;
                }

                public String getAvatar() {
                    return avatar;
                }

                public String getBind_type() {
                    return bind_type;
                }
            }

            /** 同 CurrentBean，另有 bind_id：其他住户 */
            public static class OtherBean extends CurrentBean {
                private String bind_id;

                public String getBind_id() {
                    return bind_id;
                }
            }
        }
    }
}
