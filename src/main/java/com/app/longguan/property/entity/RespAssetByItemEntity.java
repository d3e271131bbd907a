/*
 * Response listing the asset numbers under one item. Each Serializable entry pairs an asset_id
 * with its display asset_no.
 */
package com.app.longguan.property.entity;

import com.app.longguan.property.base.net.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 按项目查询的资产编号列表
 */
public class RespAssetByItemEntity extends BaseResponse<RespAssetByItemEntity.DataBean> {

    public static class DataBean {
        private ArrayList<ListBean> list;

        public ArrayList<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            /**
             * asset_id identifies the asset, and asset_no is the number shown to the user.
             */
            private String asset_id;
            private String asset_no;

            public String getAsset_id() {
                return asset_id;
            }

            public String getAsset_no() {
                return asset_no;
            }
        }
    }
}
