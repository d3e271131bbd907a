/*
 * Lists family members as ListBean rows inside DataBean, each with a bind id, real name, phone,
 * bind type and audit status, all read-only strings.
 */
package com.app.longguan.property.entity.resp.house;

import com.app.longguan.property.base.net.BaseResponse;

import java.util.ArrayList;

/**
 * 家庭成员列表
 */
public class RespFamilyMemberEntity extends BaseResponse<RespFamilyMemberEntity.DataBean> {

    public static class DataBean {
        private ArrayList<ListBean> list;

        public ArrayList<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * bind_id is the only field in a row that identifies it.
             */
            private String bind_id;
            private String real_name;
            private String phone;
            private String bind_type;
            /**
             * audit_status is a String; its values are not interpreted in this class.
             */
            private String audit_status;

            public String getBind_id() {
                return bind_id;
            }

            public String getReal_name() {
                return real_name;
            }

            public String getPhone() {
                return phone;
            }

            public String getBind_type() {
                return bind_type;
            }

            public String getAudit_status() {
                return audit_status;
            }
        }
    }
}
