package com.app.longguan.property.entity.resp.guard;

import com.app.longguan.property.base.net.BaseResponse;

import java.util.ArrayList;

/**
 * 开门记录（按日期分组）
 */
public class RespAccessControlRecordEntity extends BaseResponse<RespAccessControlRecordEntity.DataBean> {

    public static class DataBean {
        private String total_count;
        private ArrayList<ListBean> list;

        public String getTotal_count() {
            return total_count;
        }

        public void setTotal_count(String total_count) {
            this.total_count = total_count;
        }

        public ArrayList<ListBean> getList() {
            return list;
        }

        public void setList(ArrayList<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String date;
            private ArrayList<InnerListBean> list;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public ArrayList<InnerListBean> getList() {
                return list;
            }

            public void setList(ArrayList<InnerListBean> list) {
                this.list = list;
            }

            public static class InnerListBean {
                private String type;
                private String title;
                private String created_at;

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getCreated_at() {
                    return created_at;
                }

                public void setCreated_at(String created_at) {
                    this.created_at = created_at;
                }
            }
        }
    }
}
