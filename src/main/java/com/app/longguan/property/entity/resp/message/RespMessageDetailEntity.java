package com.app.longguan.property.entity.resp.message;

import com.app.longguan.property.base.net.BaseResponse;

/**
 * 消息详情
 */
public class RespMessageDetailEntity extends BaseResponse<RespMessageDetailEntity.DataBean> {

    public static class DataBean {
        private String title;
        private String content;
        private String type;
        private ExtraParamBean extra_param;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public ExtraParamBean getExtra_param() {
            return extra_param;
        }

        public void setExtra_param(ExtraParamBean extra_param) {
            this.extra_param = extra_param;
        }

        public static class ExtraParamBean {
            private String invite_id;
            private String invite_status;
            private String expire_date;

            public String getInvite_id() {
                return invite_id;
            }

            public void setInvite_id(String invite_id) {
                this.invite_id = invite_id;
            }

            public String getInvite_status() {
                return invite_status;
            }

            public void setInvite_status(String invite_status) {
                this.invite_status = invite_status;
            }

            public String getExpire_date() {
                return expire_date;
            }

            public void setExpire_date(String expire_date) {
                this.expire_date = expire_date;
            }
        }
    }
}
