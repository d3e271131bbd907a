package com.app.longguan.property.entity.resp;

import com.app.longguan.property.base.net.BaseResponse;

import java.util.ArrayList;

/**
 * 小区搜索
 */
public class RespHomeSearchEntity extends BaseResponse<RespHomeSearchEntity.DataBean> {

    public static class DataBean {
        private ArrayList<CurrentBean> current;
        private ArrayList<ListBean> list;

        public ArrayList<CurrentBean> getCurrent() {
            return current;
        }

        public void setCurrent(ArrayList<CurrentBean> current) {
            this.current = current;
        }

        public ArrayList<ListBean> getList() {
            return list;
        }

        public void setList(ArrayList<ListBean> list) {
            this.list = list;
        }

        public static class CurrentBean {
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

        public static class ListBean {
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
