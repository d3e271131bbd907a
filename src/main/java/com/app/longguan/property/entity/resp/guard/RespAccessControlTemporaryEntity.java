/*
 * Returns a temporary door password with its expiration time, both read-only strings; unlike the
 * reservation response there is no effective time, only an end.
 */
package com.app.longguan.property.entity.resp.guard;

import com.app.longguan.property.base.net.BaseResponse;

/**
 * 临时密码
 */
public class RespAccessControlTemporaryEntity extends BaseResponse<RespAccessControlTemporaryEntity.DataBean> {

    public static class DataBean {
        private String password;
        private String expiration_time;

        public String getPassword() {
            return password;
        }

        public String getExpiration_time() {
            return expiration_time;
        }
    }
}
