/*
 * Request for door access actions. It holds paging fields, a password, a binding id, a visitor's
 * name, the start and end times of a visitor password, and a create_type string. Every field is a
 * String set through chaining setters, and none is validated here, so the required-field and
 * time-format rules in the field comments are the caller's job.
 */
package com.app.longguan.property.entity.req.guard;

import com.app.longguan.property.base.net.BaseReqHeads;

public class ReqAccessControlEntity extends BaseReqHeads {
    /**
     * page and pagesize are Strings, so numbers such as 1 and 20 are set as "1" and "20".
     */
    private String page;
    /**
     * password is a plain String field and is kept in the object exactly as it was set.
     */
    private String password;
    private String pagesize;
    private String bind_id;//		绑定id(验证码需要)
    /**
     * Nothing here checks that effective_time comes before expiration_time, so the caller must
     * order them.
     */
    private String effective_time;//	访问生效时间	访客密码必填 格式:2018-08-18 12:12:00
    private String expiration_time;//失效时间	访客密码必填 格式:2018-08-18 12:12:00
    private String visitor_name;//	访客姓名	访客密码必填
    private String create_type;

    public String getPassword() {
        return password;
    }

    public ReqAccessControlEntity setPassword(String password) {
        this.password = password;
        return this;
    }

    public String getPage() {
        return page;
    }

    public ReqAccessControlEntity setPage(String page) {
        this.page = page;
        return this;
    }

    public String getPagesize() {
        return pagesize;
    }

    public ReqAccessControlEntity setPagesize(String pagesize) {
        this.pagesize = pagesize;
        return this;
    }

    public String getEffective_time() {
        return effective_time;
    }

    public ReqAccessControlEntity setEffective_time(String effective_time) {
        this.effective_time = effective_time;
        return this;
    }

    public String getExpiration_time() {
        return expiration_time;
    }

    public ReqAccessControlEntity setExpiration_time(String expiration_time) {
        this.expiration_time = expiration_time;
        return this;
    }

    public String getVisitor_name() {
        return visitor_name;
    }

    public ReqAccessControlEntity setVisitor_name(String visitor_name) {
        this.visitor_name = visitor_name;
        return this;
    }

    public String getBind_id() {
        return bind_id;
    }

    public ReqAccessControlEntity setBind_id(String bind_id) {
        this.bind_id = bind_id;
        return this;
    }

    public String getCreate_type() {
        return create_type;
    }

    public ReqAccessControlEntity setCreate_type(String create_type) {
        this.create_type = create_type;
        return this;
    }
}
