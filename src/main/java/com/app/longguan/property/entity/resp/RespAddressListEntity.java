/*
 * Response whose data type declares no fields, so it exposes nothing beyond the base response.
 */
package com.app.longguan.property.entity.resp;

import com.app.longguan.property.base.net.BaseResponse;

/**
 * 地址字典
 */
public class RespAddressListEntity extends BaseResponse<RespAddressListEntity.DataBean> {

    public static class DataBean {
    }
}
