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
        @SerializedName("status")
        private String statusX;
        private String community_name;
        private String content;
        private ArrayList<String> fileData;
        private String created_at;
        private String processing_time;
        private String operator_name;
        private String result;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getStatusX() {
            return statusX;
        }

        public void setStatusX(String statusX) {
            this.statusX = statusX;
        }

        public String getCommunity_name() {
            return community_name;
        }

        public void setCommunity_name(String community_name) {
            this.community_name = community_name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public ArrayList<String> getFileData() {
            return fileData;
        }

        public void setFileData(ArrayList<String> fileData) {
            this.fileData = fileData;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getProcessing_time() {
            return processing_time;
        }

        public void setProcessing_time(String processing_time) {
            this.processing_time = processing_time;
        }

        public String getOperator_name() {
            return operator_name;
        }

        public void setOperator_name(String operator_name) {
            this.operator_name = operator_name;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }
}
