/*
 * Holds one vehicle certification as six read-only strings inside DataBean, covering the
 * community, the parking lot, the plate and a reason text, with the community and parking lot each
 * given as an id and name pair.
 */
package com.app.longguan.property.entity.resp.car;

import com.app.longguan.property.base.net.BaseResponse;

/**
 * 车辆认证详情
 */
public class RespCarCertifiedDetailEntity extends BaseResponse<RespCarCertifiedDetailEntity.DataBean> {

    public static class DataBean {
        /**
         * Ids are Strings here, so comparisons against other ids should use equals rather than ==.
         */
        private String community_id;
        private String community_name;
        private String parkinglot_id;
        private String parkinglot_name;
        private String number_plate;
        private String reason;

        public String getCommunity_id() {
            return community_id;
        }

        public String getCommunity_name() {
            return community_name;
        }

        public String getParkinglot_id() {
            return parkinglot_id;
        }

        public String getParkinglot_name() {
            return parkinglot_name;
        }

        public String getNumber_plate() {
            return number_plate;
        }

        public String getReason() {
            return reason;
        }
    }
}
