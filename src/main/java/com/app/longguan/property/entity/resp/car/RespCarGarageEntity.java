/*
 * Holds a response whose payload is a list of ListBean records. Each record describes one asset
 * binding: asset and community labels, binding and item type identifiers and names, audit and
 * asset statuses, a householder count, and the number plates tied to it. All values are Strings
 * except the plate list, so status codes and counts are neither checked nor converted here. The
 * list and each record stay null, or empty, exactly as set by whoever fills them.
 */
package com.app.longguan.property.entity.resp.car;

import com.app.longguan.property.base.net.BaseResponse;

import java.util.ArrayList;

public class RespCarGarageEntity extends BaseResponse<RespCarGarageEntity.DataBean>{

    public static class DataBean {
        /**
         * Null until setList is called. The getter returns the same list instance, so edits
         * through it change this bean.
         */
        private ArrayList<ListBean> list;

        public ArrayList<ListBean> getList() {
            return list;
        }

        public void setList(ArrayList<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String asset_title;
            private String community_name;
            /**
             * bind_id and item_type_id are kept as text, so an identifier such as "0012" keeps the
             * leading zeros that a numeric type would drop.
             */
            private String bind_id;
            private String item_type_id;
            private String bind_type;
            /**
             * audit_status and asset_status are raw Strings. Turning them into display text or
             * branches is left to the caller.
             */
            private String audit_status;
            private String asset_status;
            private String item_type_name;
            /**
             * householder_num is a String, so a count like "3" has to be parsed before any
             * arithmetic, and a non-numeric value would only fail at that point.
             */
            private String householder_num;
            /**
             * Holds several plates per record, unlike the single number_plate String in the
             * vehicle list responses. It is null if never set.
             */
            private ArrayList<String> number_plate;

            public String getBind_id() {
                return bind_id;
            }

            public void setBind_id(String bind_id) {
                this.bind_id = bind_id;
            }

            public String getItem_type_id() {
                return item_type_id;
            }

            public void setItem_type_id(String item_type_id) {
                this.item_type_id = item_type_id;
            }

            public String getBind_type() {
                return bind_type;
            }

            public void setBind_type(String bind_type) {
                this.bind_type = bind_type;
            }

            public String getAudit_status() {
                return audit_status;
            }

            public void setAudit_status(String audit_status) {
                this.audit_status = audit_status;
            }

            public String getAsset_status() {
                return asset_status;
            }

            public void setAsset_status(String asset_status) {
                this.asset_status = asset_status;
            }

            public String getItem_type_name() {
                return item_type_name;
            }

            public void setItem_type_name(String item_type_name) {
                this.item_type_name = item_type_name;
            }

            public String getCommunity_name() {
                return community_name;
            }

            public void setCommunity_name(String community_name) {
                this.community_name = community_name;
            }

            public String getHouseholder_num() {
                return householder_num;
            }

            public void setHouseholder_num(String householder_num) {
                this.householder_num = householder_num;
            }

            public String getAsset_title() {
                return asset_title;
            }

            public void setAsset_title(String asset_title) {
                this.asset_title = asset_title;
            }

            public ArrayList<String> getNumber_plate() {
                return number_plate;
            }

            public void setNumber_plate(ArrayList<String> number_plate) {
                this.number_plate = number_plate;
            }
        }
    }
}
