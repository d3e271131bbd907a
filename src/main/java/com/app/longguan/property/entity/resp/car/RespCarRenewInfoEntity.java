/*
 * Holds the payload of a vehicle renewal-info response: the vehicle id, number plate, community
 * and parking lot names, a monthly rent fee and an expiration date. It only stores these values;
 * no renewal amount or new date is computed here.
 */
package com.app.longguan.property.entity.resp.car;

import com.app.longguan.property.base.net.BaseResponse;

public class RespCarRenewInfoEntity extends BaseResponse<RespCarRenewInfoEntity.DataBean>{

    public static class DataBean {
        private String vehicle_id;
        private String number_plate;
        private String community_name;
        private String parkinglot_name;
        /**
         * A float, unlike the String amounts in the bill responses, so it reads 0.0 when unset and
         * holds binary approximations. For example, 0.1f is not exactly one tenth, which matters
         * if it is multiplied by a number of months to form a total.
         */
        private float monthly_rent_fee;
        /**
         * Kept as a String with no date parsing or validation.
         */
        private String expiration_date;

        public String getVehicle_id() {
            return vehicle_id;
        }

        public void setVehicle_id(String vehicle_id) {
            this.vehicle_id = vehicle_id;
        }

        public String getNumber_plate() {
            return number_plate;
        }

        public void setNumber_plate(String number_plate) {
            this.number_plate = number_plate;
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

        public float getMonthly_rent_fee() {
            return monthly_rent_fee;
        }

        public void setMonthly_rent_fee(float monthly_rent_fee) {
            this.monthly_rent_fee = monthly_rent_fee;
        }

        public String getExpiration_date() {
            return expiration_date;
        }

        public void setExpiration_date(String expiration_date) {
            this.expiration_date = expiration_date;
        }
    }
}
