/*
 * Describes the latest-version response: DataBean wraps one DetailBean whose four strings are
 * reached through getDetail(), so readers go two levels deep and get null from getDetail() if no
 * detail was set.
 */
package com.app.longguan.property.entity.resp;

import com.app.longguan.property.base.net.BaseResponse;

/**
 * 最新版本
 */
public class RespVersionEntity extends BaseResponse<RespVersionEntity.DataBean> {

    public static class DataBean {
        private DetailBean detail;

        public DetailBean getDetail() {
            return detail;
        }

        public static class DetailBean {
            private String versionCode;
            /**
             * is_mandatory is a String, not a boolean, so any check on it is a string comparison
             * made by the caller.
             */
            private String is_mandatory;
            private String update_link;
            private String content;

            public String getVersionCode() {
                return versionCode;
            }

            public String getIs_mandatory() {
                return is_mandatory;
            }

            public String getUpdate_link() {
                return update_link;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
