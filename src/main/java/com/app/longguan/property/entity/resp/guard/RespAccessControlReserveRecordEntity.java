/*
 * Models a list of visitor reservations: DataBean holds total_count and ListBean rows, each with
 * an id, visitor name, password, status and validity window.
 */
package com.app.longguan.property.entity.resp.guard;

import com.app.longguan.property.base.net.BaseResponse;

import java.util.ArrayList;

/**
 * 访客预约记录
 */
public class RespAccessControlReserveRecordEntity extends BaseResponse<RespAccessControlReserveRecordEntity.DataBean> {

    public static class DataBean {
        /**
         * Unlike the other list responses in this code, total_count here is an int, so it defaults
         * to 0 and a caller reads a number directly, without parsing.
         */
        private int total_count;
        private ArrayList<ListBean> list;

        public int getTotal_count() {
            return total_count;
        }

        public ArrayList<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String visitor_name;
            private String password;
            /**
             * status is a String whose values are not interpreted in this class.
             */
            private String status;
            private String effective_time;
            private String expiration_time;

            public String getId() {
                return id;
            }

            public String getVisitor_name() {
                return visitor_name;
            }

            public String getPassword() {
                return password;
            }

            public String getStatus() {
                return status;
            }

            public String getEffective_time() {
                return effective_time;
            }

            public String getExpiration_time() {
                return expiration_time;
            }
        }
    }
}
