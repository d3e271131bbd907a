package com.app.longguan.property.entity.resp.car;

import com.app.longguan.property.base.net.BaseResponse;

/**
 * 车辆认证详情
 */
public class RespCarCertifiedDetailEntity extends BaseResponse<RespCarCertifiedDetailEntity.DataBean> {

    public static class DataBean {
        private String community_id;
        private String community_name;
        private String parkinglot_id;
        private String parkinglot_name;
        private String number_plate;
        private String reason;

        public String getCommunity_id() {
            return community_id;
        }

        public void setCommunity_id(String community_id) {
            this.community_id = community_id;
        }

        public String getCommunity_name() {
            return community_name;
        }

        public void setCommunity_name(String community_name) {
            this.community_name = community_name;
        }

        public String getParkinglot_id() {
            return parkinglot_id;
        }

        public void setParkinglot_id(String parkinglot_id) {
            this.parkinglot_id = parkinglot_id;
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

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }
    }
}
