/*
 * Response listing items, units or parking lots. Each entry carries an id, a display name and
 * monthly-rental fields kept as raw strings. The entries are Serializable so the list can travel
 * in dialog arguments.
 */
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

        /**
         * An entry built with no arguments has every field null; the wheel dialog uses such
         * entries as blank padding rows.
         */
        public static class ListBean implements Serializable {
            private String id;
            private String name;
            /**
             * Kept as the raw string from the response, not parsed into a flag or number.
             */
            private String allow_monthly;
            private String monthly_rent_fee;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getAllow_monthly() {
                return allow_monthly;
            }

            public String getMonthly_rent_fee() {
                return monthly_rent_fee;
            }
        }
    }
}
