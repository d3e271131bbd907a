/*
 * Three String profile fields over the BaseReqHeads fields. Each setter returns this, so only the
 * fields being changed need to be set and the rest stay null.
 */
package com.app.longguan.property.entity.req.user;

import com.app.longguan.property.base.net.BaseReqHeads;

/**
 * 用户修改信息
 */
public class ReqUserInfoEntity extends BaseReqHeads {
    /**
     * sex is free text; no allowed values are enforced here.
     */
    private String sex;
    private String username;
    private String avatar;

    public String getSex() {
        return sex;
    }

    public ReqUserInfoEntity setSex(String sex) {
        this.sex = sex;
        return this;
    }

    public String getUsername() {
        return username;
    }

    public ReqUserInfoEntity setUsername(String username) {
        this.username = username;
        return this;
    }

    public String getAvatar() {
        return avatar;
    }

    public ReqUserInfoEntity setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }
}
