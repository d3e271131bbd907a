/*
 * Gathers what a door-access screen reads in one DataBean: two existence flags, a remaining-times
 * string, one UnitAcDetailBean with today's open count, a list of OpenDoorListBean entries with
 * type and title, and a list of AcListBean entries with id and name. The two flags are the only
 * members that cannot be null.
 */
package com.app.longguan.property.entity.resp.guard;

import com.app.longguan.property.base.net.BaseResponse;

import java.util.ArrayList;

/**
 * 门禁详情
 */
public class RespAccessControlDetailEntity extends BaseResponse<RespAccessControlDetailEntity.DataBean> {

    public static class DataBean {
        /**
         * As primitive booleans these two fields default to false, so a value that was never set
         * reads the same as an explicit false.
         */
        private boolean unit_exists;
        private boolean community_exists;
        private String remaining_times;
        private UnitAcDetailBean unit_ac_detail;
        private ArrayList<OpenDoorListBean> open_door_list;
        private ArrayList<AcListBean> ac_list;

        public boolean isUnit_exists() {
            return unit_exists;
        }

        public boolean isCommunity_exists() {
            return community_exists;
        }

        public String getRemaining_times() {
            return remaining_times;
        }

        public UnitAcDetailBean getUnit_ac_detail() {
            return unit_ac_detail;
        }

        public ArrayList<OpenDoorListBean> getOpen_door_list() {
            return open_door_list;
        }

        public ArrayList<AcListBean> getAc_list() {
            return ac_list;
        }

        public static class UnitAcDetailBean {
            private String today_open_num;

            public String getToday_open_num() {
                return today_open_num;
            }
        }

        public static class OpenDoorListBean {
            private String type;
            private String title;

            public String getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class AcListBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
