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

        public ArrayList<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String month;
            private ArrayList<OrderListBean> order_list;

            public String getMonth() {
                return month;
            }

            public ArrayList<OrderListBean> getOrder_list() {
                return order_list;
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

                public String getOrder_name() {
                    return order_name;
                }

                public String getCommunity_name() {
                    return community_name;
                }

                public String getPayable_amount() {
                    return payable_amount;
                }

                public String getPayment_time() {
                    return payment_time;
                }

                public String getTransaction_type() {
                    return transaction_type;
                }

                public String getStatus() {
                    return status;
                }

                public String getSubtype() {
                    return subtype;
                }

                public boolean isIs_refund() {
                    return is_refund;
                }
            }
        }
    }
}
