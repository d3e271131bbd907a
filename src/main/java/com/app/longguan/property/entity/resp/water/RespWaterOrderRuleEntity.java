/*
 * Describes a response whose payload is one DataBean of seven text fields. The fields cover the
 * asset, the customer, the payment type, the price, the service fee and a service start and end.
 * Neither class implements Serializable, unlike the device entities, so this bean cannot be passed
 * as a Serializable extra as it stands.
 */
package com.app.longguan.property.entity.resp.water;

import com.app.longguan.property.base.net.BaseResponse;

public class RespWaterOrderRuleEntity extends BaseResponse<RespWaterOrderRuleEntity.DataBean> {


    /**
     * Not Serializable, unlike the water device beans.
     */
    public static class DataBean {
        private String asset_title;
        private String customer_name;
        private String payment_type;
        /**
         * The price and service fee are strings, so any sum or comparison needs them parsed first.
         */
        private String price;
        private String service_fee_amount;
        /**
         * The service window is two separate strings. Nothing here checks that the start comes
         * before the end or fixes a format.
         */
        private String service_start_at;
        private String service_end_at;

        public String getAsset_title() {
            return asset_title;
        }

        public void setAsset_title(String asset_title) {
            this.asset_title = asset_title;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public void setCustomer_name(String customer_name) {
            this.customer_name = customer_name;
        }

        public String getPayment_type() {
            return payment_type;
        }

        public void setPayment_type(String payment_type) {
            this.payment_type = payment_type;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getService_fee_amount() {
            return service_fee_amount;
        }

        public void setService_fee_amount(String service_fee_amount) {
            this.service_fee_amount = service_fee_amount;
        }

        public String getService_start_at() {
            return service_start_at;
        }

        public void setService_start_at(String service_start_at) {
            this.service_start_at = service_start_at;
        }

        public String getService_end_at() {
            return service_end_at;
        }

        public void setService_end_at(String service_end_at) {
            this.service_end_at = service_end_at;
        }
    }
}
