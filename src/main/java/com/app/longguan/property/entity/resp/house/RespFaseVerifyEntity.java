/*
 * Wraps a single bind_id string in DataBean, the type argument to BaseResponse; its getter and
 * setter only read or write that field, which is null until set.
 */
package com.app.longguan.property.entity.resp.house;

import com.app.longguan.property.base.net.BaseResponse;

/**
 * 家庭认证-人脸核验
 */
public class RespFaseVerifyEntity extends BaseResponse<RespFaseVerifyEntity.DataBean> {

    public static class DataBean {
        private String bind_id;

        public String getBind_id() {
            return bind_id;
        }

        public void setBind_id(String bind_id) {
            this.bind_id = bind_id;
        }
    }
}
