/*
 * Holds a vehicle list response whose DataBean wraps a flat list of ListBean records, one per
 * vehicle. Each record carries ids, plate, type, community and parking lot names, asset title and
 * status, vehicle status, expiration date, an expiring-soon flag, a count of remaining days, an
 * owner marker and an add_id. Unlike RespCarListEntity, which groups detail records under each
 * plate, every record here stands alone. Primitive fields read as false or 0 when unset; all
 * others read as null.
 */
package com.app.longguan.property.entity.resp.car;

import com.app.longguan.property.base.net.BaseResponse;

import java.util.ArrayList;

/**
 * Binds BaseResponse's type parameter to the nested DataBean, which wraps the flat vehicle list.
 */
public class RespVTCarListEntity extends BaseResponse<RespVTCarListEntity.DataBean>{

    public static class DataBean {
        private ArrayList<ListBean> list;

        public ArrayList<ListBean> getList() {
            return list;
        }

        public void setList(ArrayList<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String vehicle_id;
            private String number_plate;
            private String type;
            private String community_name;
            private String parkinglot_name;
            private String asset_title;
            private String asset_status;
            private String vehicle_status;
            private String expiration_date;
            /**
             * is_expiring_soon and remaining_days are stored independently of expiration_date and
             * of each other. A record could hold remaining_days 5 with is_expiring_soon false if
             * set that way.
             */
            private boolean is_expiring_soon;
            /**
             * An int, so an unset value reads as 0, the same as a vehicle with zero days left.
             */
            private int remaining_days;
            /**
             * is_owner is a String, not a boolean, so callers compare its text rather than test it
             * as a flag, and the bean accepts any value.
             */
            private String is_owner;
            private String add_id;


            public String getAdd_id() {
                return add_id;
            }

            /**
             * setAdd_id and setIs_owner return this for chaining; all other ListBean setters
             * return void.
             */
            public ListBean setAdd_id(String add_id) {
                this.add_id = add_id;
                return this;
            }

            public String getIs_owner() {
                return is_owner;
            }

            public ListBean setIs_owner(String is_owner) {
                this.is_owner = is_owner;
                return this;
            }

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

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getExpiration_date() {
                return expiration_date;
            }

            public void setExpiration_date(String expiration_date) {
                this.expiration_date = expiration_date;
            }

            public String getVehicle_status() {
                return vehicle_status;
            }

            public void setVehicle_status(String vehicle_status) {
                this.vehicle_status = vehicle_status;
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

            public boolean isIs_expiring_soon() {
                return is_expiring_soon;
            }

            public void setIs_expiring_soon(boolean is_expiring_soon) {
                this.is_expiring_soon = is_expiring_soon;
            }

            public String getAsset_title() {
                return asset_title;
            }

            public void setAsset_title(String asset_title) {
                this.asset_title = asset_title;
            }

            public String getAsset_status() {
                return asset_status;
            }

            public void setAsset_status(String asset_status) {
                this.asset_status = asset_status;
            }

            public int getRemaining_days() {
                return remaining_days;
            }

            public void setRemaining_days(int remaining_days) {
                this.remaining_days = remaining_days;
            }
        }
    }
}
