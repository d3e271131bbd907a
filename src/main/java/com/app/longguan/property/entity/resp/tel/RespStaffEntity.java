package com.app.longguan.property.entity.resp.tel;

import com.app.longguan.property.base.net.BaseResponse;

import java.util.ArrayList;

/**
 * 部门员工
 */
public class RespStaffEntity extends BaseResponse<RespStaffEntity.DataBean> {

    public static class DataBean {
        private String total_count;
        private ArrayList<ListBean> list;

        public String getTotal_count() {
            return total_count;
        }

        public ArrayList<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String realname;
            private String phone;

            public String getRealname() {
                return realname;
            }

            public String getPhone() {
                return phone;
            }
        }
    }
}
