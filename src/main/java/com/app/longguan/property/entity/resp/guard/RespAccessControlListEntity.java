/*
 * Models the houses whose doors can be opened: DataBean holds one ListBean, and ListBean splits
 * entries into a default list and an other list. OtherBean adds nothing to DefaultBean, so both
 * lists share one row layout and code written against DefaultBean accepts rows from either. Unlike
 * the other beans in this file, DefaultBean has a setter for each field, so its rows can be edited
 * after they are read.
 */
package com.app.longguan.property.entity.resp.guard;

import com.app.longguan.property.base.net.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 可开门的房屋（list 为对象：default 默认房屋，other 其他房屋）
 */
public class RespAccessControlListEntity extends BaseResponse<RespAccessControlListEntity.DataBean> {

    public static class DataBean {
        /**
         * list is a single object rather than an array, so getList() gives one ListBean, not a
         * collection.
         */
        private ListBean list;

        public ListBean getList() {
            return list;
        }

        public static class ListBean {
            /**
             * default is a Java keyword, so the field is named defaultX and the Gson annotation
             * maps the key default onto it; renaming the field is harmless, but changing the
             * annotation string breaks the mapping.
             */
            @SerializedName("default")
            private ArrayList<DefaultBean> defaultX;
            /**
             * Without an annotation, the field name itself is what Gson matches under its default
             * naming.
             */
            private ArrayList<OtherBean> other;

            public ArrayList<DefaultBean> getDefaultX() {
                return defaultX;
            }

            public ArrayList<OtherBean> getOther() {
                return other;
            }

            public static class DefaultBean {
                private String bind_id;
                private String item_name;
                private String unit;
                private String floor;
                private String room;
                private String asset_no;
                private String bind_type;
                private String is_default;
                private String community_name;
                private String asset_title;

                public String getBind_id() {
                    return bind_id;
                }

                /**
                 * Setters let a row be changed in place; since OtherBean inherits them, the same
                 * calls work on rows from the other list.
                 */
                public void setBind_id(String bind_id) {
                    this.bind_id = bind_id;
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

                /**
                 * is_default is a String, and nothing here keeps it consistent with which of the
                 * two lists a row sits in.
                 */
                public String getIs_default() {
                    return is_default;
                }

                public void setIs_default(String is_default) {
                    this.is_default = is_default;
                }

                public String getCommunity_name() {
                    return community_name;
                }

                public void setCommunity_name(String community_name) {
                    this.community_name = community_name;
                }

                public String getAsset_title() {
                    return asset_title;
                }

                public void setAsset_title(String asset_title) {
                    this.asset_title = asset_title;
                }
            }

            /** 同 DefaultBean：其他房屋 */
            public static class OtherBean extends DefaultBean {
            }
        }
    }
}
