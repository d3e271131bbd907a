/*
 * Carries the details of one family member binding: the response type extends BaseResponse with
 * DataBean as its type argument, and DataBean holds the binding ids and type, community and asset
 * labels, and the person's name, phone and identity number, all as strings whose getters and
 * setters only read or write a field.
 */
package com.app.longguan.property.entity.resp.house;

import com.app.longguan.property.base.net.BaseResponse;

public class RespFamilyMemberDetailEntity extends BaseResponse<RespFamilyMemberDetailEntity.DataBean> {
    public static class DataBean {
        /**
         * 1业主 2家人(待定)
         */
        private String bind_type;
        /**
         * new_bind_id : 1
         * owner_bind_id : 1
         */

        private String new_bind_id;
        /**
         * Two separate binding ids come back, one under new_bind_id and one under owner_bind_id,
         * as in the sample keys above; like every field here they stay null until set.
         */
        private String owner_bind_id;
        /**
         * community_name : 1号楼1单元500-101号
         * asset_title : 小区1-101号
         */

        private String community_name;
        private String asset_title;

        /**
         * name, phone and identity_no are not among the sample keys above, and they are plain
         * strings with no format check here, so any validation of them falls to the caller.
         */
        private String name;
        private String phone;
        private String identity_no;

        /**
         * Returns the raw code string unchanged; comparing it with the codes noted on the field is
         * left to callers.
         */
        public String getBind_type() {
            return bind_type;
        }

        public void setBind_type(String bind_type) {
            this.bind_type = bind_type;
        }

        public String getNew_bind_id() {
            return new_bind_id;
        }

        public void setNew_bind_id(String new_bind_id) {
            this.new_bind_id = new_bind_id;
        }

        public String getOwner_bind_id() {
            return owner_bind_id;
        }

        public void setOwner_bind_id(String owner_bind_id) {
            this.owner_bind_id = owner_bind_id;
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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getIdentity_no() {
            return identity_no;
        }

        public void setIdentity_no(String identity_no) {
            this.identity_no = identity_no;
        }
    }
}
