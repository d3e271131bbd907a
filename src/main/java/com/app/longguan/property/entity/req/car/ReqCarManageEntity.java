/*
 * Request pairing a community id with a number plate, added to BaseReqHeads, with setters that
 * return this.
 */
package com.app.longguan.property.entity.req.car;

import com.app.longguan.property.base.net.BaseReqHeads;

public class ReqCarManageEntity extends BaseReqHeads {
    private String community_id;// 小区 ID
    /**
     * number_plate is stored exactly as given, with no format or case normalisation.
     */
    private String number_plate;

    public String getCommunity_id() {
        return community_id;
    }

    public ReqCarManageEntity setCommunity_id(String community_id) {
        this.community_id = community_id;
        return this;
    }

    public String getNumber_plate() {
        return number_plate;
    }

    public ReqCarManageEntity setNumber_plate(String number_plate) {
        this.number_plate = number_plate;
        return this;
    }
}
