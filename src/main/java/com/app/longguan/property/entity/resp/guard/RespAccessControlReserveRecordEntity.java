package com.app.longguan.property.entity.resp.guard;

import com.app.longguan.property.base.net.BaseResponse;

import java.util.ArrayList;

/**
 * 访客预约记录
 */
public class RespAccessControlReserveRecordEntity extends BaseResponse<RespAccessControlReserveRecordEntity.DataBean> {

    public static class DataBean {
        private int total_count;
        private ArrayList<ListBean> list;

        public int getTotal_count() {
            return total_count;
        }

        public void setTotal_count(int total_count) {
            this.total_count = total_count;
        }

        public ArrayList<ListBean> getList() {
            return list;
        }

        public void setList(ArrayList<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String id;
            private String visitor_name;
            private String password;
            private String status;
            private String effective_time;
            private String expiration_time;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getVisitor_name() {
                return visitor_name;
            }

            public void setVisitor_name(String visitor_name) {
                this.visitor_name = visitor_name;
            }

            public String getPassword() {
                return password;
            }

            public void setPassword(String password) {
                this.password = password;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getEffective_time() {
                return effective_time;
            }

            public void setEffective_time(String effective_time) {
                this.effective_time = effective_time;
            }

            public String getExpiration_time() {
                return expiration_time;
            }

            public void setExpiration_time(String expiration_time) {
                this.expiration_time = expiration_time;
            }
        }
    }
}
