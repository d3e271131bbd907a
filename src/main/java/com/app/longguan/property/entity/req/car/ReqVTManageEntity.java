/*
 * Request with the details for a vehicle in a community parking lot: the number of months, the
 * payment method, the plate, and the person's name and identity number. All seven values are
 * Strings, stored as they are set. Each setter returns this, so the whole request can be filled in
 * one chain.
 */
package com.app.longguan.property.entity.req.car;

import com.app.longguan.property.base.net.BaseReqHeads;

public class ReqVTManageEntity extends BaseReqHeads {
    /**
     * months is a String, so a count such as 3 must be given as "3", and nothing here checks that
     * it is positive.
     */
    private String months;
    private String payment_method;
    private String community_id;// 小区 ID
    private String parkinglot_id;
    private String number_plate;
    private String name;
    private String identity_no;

    public String getMonths() {
        return months;
    }

    public ReqVTManageEntity setMonths(String months) {
        this.months = months;
        return this;
    }

    public String getPayment_method() {
        return payment_method;
    }

    public ReqVTManageEntity setPayment_method(String payment_method) {
        this.payment_method = payment_method;
        return this;
    }

    public String getCommunity_id() {
        return community_id;
    }

    public ReqVTManageEntity setCommunity_id(String community_id) {
        this.community_id = community_id;
        return this;
    }

    public String getParkinglot_id() {
        return parkinglot_id;
    }

    public ReqVTManageEntity setParkinglot_id(String parkinglot_id) {
        this.parkinglot_id = parkinglot_id;
        return this;
    }

    public String getNumber_plate() {
        return number_plate;
    }

    public ReqVTManageEntity setNumber_plate(String number_plate) {
        this.number_plate = number_plate;
        return this;
    }

    public String getName() {
        return name;
    }

    public ReqVTManageEntity setName(String name) {
        this.name = name;
        return this;
    }

    public String getIdentity_no() {
        return identity_no;
    }

    public ReqVTManageEntity setIdentity_no(String identity_no) {
        this.identity_no = identity_no;
        return this;
    }
}
