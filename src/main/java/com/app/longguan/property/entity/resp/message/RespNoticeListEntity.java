package com.app.longguan.property.entity.resp.message;

import com.app.longguan.property.base.net.BaseResponse;

import java.util.ArrayList;

/**
 * 公告列表
 */
public class RespNoticeListEntity extends BaseResponse<RespNoticeListEntity.DataBean> {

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
            private String title;
            private String publish_time;
            private String file_url;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getPublish_time() {
                return publish_time;
            }

            public String getFile_url() {
                return file_url;
            }
        }
    }
}
