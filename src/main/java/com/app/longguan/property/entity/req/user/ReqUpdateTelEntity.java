/*
 * Pairs a phone with a code over the BaseReqHeads fields. Both setters return this, so new
 * ReqUpdateTelEntity().setPhone(p).setCode(c) builds the request in one expression.
 */
package com.app.longguan.property.entity.req.user;

import com.app.longguan.property.base.net.BaseReqHeads;

/*
 * 修改手机号
 * */
public class ReqUpdateTelEntity extends BaseReqHeads {
    private String phone;
    private String code;

    public String getPhone() {
        return phone;
    }

    public ReqUpdateTelEntity setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public String getCode() {
        return code;
    }

    public ReqUpdateTelEntity setCode(String code) {
        this.code = code;
        return this;
    }
}
