/*
 * Declares the row type for the pending-bill list. The response is typed BaseResponse<Object>, so
 * the generic does not link data to DataBean, and turning each array element into a DataBean is
 * left to the caller.
 */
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
        /**
         * The amount is a String, so arithmetic needs parsing first.
         */
        private String payable_amount;
        private String subtype;

        public String getOrder_no() {
            return order_no;
        }

        public String getOrder_name() {
            return order_name;
        }

        public String getAsset_title() {
            return asset_title;
        }

        public String getPayable_amount() {
            return payable_amount;
        }

        public String getSubtype() {
            return subtype;
        }
    }
}
