/*
 * Mirrors the door-open record layout for intercom calls: DataBean holds total_count and ListBean
 * day groups, and each group holds a date and ListBeanItem entries. An entry records a title, a
 * call status, an open status and a creation time, so call and door outcomes are reported
 * separately.
 */
package com.app.longguan.property.entity.resp.guard;

import com.app.longguan.property.base.net.BaseResponse;

import java.util.ArrayList;

/**
 * 可视对讲记录（按日期分组）
 */
public class RespAccessControlVedioHistoryEntity extends BaseResponse<RespAccessControlVedioHistoryEntity.DataBean> {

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
            private ArrayList<ListBeanItem> list;

            public String getDate() {
                return date;
            }

            public ArrayList<ListBeanItem> getList() {
                return list;
            }

            public static class ListBeanItem {
                private String title;
                /**
                 * call_status and open_status are independent strings; nothing in this class ties
                 * one to the other.
                 */
                private String call_status;
                private String open_status;
                private String created_at;

                public String getTitle() {
                    return title;
                }

                public String getCall_status() {
                    return call_status;
                }

                public String getOpen_status() {
                    return open_status;
                }

                public String getCreated_at() {
                    return created_at;
                }
            }
        }
    }
}
