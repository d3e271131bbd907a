/*
 * Holds one complaint in a read-only DataBean: its type, status, community, content, attached file
 * strings, creation and processing times, operator and result.
 */
package com.app.longguan.property.entity.resp.main;

import com.app.longguan.property.base.net.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 投诉详情
 */
public class RespComplaintDetailEntity extends BaseResponse<RespComplaintDetailEntity.DataBean> {

    public static class DataBean {
        private String type;
        /**
         * The annotation binds the key status to statusX, so the Java name can change freely but
         * the annotation string must stay as it is.
         */
        @SerializedName("status")
        private String statusX;
        private String community_name;
        private String content;
        /**
         * fileData is a list of strings and is the only camelCase name among these fields.
         */
        private ArrayList<String> fileData;
        private String created_at;
        private String processing_time;
        private String operator_name;
        private String result;

        public String getType() {
            return type;
        }

        public String getStatusX() {
            return statusX;
        }

        public String getCommunity_name() {
            return community_name;
        }

        public String getContent() {
            return content;
        }

        public ArrayList<String> getFileData() {
            return fileData;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getProcessing_time() {
            return processing_time;
        }

        public String getOperator_name() {
            return operator_name;
        }

        public String getResult() {
            return result;
        }
    }
}
