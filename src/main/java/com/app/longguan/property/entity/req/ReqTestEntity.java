/*
 * Request that extends BaseReqHeads with a single portrait_id string and a chaining setter for it.
 */
package com.app.longguan.property.entity.req;

import com.app.longguan.property.base.net.BaseReqHeads;

public class ReqTestEntity extends BaseReqHeads {

    private String portrait_id;

    public String getPortrait_id() {
        return portrait_id;
    }

    public ReqTestEntity setPortrait_id(String portrait_id) {
        this.portrait_id = portrait_id;
        return this;
    }
}
