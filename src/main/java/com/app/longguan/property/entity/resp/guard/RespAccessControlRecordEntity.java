/*
 * Models the door-open history as a two-level list: DataBean holds total_count and day groups, and
 * each ListBean holds a date plus its own list of InnerListBean entries with type, title and
 * creation time. Reaching an entry takes two loops, the outer over days and the inner over that
 * day's entries.
 */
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

        public ArrayList<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String date;
            /**
             * Both levels use a field named list, so getList() on DataBean and on ListBean return
             * different element types.
             */
            private ArrayList<InnerListBean> list;

            public String getDate() {
                return date;
            }

            public ArrayList<InnerListBean> getList() {
                return list;
            }

            public static class InnerListBean {
                private String type;
                private String title;
                private String created_at;

                public String getType() {
                    return type;
                }

                public String getTitle() {
                    return title;
                }

                public String getCreated_at() {
                    return created_at;
                }
            }
        }
    }
}
