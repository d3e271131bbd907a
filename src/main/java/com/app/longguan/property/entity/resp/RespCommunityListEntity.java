/*
 * Response listing communities. One entry class holds both id/name pairs, and the pair a given
 * response does not fill stays null.
 */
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

        public static class ListBean implements Serializable {
            /**
             * Callers must choose getId/getName or getCommunity_id/getCommunity_name to match the
             * request; the unused pair returns null.
             */
            private String id;
            private String name;
            private String community_id;
            private String community_name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCommunity_id() {
                return community_id;
            }

            public String getCommunity_name() {
                return community_name;
            }
        }
    }
}
