/*
 * Holds four text parameters on top of the inherited BaseReqHeads fields; each setter stores its
 * argument and returns the same instance, so a request can be built in one chained expression.
 */
package com.app.longguan.property.entity.req.house;

import com.app.longguan.property.base.net.BaseReqHeads;

/*
* 获取房产信息
* */
public class ReqEstateEntity extends BaseReqHeads {
    private String community_id;

    private String  asset_id;
    private String  subtype;
    /**
     * Held as a String, so a count such as "3" is passed as text with no range or format check
     * here.
     */
    private String  months;

    public String getCommunity_id() {
        return community_id;
    }

    public ReqEstateEntity setCommunity_id(String community_id) {
        this.community_id = community_id;
        return this;
    }

    public String getAsset_id() {
        return asset_id;
    }

    public ReqEstateEntity setAsset_id(String asset_id) {
        this.asset_id = asset_id;
        return this;
    }

    public String getSubtype() {
        return subtype;
    }

    public ReqEstateEntity setSubtype(String subtype) {
        this.subtype = subtype;
        return this;
    }

    public String getMonths() {
        return months;
    }

    public ReqEstateEntity setMonths(String months) {
        this.months = months;
        return this;
    }
}
