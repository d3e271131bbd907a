/*
 * Models a list of vehicle certifications: DataBean carries total_count beside an ArrayList of
 * ListBean rows, each a read-only set of strings with its own id. total_count is a separate
 * String, and nothing here keeps it equal to list.size().
 */
package com.app.longguan.property.entity.resp.car;

import com.app.longguan.property.base.net.BaseResponse;

import java.util.ArrayList;

/**
 * 车辆认证列表
 */
public class RespCarCertifiedListEntity extends BaseResponse<RespCarCertifiedListEntity.DataBean> {

    public static class DataBean {
        private String total_count;
        /**
         * getList() returns this field itself, not a copy, so changes a caller makes to it are
         * seen by every later reader of this DataBean.
         */
        private ArrayList<ListBean> list;

        public String getTotal_count() {
            return total_count;
        }

        public ArrayList<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String community_name;
            private String parkinglot_name;
            private String number_plate;
            private String created_at;
            private String audit_status;

            public String getId() {
                return id;
            }

            public String getCommunity_name() {
                return community_name;
            }

            public String getParkinglot_name() {
                return parkinglot_name;
            }

            public String getNumber_plate() {
                return number_plate;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getAudit_status() {
                return audit_status;
            }
        }
    }
}
