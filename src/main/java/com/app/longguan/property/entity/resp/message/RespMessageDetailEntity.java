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

        public String getContent() {
            return content;
        }

        public String getType() {
            return type;
        }

        public ExtraParamBean getExtra_param() {
            return extra_param;
        }

        public static class ExtraParamBean {
            private String invite_id;
            private String invite_status;
            private String expire_date;

            public String getInvite_id() {
                return invite_id;
            }

            public String getInvite_status() {
                return invite_status;
            }

            public String getExpire_date() {
                return expire_date;
            }
        }
    }
}
