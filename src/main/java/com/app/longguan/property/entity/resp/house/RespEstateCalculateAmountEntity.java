/*
 * Holds the figures returned for an estate charge calculation: the response type extends
 * BaseResponse with the nested DataBean as its type argument, and DataBean keeps a total, an
 * exemption and a payable amount plus an order name.
 */
package com.app.longguan.property.entity.resp.house;

import com.app.longguan.property.base.net.BaseResponse;

public class RespEstateCalculateAmountEntity extends BaseResponse<RespEstateCalculateAmountEntity.DataBean> {
    /**
     * The three amounts are strings, not numbers, so any sum or comparison needs parsing first;
     * each get or set method only reads or writes its field, and unset fields stay null.
     */
    public static class DataBean {

        /**
         * total_amount : 1
         * exemption_amount : 1
         * payable_amount : 1
         * order_name : a
         */

        private String total_amount;
        private String exemption_amount;
        private String payable_amount;
        private String order_name;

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

        public String getPayable_amount() {
            return payable_amount;
        }

        public void setPayable_amount(String payable_amount) {
            this.payable_amount = payable_amount;
        }

        public String getOrder_name() {
            return order_name;
        }

        public void setOrder_name(String order_name) {
            this.order_name = order_name;
        }
    }
}
