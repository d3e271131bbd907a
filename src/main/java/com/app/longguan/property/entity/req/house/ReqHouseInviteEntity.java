/*
 * Holds the data for an invite-to-bind request, layered over the BaseReqHeads fields. It has eight
 * String fields, each with a getter and a setter that returns this for chaining. No field is
 * required or checked here, so any unset one is null when the object is used.
 */
package com.app.longguan.property.entity.req.house;

import com.app.longguan.property.base.net.BaseReqHeads;

/*
 * 邀请绑定房产
 * */
public class ReqHouseInviteEntity extends BaseReqHeads {
    private String name;
    private String identity_no;
    private String bind_type;
    /**
     * Held as one String rather than a collection, so whatever set of ids it stands for travels as
     * a single text value.
     */
    private String bind_ids;
    private String default_bind_id;
    /**
     * Separate from bind_ids and default_bind_id; all three can be set on the same instance
     * independently.
     */
    private String bind_id;
    private String phone;
    private String type;

    public String getName() {
        return name;
    }

    public ReqHouseInviteEntity setName(String name) {
        this.name = name;
        return this;
    }

    public String getIdentity_no() {
        return identity_no;
    }

    public ReqHouseInviteEntity setIdentity_no(String identity_no) {
        this.identity_no = identity_no;
        return this;
    }

    public String getBind_type() {
        return bind_type;
    }

    public ReqHouseInviteEntity setBind_type(String bind_type) {
        this.bind_type = bind_type;
        return this;
    }

    public String getBind_ids() {
        return bind_ids;
    }

    public ReqHouseInviteEntity setBind_ids(String bind_ids) {
        this.bind_ids = bind_ids;
        return this;
    }

    public String getDefault_bind_id() {
        return default_bind_id;
    }

    public ReqHouseInviteEntity setDefault_bind_id(String default_bind_id) {
        this.default_bind_id = default_bind_id;
        return this;
    }

    public String getBind_id() {
        return bind_id;
    }

    public ReqHouseInviteEntity setBind_id(String bind_id) {
        this.bind_id = bind_id;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public ReqHouseInviteEntity setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public String getType() {
        return type;
    }

    public ReqHouseInviteEntity setType(String type) {
        this.type = type;
        return this;
    }
}
