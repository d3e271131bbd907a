/*
 * Returns the order number created for a property-fee order, exposed through DataBean as a single
 * read-only string.
 */
package com.app.longguan.property.entity.resp.house;

import com.app.longguan.property.base.net.BaseResponse;

/**
 * 物业费下单
 */
public class RespEstateCreateOrderEntity extends BaseResponse<RespEstateCreateOrderEntity.DataBean> {

    public static class DataBean {
        private String order_no;

        public String getOrder_no() {
            return order_no;
        }
    }
}
