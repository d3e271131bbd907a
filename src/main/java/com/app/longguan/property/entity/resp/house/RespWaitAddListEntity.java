/*
 * Models one entry of a list of houses that can still be added: DataBean holds a binding id, item
 * type and name, unit, floor, room, asset number, bind type, type label, community name and asset
 * title as strings, plus a checked flag. The type argument given to BaseResponse is Object, so
 * DataBean is not tied to the base response's type parameter.
 */
package com.app.longguan.property.entity.resp.house;

import com.app.longguan.property.base.net.BaseResponse;

/**
 * 待添加房屋列表
 */
public class RespWaitAddListEntity extends BaseResponse<Object> {
    /**
     * checked is not among the sample keys above; it starts false for each new DataBean and
     * changes only through setChecked, so it records selection state held on the object itself.
     */
    public static class DataBean {

        /**
         * bind_id : 1
         * item_type : 1
         * item_name : girl
         * unit : 1
         * floor :
         * room :
         * asset_no : 小区1-101号
         * bind_type : 2
         * community_name : 1号楼1单元500-101号
         * asset_title :
         */
        /**
         * 是否选中
         */
        private boolean checked;
        private String bind_id;
        private String item_type;
        private String item_name;
        private String unit;
        private String floor;
        private String room;
        private String asset_no;
        private String bind_type;
        /**
         * 车位、商铺、住宅
         */
        private String item_type_name;
        private String community_name;
        private String asset_title;

        public boolean isChecked() {
            return checked;
        }

        /**
         * Returns this so calls can be chained, like the setters for item_type_name and
         * asset_title; the remaining setters return void and can only end a chain.
         */
        public DataBean setChecked(boolean checked) {
            this.checked = checked;
            return this;
        }

        /**
         * item_type_name sits beside the item_type code; both are strings and nothing here keeps
         * them consistent, so setting one does not update the other.
         */
        public String getItem_type_name() {
            return item_type_name;
        }

        public DataBean setItem_type_name(String item_type_name) {
            this.item_type_name = item_type_name;
            return this;
        }

        /**
         * 用于存储标题
         */
        public String getAsset_title() {
            return asset_title;
        }

        public DataBean setAsset_title(String asset_title) {
            this.asset_title = asset_title;
            return this;
        }

        public String getBind_id() {
            return bind_id;
        }

        public void setBind_id(String bind_id) {
            this.bind_id = bind_id;
        }

        public String getItem_type() {
            return item_type;
        }

        public void setItem_type(String item_type) {
            this.item_type = item_type;
        }

        public String getItem_name() {
            return item_name;
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getFloor() {
            return floor;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public String getRoom() {
            return room;
        }

        public void setRoom(String room) {
            this.room = room;
        }

        public String getAsset_no() {
            return asset_no;
        }

        public void setAsset_no(String asset_no) {
            this.asset_no = asset_no;
        }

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
    }
}
