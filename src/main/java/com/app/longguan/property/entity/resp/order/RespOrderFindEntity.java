/*
 * Reports whether an order lookup is completed through one boolean in DataBean, the type argument
 * to BaseResponse; a new DataBean holds false until setIs_completed is called.
 */
package com.app.longguan.property.entity.resp.order;

import com.app.longguan.property.base.net.BaseResponse;

/**
 * 订单找回 实体
 */
public class RespOrderFindEntity extends BaseResponse<RespOrderFindEntity.DataBean> {
    public static class DataBean {

        /**
         * is_completed : true
         */

        private boolean is_completed;

        public boolean isIs_completed() {
            return is_completed;
        }

        public void setIs_completed(boolean is_completed) {
            this.is_completed = is_completed;
        }
    }
}
