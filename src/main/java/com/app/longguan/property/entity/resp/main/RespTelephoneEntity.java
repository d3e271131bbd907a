/*
 * Lists community contact numbers as ListBean rows of title and number under DataBean, next to a
 * total_count string.
 */
package com.app.longguan.property.entity.resp.main;

import com.app.longguan.property.base.net.BaseResponse;

import java.util.ArrayList;

/**
 * 小区联系电话
 */
public class RespTelephoneEntity extends BaseResponse<RespTelephoneEntity.DataBean> {

    public static class DataBean {
        private String total_count;
        /**
         * getList() returns the stored list itself, so changes a caller makes to it are seen by
         * later readers.
         */
        private ArrayList<ListBean> list;

        public String getTotal_count() {
            return total_count;
        }

        public ArrayList<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String title;
            private String telphone;

            public String getTitle() {
                return title;
            }

            public String getTelphone() {
                return telphone;
            }
        }
    }
}
