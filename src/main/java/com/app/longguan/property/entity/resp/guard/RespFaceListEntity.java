/*
 * Declares the face-list row. The response is typed BaseResponse<Object>, so, as with the bill
 * list, turning data into DataBean rows is up to the caller.
 */
package com.app.longguan.property.entity.resp.guard;

import com.app.longguan.property.base.net.BaseResponse;

/**
 * 人脸列表，data 为数组，DataBean 为行
 */
public class RespFaceListEntity extends BaseResponse<Object> {

    public static class DataBean {
        private String id;
        private String image_url;
        private String status;
        private String remark;
        private String expiration_time;
        /**
         * is_expiring_soon is a primitive boolean, so it defaults to false and cannot signal a
         * missing value.
         */
        private boolean is_expiring_soon;

        public String getId() {
            return id;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getStatus() {
            return status;
        }

        public String getRemark() {
            return remark;
        }

        public String getExpiration_time() {
            return expiration_time;
        }

        public boolean isIs_expiring_soon() {
            return is_expiring_soon;
        }
    }
}
