/*
 * Four String parameters layered over the BaseReqHeads fields; each setter returns this so the
 * request can be built in one chained expression.
 */
package com.app.longguan.property.entity.req.pay;

import com.app.longguan.property.base.net.BaseReqHeads;

/*
 * 获取水费,电费的计费规则
 * */
public class ReqWaterRuleEntity extends BaseReqHeads {
    /**
     * cube is stored as text, with no parsing or range check.
     */
    private String cube;
    /**
     * type is a free String; the class does not restrict it to water or electricity.
     */
    private String type;
    private String asset_id;
    private String watermeter_id;

    public String getCube() {
        return cube;
    }

    public ReqWaterRuleEntity setCube(String cube) {
        this.cube = cube;
        return this;
    }

    public String getType() {
        return type;
    }

    public ReqWaterRuleEntity setType(String type) {
        this.type = type;
        return this;
    }

    public String getAsset_id() {
        return asset_id;
    }

    public ReqWaterRuleEntity setAsset_id(String asset_id) {
        this.asset_id = asset_id;
        return this;
    }

    public String getWatermeter_id() {
        return watermeter_id;
    }

    public ReqWaterRuleEntity setWatermeter_id(String watermeter_id) {
        this.watermeter_id = watermeter_id;
        return this;
    }
}
