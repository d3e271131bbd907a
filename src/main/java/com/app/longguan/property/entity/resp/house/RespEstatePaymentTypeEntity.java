/*
 * Binds BaseResponse to a DataBean that declares no fields or methods of its own.
 */
package com.app.longguan.property.entity.resp.house;

import com.app.longguan.property.base.net.BaseResponse;

/**
 * 物业缴费账单类型
 */
public class RespEstatePaymentTypeEntity extends BaseResponse<RespEstatePaymentTypeEntity.DataBean> {

    public static class DataBean {
    }
}
