/*
 * Response to a community search, split into the current community and the other matches. Both use
 * the same id/name shape, because ListBean extends CurrentBean.
 */
package com.app.longguan.property.entity.resp;

import com.app.longguan.property.base.net.BaseResponse;

import java.util.ArrayList;

/**
 * 小区搜索
 */
public class RespHomeSearchEntity extends BaseResponse<RespHomeSearchEntity.DataBean> {

    public static class DataBean {
        /**
         * A list even though it describes the current community; it can be empty or null.
         */
        private ArrayList<CurrentBean> current;
        private ArrayList<ListBean> list;

        public ArrayList<CurrentBean> getCurrent() {
            return current;
        }

        public ArrayList<ListBean> getList() {
            return list;
        }

        public static class CurrentBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /** 同 CurrentBean：其他小区 */
        public static class ListBean extends CurrentBean {
        }
    }
}
