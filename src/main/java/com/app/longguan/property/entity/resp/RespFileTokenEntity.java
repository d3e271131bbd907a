/*
 * Response carrying the upload token that a client sends with its upload.
 */
package com.app.longguan.property.entity.resp;

import com.app.longguan.property.base.net.BaseResponse;

/**
 * 七牛上传凭证
 */
public class RespFileTokenEntity extends BaseResponse<RespFileTokenEntity.DataBean> {

    public static class DataBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
