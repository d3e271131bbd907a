package com.app.longguan.property.entity.resp.guard;

import com.app.longguan.property.base.net.BaseResponse;

import java.util.ArrayList;

/**
 * 门禁详情
 */
public class RespAccessControlDetailEntity extends BaseResponse<RespAccessControlDetailEntity.DataBean> {

    public static class DataBean {
        private boolean unit_exists;
        private boolean community_exists;
        private String remaining_times;
        private UnitAcDetailBean unit_ac_detail;
        private ArrayList<OpenDoorListBean> open_door_list;
        private ArrayList<AcListBean> ac_list;

        public boolean isUnit_exists() {
            return unit_exists;
        }

        public void setUnit_exists(boolean unit_exists) {
            this.unit_exists = unit_exists;
        }

        public boolean isCommunity_exists() {
            return community_exists;
        }

        public void setCommunity_exists(boolean community_exists) {
            this.community_exists = community_exists;
        }

        public String getRemaining_times() {
            return remaining_times;
        }

        public void setRemaining_times(String remaining_times) {
            this.remaining_times = remaining_times;
        }

        public UnitAcDetailBean getUnit_ac_detail() {
            return unit_ac_detail;
        }

        public void setUnit_ac_detail(UnitAcDetailBean unit_ac_detail) {
            this.unit_ac_detail = unit_ac_detail;
        }

        public ArrayList<OpenDoorListBean> getOpen_door_list() {
            return open_door_list;
        }

        public void setOpen_door_list(ArrayList<OpenDoorListBean> open_door_list) {
            this.open_door_list = open_door_list;
        }

        public ArrayList<AcListBean> getAc_list() {
            return ac_list;
        }

        public void setAc_list(ArrayList<AcListBean> ac_list) {
            this.ac_list = ac_list;
        }

        public static class UnitAcDetailBean {
            private String today_open_num;

            public String getToday_open_num() {
                return today_open_num;
            }

            public void setToday_open_num(String today_open_num) {
                this.today_open_num = today_open_num;
            }
        }

        public static class OpenDoorListBean {
            private String type;
            private String title;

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
        }

        public static class AcListBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
