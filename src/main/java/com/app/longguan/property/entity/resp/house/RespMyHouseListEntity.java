/*
 * Models a list of bound house records: the response type extends BaseResponse with DataBean as
 * its type argument, DataBean wraps an ArrayList of ListBean, and each ListBean holds ids, type
 * codes, an audit status and display labels as strings. The outer class and both nested classes
 * implement Serializable, so the whole tree can go through Java serialization.
 */
package com.app.longguan.property.entity.resp.house;

import com.app.longguan.property.base.net.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared here or on the nested classes, so Java derives one from each
 * class's shape; adding, removing or retyping a field changes it, and data serialized before the
 * change can no longer be read back.
 */
public class RespMyHouseListEntity extends BaseResponse<RespMyHouseListEntity.DataBean> implements Serializable {
    public static class DataBean implements Serializable {
        /**
         * Null until set, so callers must check for null before iterating; a missing list and an
         * empty ArrayList are different states here.
         */
        private ArrayList<ListBean> list;

        public ArrayList<ListBean> getList() {
            return list;
        }

        public void setList(ArrayList<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {
            /**
             * id : 1
             * bind_id : 1
             * item_type_id : 1
             * bind_type : 1
             * audit_status : 2
             * item_type_name : 车位
             * community_name :
             * householder_num :
             * asset_title : 1单元101号
             */

            private String id;
            private String bind_id;
            private String item_type_id;
            private String bind_type;
            /**
             * 1待审核 2审核通过 3审核不通过
             */
            private String audit_status;
            private String item_type_name;
            private String community_name;
            private String householder_num;
            private String asset_title;

            public String getId() {
                return id;
            }

            /**
             * Returns this so calls can be chained; it is the only ListBean setter that does, the
             * others return void.
             */
            public ListBean setId(String id) {
                this.id = id;
                return this;
            }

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

            /**
             * Returns the raw status string with no mapping to the meanings noted on the field, so
             * callers compare codes such as "2" themselves.
             */
            public String getAudit_status() {
                return audit_status;
            }

            public void setAudit_status(String audit_status) {
                this.audit_status = audit_status;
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
        }
    }
}
