/*
 * Holds one face record as read-only strings: id, image URL, status and remark, the same four
 * fields that open a RespFaceListEntity row, but without the expiry fields.
 */
package com.app.longguan.property.entity.resp.guard;

import com.app.longguan.property.base.net.BaseResponse;

/**
 * 人脸详情
 */
public class RespFaceDetailEntity extends BaseResponse<RespFaceDetailEntity.DataBean> {

    public static class DataBean {
        private String id;
        private String image_url;
        private String status;
        private String remark;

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
    }
}
