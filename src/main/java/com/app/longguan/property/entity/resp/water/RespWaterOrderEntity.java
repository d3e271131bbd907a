package com.app.longguan.property.entity.resp.water;

import com.app.longguan.property.base.net.BaseResponse;

/**
 * 水费下单
 */
public class RespWaterOrderEntity extends BaseResponse<RespWaterOrderEntity.DataBean> {

    public static class DataBean {
        private String order_no;
        private String total_amount;

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }
    }
}
