/*
 * Carries the asset a user picked as name and id pairs for the asset itself, its type, its unit
 * and its community, plus a separate id field. Every setter returns this for chaining. Nothing
 * ties a name to its id, so code that changes one should set the other as well.
 */
package com.app.longguan.property.entity.comm;

import java.io.Serializable;

public class AssetInfoBean implements Serializable {
    /**
     * Public constant whose value is its own name, a fixed string other code can share when
     * passing this bean around.
     */
    public static final String ASSET_INFO = "ASSET_INFO";
    private String id;//报修单 id（工单id）
    // 业主选择后的表单
    private String asset_id;
    private String asset_name;
    private String asset_type_name;
    private String asset_type_id;
    private String asset_unit_name;
    private String asset_unit_id;
    private String community_name;
    private String community_id;

    public String getId() {
        return id;
    }

    public AssetInfoBean setId(String id) {
        this.id = id;
        return this;
    }

    public String getAsset_unit_id() {
        return asset_unit_id;
    }

    public AssetInfoBean setAsset_unit_id(String asset_unit_id) {
        this.asset_unit_id = asset_unit_id;
        return this;
    }

    public String getAsset_unit_name() {
        return asset_unit_name;
    }

    public AssetInfoBean setAsset_unit_name(String asset_unit_name) {
        this.asset_unit_name = asset_unit_name;
        return this;
    }

    /**
     * asset_id, not id, identifies the chosen asset; id holds the order id noted on its own field,
     * and the two must not be swapped.
     */
    public String getAsset_id() {
        return asset_id;
    }

    public AssetInfoBean setAsset_id(String asset_id) {
        this.asset_id = asset_id;
        return this;
    }

    public String getAsset_name() {
        return asset_name;
    }

    public AssetInfoBean setAsset_name(String asset_name) {
        this.asset_name = asset_name;
        return this;
    }

    public String getAsset_type_name() {
        return asset_type_name;
    }

    public AssetInfoBean setAsset_type_name(String asset_type_name) {
        this.asset_type_name = asset_type_name;
        return this;
    }

    public String getAsset_type_id() {
        return asset_type_id;
    }

    public AssetInfoBean setAsset_type_id(String asset_type_id) {
        this.asset_type_id = asset_type_id;
        return this;
    }

    public String getCommunity_id() {
        return community_id;
    }

    public AssetInfoBean setCommunity_id(String community_id) {
        this.community_id = community_id;
        return this;
    }

    public String getCommunity_name() {
        return community_name;
    }

    public AssetInfoBean setCommunity_name(String community_name) {
        this.community_name = community_name;
        return this;
    }
}
