/*
 * Carries a real_name and identity_no pair over the BaseReqHeads fields. Both setters return this
 * for chaining, and neither value is trimmed or checked for format.
 */
package com.app.longguan.property.entity.req.user;

import com.app.longguan.property.base.net.BaseReqHeads;

/*
 * 用户实名认证
 * */
public class ReqUserVerifyEntity extends BaseReqHeads {
    private String real_name;
    private String identity_no;

    public String getReal_name() {
        return real_name;
    }

    public ReqUserVerifyEntity setReal_name(String real_name) {
        this.real_name = real_name;
        return this;
    }

    public String getIdentity_no() {
        return identity_no;
    }

    public ReqUserVerifyEntity setIdentity_no(String identity_no) {
        this.identity_no = identity_no;
        return this;
    }
}
