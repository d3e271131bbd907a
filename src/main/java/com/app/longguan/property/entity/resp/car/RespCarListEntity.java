/*
 * Holds a vehicle list response. DataBean wraps a list of VehicleListBean entries, each pairing
 * one number plate with an is_current flag and a list of DetailBean records. A DetailBean gives
 * community, parking lot, type, asset title, a numeric bill status, a vehicle id, a status, an
 * expiration date and an expiring-soon flag for that plate. Primitive fields read as false or 0
 * when unset, while Strings and lists read as null.
 */
package com.app.longguan.property.entity.resp.car;

import com.app.longguan.property.base.net.BaseResponse;

import java.util.ArrayList;

/**
 * Binds BaseResponse's type parameter to the nested DataBean, which wraps the vehicle list.
 */
public class RespCarListEntity  extends BaseResponse<RespCarListEntity.DataBean>{

    public static class DataBean {
        private ArrayList<VehicleListBean> vehicle_list;

        public ArrayList<VehicleListBean> getVehicle_list() {
            return vehicle_list;
        }

        public void setVehicle_list(ArrayList<VehicleListBean> vehicle_list) {
            this.vehicle_list = vehicle_list;
        }

        public static class VehicleListBean {
            private String number_plate;
            /**
             * A primitive boolean, so a missing value reads as false rather than null. Because of
             * the is_ prefix on the field, the getter is named isIs_current.
             */
            private boolean is_current;
            /**
             * One plate can carry several DetailBean records. The list is stored and returned by
             * reference.
             */
            private ArrayList<DetailBean> detail;

            public String getNumber_plate() {
                return number_plate;
            }

            public void setNumber_plate(String number_plate) {
                this.number_plate = number_plate;
            }

            public boolean isIs_current() {
                return is_current;
            }

            public void setIs_current(boolean is_current) {
                this.is_current = is_current;
            }

            public ArrayList<DetailBean> getDetail() {
                return detail;
            }

            public void setDetail(ArrayList<DetailBean> detail) {
                this.detail = detail;
            }

            public static class DetailBean {
                private String community_name;
                private String parkinglot_name;
                private String type;
                private String asset_title;
                /**
                 * bill_status is an int, unlike the String statuses elsewhere, so an unset value
                 * reads as 0 and cannot be told apart from a real 0.
                 */
                private int bill_status;
                private String vehicle_id;

                /**
                 * status is a String kept separately from bill_status; the bean does not relate
                 * the two.
                 */
                private String status;
                /**
                 * expiration_date is text with no date parsing. is_expiring_soon is stored beside
                 * it rather than computed from it, so the two can disagree if they are set
                 * independently.
                 */
                private String expiration_date;
                private boolean is_expiring_soon;

                public boolean isIs_expiring_soon() {
                    return is_expiring_soon;
                }

                /**
                 * This setter, setExpiration_date and setStatus return this for chaining; the
                 * remaining DetailBean setters return void.
                 */
                public DetailBean setIs_expiring_soon(boolean is_expiring_soon) {
                    this.is_expiring_soon = is_expiring_soon;
                    return this;
                }

                public String getExpiration_date() {
                    return expiration_date;
                }

                public DetailBean setExpiration_date(String expiration_date) {
                    this.expiration_date = expiration_date;
                    return this;
                }

                public String getStatus() {
                    return status;
                }

                public DetailBean setStatus(String status) {
                    this.status = status;
                    return this;
                }

                public String getVehicle_id() {
                    return vehicle_id;
                }

                public void setVehicle_id(String vehicle_id) {
                    this.vehicle_id = vehicle_id;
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

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public int getBill_status() {
                    return bill_status;
                }

                public void setBill_status(int bill_status) {
                    this.bill_status = bill_status;
                }

                public String getAsset_title() {
                    return asset_title;
                }

                public void setAsset_title(String asset_title) {
                    this.asset_title = asset_title;
                }
            }
        }
    }
}
