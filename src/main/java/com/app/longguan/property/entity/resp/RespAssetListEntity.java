/*
 * Response of items, each with its assets, for a two-level wheel. Item rows show item_name through
 * getWheelText, and asset rows show asset_no. Unlike the other list entities these beans are not
 * Serializable, so they cannot travel in a Bundle.
 */
package com.app.longguan.property.entity.resp;

import com.app.longguan.property.base.net.BaseResponse;
import com.zyyoona7.wheel.IWheelEntity;

import java.util.ArrayList;

/**
 * 项目及其资产列表
 */
public class RespAssetListEntity extends BaseResponse<RespAssetListEntity.DataBean> {

    public static class DataBean {
        private ArrayList<ListBean> list;

        public ArrayList<ListBean> getList() {
            return list;
        }

        public static class ListBean implements IWheelEntity {
            private String item_id;
            /**
             * Has no getter; the name is read only through getWheelText.
             */
            private String item_name;
            private ArrayList<AssetListBean> asset_list;

            public String getItem_id() {
                return item_id;
            }

            /**
             * Feeds the second wheel column for the selected item; can be null when absent.
             */
            public ArrayList<AssetListBean> getAsset_list() {
                return asset_list;
            }

            @Override
            public String getWheelText() {
                return item_name;
            }

            public static class AssetListBean implements IWheelEntity {
                private String asset_id;
                private String asset_no;

                public String getAsset_id() {
                    return asset_id;
                }

                public String getAsset_no() {
                    return asset_no;
                }

                @Override
                public String getWheelText() {
                    // The wheel shows the asset number, not the id.
                    return asset_no;
                }
            }
        }
    }
}
