/*
 * Lists house owners as ListBean rows of bind id, name and phone. The name field here is name, not
 * real_name as in the family and resident lists, so code shared between them cannot use the same
 * getter.
 */
package com.app.longguan.property.entity.resp.house;

import com.app.longguan.property.base.net.BaseResponse;

import java.util.ArrayList;

/**
 * 业主列表
 */
public class RespHouseOwnerListEntity extends BaseResponse<RespHouseOwnerListEntity.DataBean> {

    public static class DataBean {
        private ArrayList<ListBean> list;

        public ArrayList<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String bind_id;
            private String name;
            private String phone;

            public String getBind_id() {
                return bind_id;
            }

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }
        }
    }
}
