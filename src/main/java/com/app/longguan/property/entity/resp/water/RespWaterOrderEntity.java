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

        public String getTotal_amount() {
            return total_amount;
        }
    }
}
