/*
 * Describes a response whose payload is a single DataBean of five text fields for one device. It
 * shares watermeter_id, device_no and asset_title with the list and detail beans. It adds
 * customer_name and payment_type, and it is Serializable so it can be passed whole.
 */
package com.app.longguan.property.entity.resp.water;

import com.app.longguan.property.base.net.BaseResponse;

import java.io.Serializable;

/**
 * Unlike the list responses, the payload type is DataBean itself, so the data comes back as one
 * typed object.
 */
public class RespWaterDeviceEntity extends BaseResponse<RespWaterDeviceEntity.DataBean> implements Serializable {


    public static class DataBean implements Serializable {

        private String watermeter_id;
        private String device_no;
        private String asset_title;
        private String customer_name;
        /**
         * Kept as text. RespWaterOrderRuleEntity.DataBean carries a field of the same name.
         */
        private String payment_type;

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
    }
}
