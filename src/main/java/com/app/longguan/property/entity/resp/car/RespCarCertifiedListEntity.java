package com.app.longguan.property.entity.resp.car;

import com.app.longguan.property.base.net.BaseResponse;

import java.util.ArrayList;

/**
 * 车辆认证列表
 */
public class RespCarCertifiedListEntity extends BaseResponse<RespCarCertifiedListEntity.DataBean> {

    public static class DataBean {
        private String total_count;
        private ArrayList<ListBean> list;

        public String getTotal_count() {
            return total_count;
        }

        public void setTotal_count(String total_count) {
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
            private String community_name;
            private String parkinglot_name;
            private String number_plate;
            private String created_at;
            private String audit_status;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCommunity_name() {
                return community_name;
            }

            public void setCommunity_name(String community_name) {
                this.community_name = community_name;
            }

            public String getParkinglot_name() {
                return parkinglot_name;
            }

            public void setParkinglot_name(String parkinglot_name) {
                this.parkinglot_name = parkinglot_name;
            }

            public String getNumber_plate() {
                return number_plate;
            }

            public void setNumber_plate(String number_plate) {
                this.number_plate = number_plate;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public String getAudit_status() {
                return audit_status;
            }

            public void setAudit_status(String audit_status) {
                this.audit_status = audit_status;
            }
        }
    }
}
