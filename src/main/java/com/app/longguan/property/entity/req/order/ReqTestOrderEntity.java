/*
 * Holds five order values over the BaseReqHeads fields, each set through a setter that returns
 * this so calls chain. Unlike the String fields, amount is a primitive int.
 */
package com.app.longguan.property.entity.req.order;

import com.app.longguan.property.base.net.BaseReqHeads;

public class ReqTestOrderEntity extends BaseReqHeads {

    private String payment_method;
    private String description;
    /**
     * Defaults to 0 when never set, not null, so an unset amount cannot be told apart from an
     * explicit zero. Values beyond the int range, about 2.1 billion, cannot be held.
     */
    private int amount;
    private String out_trade_no;
    private String order_no;

    public String getOrder_no() {
        return order_no;
    }

    public ReqTestOrderEntity setOrder_no(String order_no) {
        this.order_no = order_no;
        return this;
    }

    public String getPayment_method() {
        return payment_method;
    }

    public ReqTestOrderEntity setPayment_method(String payment_method) {
        this.payment_method = payment_method;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public ReqTestOrderEntity setDescription(String description) {
        this.description = description;
        return this;
    }

    public int getAmount() {
        return amount;
    }

    public ReqTestOrderEntity setAmount(int amount) {
        this.amount = amount;
        return this;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public ReqTestOrderEntity setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
        return this;
    }
}
