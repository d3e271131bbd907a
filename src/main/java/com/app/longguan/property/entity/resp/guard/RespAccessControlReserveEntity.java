/*
 * Holds a visitor reservation password with its effective and expiration times as strings.
 * DataBean implements Serializable, so it can be written with Java object serialization, and its
 * three fields are all Strings, which are serializable too.
 */
package com.app.longguan.property.entity.resp.guard;

import com.app.longguan.property.base.net.BaseResponse;

import java.io.Serializable;

/**
 * 访客预约密码
 */
public class RespAccessControlReserveEntity extends BaseResponse<RespAccessControlReserveEntity.DataBean> {

    public static class DataBean implements Serializable {
        private String password;
        private String effective_time;
        private String expiration_time;

        public String getPassword() {
            return password;
        }

        public String getEffective_time() {
            return effective_time;
        }

        public String getExpiration_time() {
            return expiration_time;
        }
    }
}
