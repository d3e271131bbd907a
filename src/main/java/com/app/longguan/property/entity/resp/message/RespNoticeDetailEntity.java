package com.app.longguan.property.entity.resp.message;

import com.app.longguan.property.base.net.BaseResponse;

/**
 * 公告详情
 */
public class RespNoticeDetailEntity extends BaseResponse<RespNoticeDetailEntity.DataBean> {

    public static class DataBean {
        private String title;
        private String publish_time;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getPublish_time() {
            return publish_time;
        }

        public String getContent() {
            return content;
        }
    }
}
