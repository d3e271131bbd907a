/*
 * Response to saving an uploaded file, giving its numeric id and its URL.
 */
package com.app.longguan.property.entity.resp;

import com.app.longguan.property.base.net.BaseResponse;

/**
 * 文件保存结果
 */
public class RespFileSaveEntity extends BaseResponse<RespFileSaveEntity.DataBean> {

    public static class DataBean {
        /**
         * An int, so it reads 0 when the field is absent.
         */
        private int file_id;
        private String url;

        public int getFile_id() {
            return file_id;
        }

        public String getUrl() {
            return url;
        }
    }
}
