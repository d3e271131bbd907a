/*
 * Request for a face record. It names the bound home and the device, an advertise_id, an optional
 * id for replacing an existing entry, a file id and a remark, added to BaseReqHeads. Setters
 * return this, so the request can be built in a chain.
 */
package com.app.longguan.property.entity.req.guard;

import com.app.longguan.property.base.net.BaseReqHeads;

public class ReqFaceEntity extends BaseReqHeads {
    private String bind_id;//	绑定id	String  业主一账通绑定成功的房屋
    private String device_id;//	设备id	String  设备id
    private String advertise_id;//	广告库id	String
    /**
     * id is set only for the replace case its comment describes; otherwise it can stay null,
     * because this class stores values without checking them.
     */
    private String id;//	广告库id相同时 替换 人脸则必填
    private String file_id;//	文件id	String
    private String remark;//	备注信息	String

    public String getAdvertise_id() {
        return advertise_id;
    }

    public ReqFaceEntity setAdvertise_id(String advertise_id) {
        this.advertise_id = advertise_id;
        return this;
    }

    public String getDevice_id() {
        return device_id;
    }

    public ReqFaceEntity setDevice_id(String device_id) {
        this.device_id = device_id;
        return this;
    }

    public String getId() {
        return id;
    }

    public ReqFaceEntity setId(String id) {
        this.id = id;
        return this;
    }

    public String getRemark() {
        return remark;
    }

    public ReqFaceEntity setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public String getBind_id() {
        return bind_id;
    }

    public ReqFaceEntity setBind_id(String bind_id) {
        this.bind_id = bind_id;
        return this;
    }

    public String getFile_id() {
        return file_id;
    }

    public ReqFaceEntity setFile_id(String file_id) {
        this.file_id = file_id;
        return this;
    }
}
