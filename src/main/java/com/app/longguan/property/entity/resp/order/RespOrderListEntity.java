package com.app.longguan.property.entity.resp.order;

import com.app.longguan.property.base.net.BaseResponse;

import java.util.ArrayList;

/**
 * 缴费记录（按月分组）
 */
public class RespOrderListEntity extends BaseResponse<RespOrderListEntity.DataBean> {

    public static class DataBean {
        private String total_count;
        private ArrayList<ListBean> list;

        public String getTotal_count() {
            return total_count;
        }

        public void setTotal_count(String total_count) {
            this.total_count = total_count;
        }

        public ArrayList<ListBean> getList() {
            return list;
        }

        public void setList(ArrayList<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String month;
            private ArrayList<OrderListBean> order_list;

            public String getMonth() {
                return month;
            }

            public void setMonth(String month) {
                this.month = month;
            }

            public ArrayList<OrderListBean> getOrder_list() {
                return order_list;
            }

            public void setOrder_list(ArrayList<OrderListBean> order_list) {
                this.order_list = order_list;
            }

            public static class OrderListBean {
                private String order_no;
                private String order_name;
                private String community_name;
                private String payable_amount;
                private String payment_time;
                private String transaction_type;
                private String status;
                private String subtype;
                private boolean is_refund;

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

                public String getCommunity_name() {
                    return community_name;
                }

                public void setCommunity_name(String community_name) {
                    this.community_name = community_name;
                }

                public String getPayable_amount() {
                    return payable_amount;
                }

                public void setPayable_amount(String payable_amount) {
                    this.payable_amount = payable_amount;
                }

                public String getPayment_time() {
                    return payment_time;
                }

                public void setPayment_time(String payment_time) {
                    this.payment_time = payment_time;
                }

                public String getTransaction_type() {
                    return transaction_type;
                }

                public void setTransaction_type(String transaction_type) {
                    this.transaction_type = transaction_type;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public String getSubtype() {
                    return subtype;
                }

                public void setSubtype(String subtype) {
                    this.subtype = subtype;
                }

                public boolean isIs_refund() {
                    return is_refund;
                }

                public void setIs_refund(boolean is_refund) {
                    this.is_refund = is_refund;
                }
            }
        }
    }
}
