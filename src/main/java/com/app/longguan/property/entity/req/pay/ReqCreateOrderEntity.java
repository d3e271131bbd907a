/*
 * Four optional String values over the BaseReqHeads fields. Setters store the argument and return
 * this for chaining, and getters return it unchanged.
 */
package com.app.longguan.property.entity.req.pay;

import com.app.longguan.property.base.net.BaseReqHeads;

/*
 * 生成支付订单
 * */
public class ReqCreateOrderEntity extends BaseReqHeads {
    private String order_no;
    private String payment_method;
    /**
     * months is text, so a value such as "12" is sent as given; this class does no parsing or
     * range check.
     */
    private String months;
    /**
     * Stays null unless set, like the other fields.
     */
    private String vehicle_id;

    public String getVehicle_id() {
        return vehicle_id;
    }

    public ReqCreateOrderEntity setVehicle_id(String vehicle_id) {
        this.vehicle_id = vehicle_id;
        return this;
    }

    public String getMonths() {
        return months;
    }

    public ReqCreateOrderEntity setMonths(String months) {
        this.months = months;
        return this;
    }

    public String getOrder_no() {
        return order_no;
    }

    public ReqCreateOrderEntity setOrder_no(String order_no) {
        this.order_no = order_no;
        return this;
    }

    public String getPayment_method() {
        return payment_method;
    }

    public ReqCreateOrderEntity setPayment_method(String payment_method) {
        this.payment_method = payment_method;
        return this;
    }
}
