package com.app.longguan.property.entity.resp.message;

import com.app.longguan.property.base.net.BaseResponse;

import java.util.ArrayList;

/**
 * 消息列表
 */
public class RespMessageListEntity extends BaseResponse<RespMessageListEntity.DataBean> {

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
            private String id;
            private String type;
            private String title;
            private String is_read;
            private String created_at;

            public String getId() {
                return id;
            }

            public String getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getIs_read() {
                return is_read;
            }

            public String getCreated_at() {
                return created_at;
            }
        }
    }
}
