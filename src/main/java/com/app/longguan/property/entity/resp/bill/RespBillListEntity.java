package com.app.longguan.property.entity.resp.bill;

import com.app.longguan.property.base.net.BaseResponse;

/**
 * 待缴账单列表，data 为数组，DataBean 为行
 */
public class RespBillListEntity extends BaseResponse<Object> {

    public static class DataBean {
        private String order_no;
        private String order_name;
        private String asset_title;
        private String payable_amount;
        private String subtype;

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

        public String getAsset_title() {
            return asset_title;
        }

        public void setAsset_title(String asset_title) {
            this.asset_title = asset_title;
        }

        public String getPayable_amount() {
            return payable_amount;
        }

        public void setPayable_amount(String payable_amount) {
            this.payable_amount = payable_amount;
        }

        public String getSubtype() {
            return subtype;
        }

        public void setSubtype(String subtype) {
            this.subtype = subtype;
        }
    }
}
