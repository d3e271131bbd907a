package com.app.longguan.property.entity.resp;

import com.app.longguan.property.base.net.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 项目 / 单元 / 车场列表
 */
public class RespGetItemEntity extends BaseResponse<RespGetItemEntity.DataBean> {

    public static class DataBean {
        private ArrayList<ListBean> list;

        public ArrayList<ListBean> getList() {
            return list;
        }

        public void setList(ArrayList<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {
            private String id;
            private String name;
            private String allow_monthly;
            private String monthly_rent_fee;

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

            public String getAllow_monthly() {
                return allow_monthly;
            }

            public void setAllow_monthly(String allow_monthly) {
                this.allow_monthly = allow_monthly;
            }

            public String getMonthly_rent_fee() {
                return monthly_rent_fee;
            }

            public void setMonthly_rent_fee(String monthly_rent_fee) {
                this.monthly_rent_fee = monthly_rent_fee;
            }
        }
    }
}
