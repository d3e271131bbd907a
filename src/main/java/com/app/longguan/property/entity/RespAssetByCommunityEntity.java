/*
 * Response for assets grouped by community. DataBean.list holds communities, and each has its own
 * asset_list. Both levels implement IWheelEntity, so a linked wheel can show community names in
 * one column and asset titles in the next. Both levels are also Serializable and can travel in a
 * Bundle. The fields have no setters and are filled only by whatever deserializes the response.
 */
package com.app.longguan.property.entity;

import com.app.longguan.property.base.net.BaseResponse;
import com.zyyoona7.wheel.IWheelEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 按小区分组的资产列表
 */
public class RespAssetByCommunityEntity extends BaseResponse<RespAssetByCommunityEntity.DataBean> {

    public static class DataBean {
        /**
         * Returned as received; it can be null when the response omits it.
         */
        private ArrayList<ListBean> list;

        public ArrayList<ListBean> getList() {
            return list;
        }

        public static class ListBean implements IWheelEntity, Serializable {
            private String community_name;
            private ArrayList<AssetListBean> asset_list;

            public String getCommunity_name() {
                return community_name;
            }

            public ArrayList<AssetListBean> getAsset_list() {
                return asset_list;
            }

            @Override
            public String getWheelText() {
                // The wheel shows the community name.
                return community_name;
            }

            public static class AssetListBean implements IWheelEntity, Serializable {
                private String asset_title;
                /**
                 * Only exposed through its getter; the wheel shows asset_title.
                 */
                private String bind_id;

                public String getAsset_title() {
                    return asset_title;
                }

                public String getBind_id() {
                    return bind_id;
                }

                @Override
                public String getWheelText() {
                    return asset_title;
                }
            }
        }
    }
}
