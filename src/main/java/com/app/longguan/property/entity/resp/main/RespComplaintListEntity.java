/*
 * Models a list of complaint summaries: DataBean holds total_count and ListBean rows with id,
 * type, status, community and creation time, a subset of the detail response's fields plus an id.
 */
package com.app.longguan.property.entity.resp.main;

import com.app.longguan.property.base.net.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 投诉列表
 */
public class RespComplaintListEntity extends BaseResponse<RespComplaintListEntity.DataBean> {

    public static class DataBean {
        private String total_count;
        private ArrayList<ListBean> list;

        public String getTotal_count() {
            return total_count;
        }

        public ArrayList<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * id is the one field here that the detail response lacks.
             */
            private String id;
            private String type;
            /**
             * As in the detail response, the annotation maps the key status onto statusX, so
             * getStatusX() is the getter that returns it.
             */
            @SerializedName("status")
            private String statusX;
            private String community_name;
            private String created_at;

            public String getId() {
                return id;
            }

            public String getType() {
                return type;
            }

            public String getStatusX() {
                return statusX;
            }

            public String getCommunity_name() {
                return community_name;
            }

            public String getCreated_at() {
                return created_at;
            }
        }
    }
}
