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
        private boolean is_expiring_soon;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getExpiration_time() {
            return expiration_time;
        }

        public void setExpiration_time(String expiration_time) {
            this.expiration_time = expiration_time;
        }

        public boolean isIs_expiring_soon() {
            return is_expiring_soon;
        }

        public void setIs_expiring_soon(boolean is_expiring_soon) {
            this.is_expiring_soon = is_expiring_soon;
        }
    }
}
