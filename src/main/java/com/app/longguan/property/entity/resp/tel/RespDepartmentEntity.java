package com.app.longguan.property.entity.resp.tel;

import com.app.longguan.property.base.net.BaseResponse;

import java.util.ArrayList;

/**
 * 物业部门
 */
public class RespDepartmentEntity extends BaseResponse<RespDepartmentEntity.DataBean> {

    public static class DataBean {
        private ArrayList<ListBean> list;

        public ArrayList<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String title;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
