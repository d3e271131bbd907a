/*
 * Describes a response whose payload is typed only as Object, plus a nested row type that a wheel
 * picker can show. Each row holds four text fields and shows its asset_title in the wheel.
 */
package com.app.longguan.property.entity.resp.water;

import com.app.longguan.property.base.net.BaseResponse;
import com.zyyoona7.wheel.IWheelEntity;

import java.io.Serializable;

/**
 * The payload type is Object, so nothing in this class's type ties DataBean rows to the response
 * data.
 */
public class RespWaterDeviceAssetListEntity extends BaseResponse<Object> {

    public static class DataBean implements IWheelEntity, Serializable {
        private String community_name;
        private String asset_id;
        private String item_type;
        private String asset_title;

        public String getCommunity_name() {
            return community_name;
        }

        /**
         * Returns this so calls can be chained. The other setters here return void.
         */
        public DataBean setCommunity_name(String community_name) {
            this.community_name = community_name;
            return this;
        }

        public String getAsset_id() {
            return asset_id;
        }


        public void setAsset_id(String asset_id) {
            this.asset_id = asset_id;
        }

        public String getItem_type() {
            return item_type;
        }

        public void setItem_type(String item_type) {
            this.item_type = item_type;
        }

        public String getAsset_title() {
            return asset_title;
        }

        public void setAsset_title(String asset_title) {
            this.asset_title = asset_title;
        }

        /**
         * The wheel text is the asset title as stored, so a null title reaches the wheel as null.
         */
        @Override
        public String getWheelText() {
            return asset_title;
        }
    }


}
