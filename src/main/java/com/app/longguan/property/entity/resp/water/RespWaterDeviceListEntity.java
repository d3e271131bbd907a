/*
 * Describes a response whose payload is typed only as Object, plus a nested row type for a wheel
 * picker. Each row holds the same seven text fields as the detail response's DetailBean. The wheel
 * shows a row by its asset_title, and the row is Serializable so it can be passed between screens.
 */
package com.app.longguan.property.entity.resp.water;

import com.app.longguan.property.base.net.BaseResponse;
import com.zyyoona7.wheel.IWheelEntity;

import java.io.Serializable;

/**
 * As in RespWaterDeviceAssetListEntity, the payload is typed as Object, so DataBean is not bound
 * to the data by type.
 */
public class RespWaterDeviceListEntity extends BaseResponse<Object> implements Serializable {


    public static class DataBean implements IWheelEntity, Serializable {

        private String watermeter_id;
        private String device_no;
        private String asset_title;
        private String margin_num;
        private String current_month_used_num;


        private String id;
        private String is_bind_asset;

        public String getId() {
            return id;
        }

        /**
         * This setter and setIs_bind_asset return this for chaining. The other five setters return
         * void, so a chain has to end before any of them.
         */
        public DataBean setId(String id) {
            this.id = id;
            return this;
        }

        public String getIs_bind_asset() {
            return is_bind_asset;
        }

        public DataBean setIs_bind_asset(String is_bind_asset) {
            this.is_bind_asset = is_bind_asset;
            return this;
        }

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

        public String getMargin_num() {
            return margin_num;
        }

        public void setMargin_num(String margin_num) {
            this.margin_num = margin_num;
        }

        public String getCurrent_month_used_num() {
            return current_month_used_num;
        }

        public void setCurrent_month_used_num(String current_month_used_num) {
            this.current_month_used_num = current_month_used_num;
        }

        /**
         * Uses the same wheel text as the asset-list rows, so two devices with the same asset
         * title look identical in the picker.
         */
        @Override
        public String getWheelText() {
            return asset_title;
        }
    }


}
