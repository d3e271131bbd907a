/*
 * Describes a response whose payload is a DataBean grouping three parts: one DetailBean record, a
 * total_count string and a list of RechargeLogBean entries. Every value is held as a String, so
 * numbers and times arrive as text and any parsing is left to the reader. The outer class and
 * every nested bean implement Serializable, and the list is a concrete ArrayList. That lets the
 * whole graph go through Java serialization, for example as an Intent extra.
 */
package com.app.longguan.property.entity.resp.water;

import com.app.longguan.property.base.net.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializing a DataBean reaches its DetailBean and every RechargeLogBean in the list. Each of
 * those classes must therefore implement Serializable, or serialization fails with
 * NotSerializableException. A new nested type added here needs it too.
 */
public class RespWaterDeviceDetailEntity extends BaseResponse<RespWaterDeviceDetailEntity.DataBean> implements Serializable {


    public static class DataBean implements Serializable {

        private DetailBean detail;

        /**
         * Held as text and kept separate from recharge_log. Nothing in this class keeps it equal
         * to the list size, so for example a value of 12 can sit beside a list of 5 entries.
         */
        private String total_count;
        /**
         * Declared as ArrayList rather than List, so the field's declared type is itself
         * Serializable.
         */
        private ArrayList<RechargeLogBean> recharge_log;

        public DetailBean getDetail() {
            return detail;
        }

        public void setDetail(DetailBean detail) {
            this.detail = detail;
        }

        public String getTotal_count() {
            return total_count;
        }

        public void setTotal_count(String total_count) {
            this.total_count = total_count;
        }

        public ArrayList<RechargeLogBean> getRecharge_log() {
            return recharge_log;
        }

        public void setRecharge_log(ArrayList<RechargeLogBean> recharge_log) {
            this.recharge_log = recharge_log;
        }

        /**
         * One recharge entry with four text fields. The amount and payment time are not parsed or
         * checked here.
         */
        public static class RechargeLogBean implements Serializable {

            private String order_no;
            private String cube;
            private String payable_amount;
            private String payment_time;

            public String getOrder_no() {
                return order_no;
            }

            public void setOrder_no(String order_no) {
                this.order_no = order_no;
            }

            public String getCube() {
                return cube;
            }

            public void setCube(String cube) {
                this.cube = cube;
            }

            public String getPayable_amount() {
                return payable_amount;
            }

            public void setPayable_amount(String payable_amount) {
                this.payable_amount = payable_amount;
            }

            public String getPayment_time() {
                return payment_time;
            }

            public void setPayment_time(String payment_time) {
                this.payment_time = payment_time;
            }
        }

        /**
         * Has the same seven fields as RespWaterDeviceListEntity.DataBean. It has no wheel text,
         * though, and all of its setters return void.
         */
        public static class DetailBean implements Serializable {

            private String watermeter_id;
            private String device_no;
            private String asset_title;
            private String margin_num;
            private String current_month_used_num;


            /**
             * Stored as text rather than a boolean, so any test on it has to compare strings.
             */
            private String is_bind_asset;
            private String id;

            public String getWatermeter_id() {
                return watermeter_id;
            }

            public void setWatermeter_id(String watermeter_id) {
                this.watermeter_id = watermeter_id;
            }

            public String getDevice_no() {
                return device_no;
            }

            public void setDevice_no(String device_no) {
                this.device_no = device_no;
            }

            public String getMargin_num() {
                return margin_num;
            }

            public void setMargin_num(String margin_num) {
                this.margin_num = margin_num;
            }

            public String getIs_bind_asset() {
                return is_bind_asset;
            }

            public void setIs_bind_asset(String is_bind_asset) {
                this.is_bind_asset = is_bind_asset;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getAsset_title() {
                return asset_title;
            }

            public void setAsset_title(String asset_title) {
                this.asset_title = asset_title;
            }

            public String getCurrent_month_used_num() {
                return current_month_used_num;
            }

            public void setCurrent_month_used_num(String current_month_used_num) {
                this.current_month_used_num = current_month_used_num;
            }
        }
    }
}
