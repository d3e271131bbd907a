/*
 * Describes a certified house binding: the response type extends BaseResponse with DataBean as its
 * type argument, and DataBean holds ids for the record, community and asset, the bind type,
 * community and item labels, an item type id, a reason text and an asset number, all as strings.
 */
package com.app.longguan.property.entity.resp.house;

import com.app.longguan.property.base.net.BaseResponse;

public class RespHouseCertifiedDetailEntity extends BaseResponse<RespHouseCertifiedDetailEntity.DataBean> {
    public static class DataBean {
        private String id;
        private String community_id;
        private String asset_id;
        /**
         * 绑定类型 1业主 2家人（待定）
         */
        private String bind_type;
        /**
         * community_name : 哈哈小区
         * item_id : 5
         * asset_no : 1单元200号
         */
        private String community_name;
        /**
         * item_name, item_type_id and reason are not among the sample keys above; like the other
         * fields they are null until a value is set.
         */
        private String item_id;
        private String item_name;
        private String item_type_id;
        private String reason;
        private String asset_no;

        public String getItem_name() {
            return item_name;
        }

        /**
         * Returns this so calls can be chained, as do the setters for item_type_id and reason;
         * every other setter in DataBean returns void, so it can only be the last call in a chain.
         */
        public DataBean setItem_name(String item_name) {
            this.item_name = item_name;
            return this;
        }

        public String getItem_type_id() {
            return item_type_id;
        }

        public DataBean setItem_type_id(String item_type_id) {
            this.item_type_id = item_type_id;
            return this;
        }

        public String getReason() {
            return reason;
        }

        public DataBean setReason(String reason) {
            this.reason = reason;
            return this;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCommunity_id() {
            return community_id;
        }

        public void setCommunity_id(String community_id) {
            this.community_id = community_id;
        }

        public String getAsset_id() {
            return asset_id;
        }

        public void setAsset_id(String asset_id) {
            this.asset_id = asset_id;
        }

        /**
         * Gives back the code string as stored; turning it into an owner or family label is left
         * to the caller.
         */
        public String getBind_type() {
            return bind_type;
        }

        public void setBind_type(String bind_type) {
            this.bind_type = bind_type;
        }

        public String getCommunity_name() {
            return community_name;
        }

        public void setCommunity_name(String community_name) {
            this.community_name = community_name;
        }

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public String getAsset_no() {
            return asset_no;
        }

        public void setAsset_no(String asset_no) {
            this.asset_no = asset_no;
        }
    }
}
