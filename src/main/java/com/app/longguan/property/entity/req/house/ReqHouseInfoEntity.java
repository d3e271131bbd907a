/*
 * Gathers lookup and binding parameters on top of the BaseReqHeads fields. Each setter writes one
 * field and returns this, so calls chain, e.g. new
 * ReqHouseInfoEntity().setCommunity_id(c).setAsset_id(a). Fields left unset remain null.
 */
package com.app.longguan.property.entity.req.house;

import com.app.longguan.property.base.net.BaseReqHeads;

/*
 * 获取房产信息
 * */
public class ReqHouseInfoEntity extends BaseReqHeads {
    private String community_id;
    private String item_id;
    private String asset_id;
    /**
     * Stored as a String; the class does not check which bind types exist.
     */
    private String bind_type;
    private String name;
    /**
     * Paired with name; both are plain Strings with no format or length check in this class.
     */
    private String identity_no;

    public String getCommunity_id() {
        return community_id;
    }

    public ReqHouseInfoEntity setCommunity_id(String community_id) {
        this.community_id = community_id;
        return this;
    }

    public String getItem_id() {
        return item_id;
    }

    public ReqHouseInfoEntity setItem_id(String item_id) {
        this.item_id = item_id;
        return this;
    }

    public String getAsset_id() {
        return asset_id;
    }

    public ReqHouseInfoEntity setAsset_id(String asset_id) {
        this.asset_id = asset_id;
        return this;
    }

    public String getBind_type() {
        return bind_type;
    }

    public ReqHouseInfoEntity setBind_type(String bind_type) {
        this.bind_type = bind_type;
        return this;
    }

    public String getName() {
        return name;
    }

    public ReqHouseInfoEntity setName(String name) {
        this.name = name;
        return this;
    }

    public String getIdentity_no() {
        return identity_no;
    }

    public ReqHouseInfoEntity setIdentity_no(String identity_no) {
        this.identity_no = identity_no;
        return this;
    }
}
