package com.app.longguan.property.entity.resp;

import com.app.longguan.property.base.net.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 小区列表（type 1 返回 id/name，type 2 返回 community_id/community_name）
 */
public class RespCommunityListEntity extends BaseResponse<RespCommunityListEntity.DataBean> {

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
            private String community_id;
            private String community_name;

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

            public String getCommunity_id() {
                return community_id;
            }

            public void setCommunity_id(String community_id) {
                this.community_id = community_id;
            }

            public String getCommunity_name() {
                return community_name;
            }

            public void setCommunity_name(String community_name) {
                this.community_name = community_name;
            }
        }
    }
}
