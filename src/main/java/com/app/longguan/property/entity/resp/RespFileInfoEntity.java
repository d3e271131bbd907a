/*
 * Response for file info whose data type declares no fields.
 */
package com.app.longguan.property.entity.resp;

import com.app.longguan.property.base.net.BaseResponse;

/**
 * 文件信息
 */
public class RespFileInfoEntity extends BaseResponse<RespFileInfoEntity.DataBean> {

    public static class DataBean {
    }
}
