/*
 * Holds the detail of one order: the response type extends BaseResponse with DataBean as its type
 * argument, and DataBean carries order numbers, name, type and subtype, three amount figures,
 * status, payment and refund details, creation time, payee, asset title and a transaction type.
 * Every value is a string except the refund flag, and each getter and setter only reads or writes
 * its field, so parsing amounts, times or codes is left to the caller.
 */
package com.app.longguan.property.entity.resp.order;

import com.app.longguan.property.base.net.BaseResponse;

/**
 * 订单详情
 */
public class RespOrderDetailEntity extends BaseResponse<RespOrderDetailEntity.DataBean> {
    public static class DataBean {
        /**
         * order_no : 1
         * origin_order_no :
         * order_name : a
         * type : 1
         * subtype : 1
         * payable_amount : 1
         * total_amount : 1
         * exemption_amount : 1
         * status : 1
         * payment_time : 1
         * payment_method : 1
         * payment_channel : 1
         * refund_time :
         * created_at : 1
         * payee_name : 物业交糖费
         * is_refund : true
         * refund_order_no :
         * asset_title : 小区1-101号
         */

        private String order_no;
        /**
         * 物业缴费：public_fees  (物业费、停车费)，order_public_refund （物业费退款）， order_parking （非月租车）， order_parking_refund
         * 生活缴费号： living_fees
         */
        private String transaction_type;
        /**
         * origin_order_no, order_no and refund_order_no are three separate strings with no link
         * kept between them here; setting one never changes another.
         */
        private String origin_order_no;
        private String order_name;
        /**
         * type and subtype are separate code strings alongside transaction_type; nothing here
         * derives one from another.
         */
        private String type;
        private String subtype;
        /**
         * payable_amount, total_amount and exemption_amount are strings, so checking one against
         * the other two needs parsing first; nothing in this class computes or checks any relation
         * among them.
         */
        private String payable_amount;
        /**
         * 实付金额
         */
        private String total_amount;
        private String exemption_amount;
        /**
         * status, payment_method and payment_channel are raw code strings; no mapping to labels
         * happens here, so a screen showing them must translate them itself.
         */
        private String status;
        /**
         * payment_time, refund_time and created_at are kept as received, with no date parsing or
         * time zone handling in this class.
         */
        private String payment_time;
        private String payment_method;
        private String payment_channel;
        private String refund_time;
        private String created_at;
        private String payee_name;
        /**
         * The getter for this boolean is isIs_refund, the JavaBean name for a boolean property
         * called is_refund; a new DataBean holds false until setIs_refund is called.
         */
        private boolean is_refund;
        private String refund_order_no;
        private String asset_title;

        public String getAsset_title() {
            return asset_title;
        }

        public void setAsset_title(String asset_title) {
            this.asset_title = asset_title;
        }

        /**
         * transaction_type is not among the sample keys above, though its values are listed on the
         * field; the getter returns the string unchanged for callers to compare.
         */
        public String getTransaction_type() {
            return transaction_type;
        }

        public void setTransaction_type(String transaction_type) {
            this.transaction_type = transaction_type;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getOrigin_order_no() {
            return origin_order_no;
        }

        public void setOrigin_order_no(String origin_order_no) {
            this.origin_order_no = origin_order_no;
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

        public String getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }

        public String getExemption_amount() {
            return exemption_amount;
        }

        public void setExemption_amount(String exemption_amount) {
            this.exemption_amount = exemption_amount;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getPayment_time() {
            return payment_time;
        }

        public void setPayment_time(String payment_time) {
            this.payment_time = payment_time;
        }

        public String getPayment_method() {
            return payment_method;
        }

        public void setPayment_method(String payment_method) {
            this.payment_method = payment_method;
        }

        public String getPayment_channel() {
            return payment_channel;
        }

        public void setPayment_channel(String payment_channel) {
            this.payment_channel = payment_channel;
        }

        public String getRefund_time() {
            return refund_time;
        }

        public void setRefund_time(String refund_time) {
            this.refund_time = refund_time;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getPayee_name() {
            return payee_name;
        }

        public void setPayee_name(String payee_name) {
            this.payee_name = payee_name;
        }

        public boolean isIs_refund() {
            return is_refund;
        }

        public void setIs_refund(boolean is_refund) {
            this.is_refund = is_refund;
        }

        public String getRefund_order_no() {
            return refund_order_no;
        }

        public void setRefund_order_no(String refund_order_no) {
            this.refund_order_no = refund_order_no;
        }
    }
}
