/*
 * Five String fields over the BaseReqHeads fields, each written through a setter that returns
 * this. A login request is built by chaining only the values a given login needs.
 */
package com.app.longguan.property.entity.req.user;

import com.app.longguan.property.base.net.BaseReqHeads;

/*
* 登录请求
* */
public class ReqLoginEntity extends BaseReqHeads {
    private String phone;
    private String password;
    private String code;
    /**
     * login_type is a free String; nothing here checks it against which other fields were set.
     */
    private String login_type;
    private String verify_data;

    public String getPassword() {
        return password;
    }

    public ReqLoginEntity setPassword(String password) {
        this.password = password;
        return this;
    }

    public String getCode() {
        return code;
    }

    public ReqLoginEntity setCode(String code) {
        this.code = code;
        return this;
    }

    public String getLogin_type() {
        return login_type;
    }

    public ReqLoginEntity setLogin_type(String login_type) {
        this.login_type = login_type;
        return this;
    }

    public String getVerify_data() {
        return verify_data;
    }

    public ReqLoginEntity setVerify_data(String verify_data) {
        this.verify_data = verify_data;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * setPhone is declared last but behaves like the others: it overwrites any earlier phone and
     * returns this.
     */
    public ReqLoginEntity setPhone(String phone) {
        this.phone = phone;
        return this;
    }
}
