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
        private ArrayList<ListBean> list;

        public ArrayList<ListBean> getList() {
            return list;
        }

        public void setList(ArrayList<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements IWheelEntity, Serializable {
            private String community_name;
            private ArrayList<AssetListBean> asset_list;

            public String getCommunity_name() {
                return community_name;
            }

            public void setCommunity_name(String community_name) {
                this.community_name = community_name;
            }

            public ArrayList<AssetListBean> getAsset_list() {
                return asset_list;
            }

            public void setAsset_list(ArrayList<AssetListBean> asset_list) {
                this.asset_list = asset_list;
            }

            @Override
            public String getWheelText() {
                return community_name;
            }

            public static class AssetListBean implements IWheelEntity, Serializable {
                private String asset_title;
                private String bind_id;

                public String getAsset_title() {
                    return asset_title;
                }

                public void setAsset_title(String asset_title) {
                    this.asset_title = asset_title;
                }

                public String getBind_id() {
                    return bind_id;
                }

                public void setBind_id(String bind_id) {
                    this.bind_id = bind_id;
                }

                @Override
                public String getWheelText() {
                    return asset_title;
                }
            }
        }
    }
}
