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

        public void setPassword(String password) {
            this.password = password;
        }

        public String getEffective_time() {
            return effective_time;
        }

        public void setEffective_time(String effective_time) {
            this.effective_time = effective_time;
        }

        public String getExpiration_time() {
            return expiration_time;
        }

        public void setExpiration_time(String expiration_time) {
            this.expiration_time = expiration_time;
        }
    }
}
