/*
 * Carries the values for several family-member and binding actions in one request type that
 * extends BaseReqHeads. Callers set only the fields an action needs, and the rest stay null. Every
 * setter returns this, so calls can be chained.
 */
package com.app.longguan.property.entity.req.house;

import com.app.longguan.property.base.net.BaseReqHeads;

/*
* 添加/删除家庭成员,同意/拒绝绑定房产邀请,申请添加家庭成员
* */
public class ReqFamilyMemberEntity extends BaseReqHeads {
    private String  number;
    private String  owner_bind_id;
    private String  new_bind_id;
    /**
     * Kept as free text; nothing here limits it to a set of allowed statuses.
     */
    private String  audit_status;
    private String reason;

    public String getNumber() {
        return number;
    }

    public ReqFamilyMemberEntity setNumber(String number) {
        this.number = number;
        return this;
    }

    public String getOwner_bind_id() {
        return owner_bind_id;
    }

    public ReqFamilyMemberEntity setOwner_bind_id(String owner_bind_id) {
        this.owner_bind_id = owner_bind_id;
        return this;
    }

    public String getNew_bind_id() {
        return new_bind_id;
    }

    public ReqFamilyMemberEntity setNew_bind_id(String new_bind_id) {
        this.new_bind_id = new_bind_id;
        return this;
    }

    public String getAudit_status() {
        return audit_status;
    }

    public ReqFamilyMemberEntity setAudit_status(String audit_status) {
        this.audit_status = audit_status;
        return this;
    }

    public String getReason() {
        return reason;
    }

    /**
     * Calling a setter again replaces the earlier value, and passing null clears it.
     */
    public ReqFamilyMemberEntity setReason(String reason) {
        this.reason = reason;
        return this;
    }
}
