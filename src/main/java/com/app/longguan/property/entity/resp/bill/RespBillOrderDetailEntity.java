/*
 * Holds a bill-order-detail response as a single flat DataBean payload under BaseResponse. The
 * payload carries order number and name, type and subtype, payable and bill amounts, an
 * other-exemption amount with its description, community, owner and asset labels, indoor and share
 * amounts with their exemptions, and a list of extra charge items. Unlike the bill-detail
 * response, it has no nested rules object and no per-entry list. All amounts are Strings, so
 * nothing is parsed or summed here, and unset fields stay null.
 */
package com.app.longguan.property.entity.resp.bill;

import com.app.longguan.property.base.net.BaseResponse;

import java.util.ArrayList;

/**
 * Binds BaseResponse's type parameter to the nested DataBean, which is the whole payload of this
 * response.
 */
public class RespBillOrderDetailEntity extends BaseResponse<RespBillOrderDetailEntity.DataBean> {

    public static class DataBean {
        private String order_no;
        private String order_name;

        private String type;
        private String subtype;
        private String payable_amount;


        /**
         * other_exemption_desc holds the text that goes with other_exemption_amount. The bean does
         * not check that both are present.
         */
        private String other_exemption_amount;
        private String other_exemption_desc;
        private String bill_amount;
        private String community_name;

        private String owner_name;
        private String asset_title;

        /**
         * The indoor and share amounts and their exemptions are independent Strings. No total or
         * difference between them is derived here.
         */
        private String indoor_amount;
        private String indoor_exemption_amount;
        private String share_amount;
        private String share_exemption_amount;

        /**
         * Null until setExtra_charge is called. The getter hands back the same list instance the
         * setter received.
         */
        private ArrayList<ExtraChargeBean> extra_charge;

        public String getCommunity_name() {
            return community_name;
        }

        /**
         * This setter and setBill_amount return this for chaining; every other DataBean setter
         * returns void.
         */
        public DataBean setCommunity_name(String community_name) {
            this.community_name = community_name;
            return this;
        }

        public String getBill_amount() {
            return bill_amount;
        }

        public DataBean setBill_amount(String bill_amount) {
            this.bill_amount = bill_amount;
            return this;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getOrder_name() {
            return order_name;
        }

        public void setOrder_name(String order_name) {
            this.order_name = order_name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getSubtype() {
            return subtype;
        }

        public void setSubtype(String subtype) {
            this.subtype = subtype;
        }

        public String getPayable_amount() {
            return payable_amount;
        }

        public void setPayable_amount(String payable_amount) {
            this.payable_amount = payable_amount;
        }

        public String getOther_exemption_amount() {
            return other_exemption_amount;
        }

        public void setOther_exemption_amount(String other_exemption_amount) {
            this.other_exemption_amount = other_exemption_amount;
        }

        public String getOther_exemption_desc() {
            return other_exemption_desc;
        }

        public void setOther_exemption_desc(String other_exemption_desc) {
            this.other_exemption_desc = other_exemption_desc;
        }

        public String getOwner_name() {
            return owner_name;
        }

        public void setOwner_name(String owner_name) {
            this.owner_name = owner_name;
        }

        public String getAsset_title() {
            return asset_title;
        }

        public void setAsset_title(String asset_title) {
            this.asset_title = asset_title;
        }

        public String getIndoor_amount() {
            return indoor_amount;
        }

        public void setIndoor_amount(String indoor_amount) {
            this.indoor_amount = indoor_amount;
        }

        public String getIndoor_exemption_amount() {
            return indoor_exemption_amount;
        }

        public void setIndoor_exemption_amount(String indoor_exemption_amount) {
            this.indoor_exemption_amount = indoor_exemption_amount;
        }

        public String getShare_amount() {
            return share_amount;
        }

        public void setShare_amount(String share_amount) {
            this.share_amount = share_amount;
        }

        public String getShare_exemption_amount() {
            return share_exemption_amount;
        }

        public void setShare_exemption_amount(String share_exemption_amount) {
            this.share_exemption_amount = share_exemption_amount;
        }

        public ArrayList<ExtraChargeBean> getExtra_charge() {
            return extra_charge;
        }

        public void setExtra_charge(ArrayList<ExtraChargeBean> extra_charge) {
            this.extra_charge = extra_charge;
        }


        /**
         * A title and amount pair for one extra charge. The amount stays a String, so callers
         * parse it before any arithmetic.
         */
        public static class ExtraChargeBean {
            private String title;
            private String amount;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }
        }
    }
}
