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

        public void setList(ArrayList<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements IWheelEntity {
            private String item_id;
            private String item_name;
            private ArrayList<AssetListBean> asset_list;

            public String getItem_id() {
                return item_id;
            }

            public void setItem_id(String item_id) {
                this.item_id = item_id;
            }

            public String getItem_name() {
                return item_name;
            }

            public void setItem_name(String item_name) {
                this.item_name = item_name;
            }

            public ArrayList<AssetListBean> getAsset_list() {
                return asset_list;
            }

            public void setAsset_list(ArrayList<AssetListBean> asset_list) {
                this.asset_list = asset_list;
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

                public void setAsset_id(String asset_id) {
                    this.asset_id = asset_id;
                }

                public String getAsset_no() {
                    return asset_no;
                }

                public void setAsset_no(String asset_no) {
                    this.asset_no = asset_no;
                }

                @Override
                public String getWheelText() {
                    return asset_no;
                }
            }
        }
    }
}
