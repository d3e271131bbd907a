/*
 * Four String fields layered over the BaseReqHeads fields, each set through a setter that returns
 * this so the values chain.
 */
package com.app.longguan.property.entity.req.main;

import com.app.longguan.property.base.net.BaseReqHeads;

/*
* 提交投诉以及投诉内容修改
* */
public class ReqComplaintEntity extends BaseReqHeads {
    private String community_id;
    private String type;
    /**
     * Content is stored exactly as given, with no length or emptiness check.
     */
    private String content;
    /**
     * Holds a single String reference and is left null when the caller does not set it, as with
     * every field here.
     */
    private String file_id;

    public String getCommunity_id() {
        return community_id;
    }

    public ReqComplaintEntity setCommunity_id(String community_id) {
        this.community_id = community_id;
        return this;
    }

    public String getType() {
        return type;
    }

    public ReqComplaintEntity setType(String type) {
        this.type = type;
        return this;
    }

    public String getContent() {
        return content;
    }

    public ReqComplaintEntity setContent(String content) {
        this.content = content;
        return this;
    }

    public String getFile_id() {
        return file_id;
    }

    public ReqComplaintEntity setFile_id(String file_id) {
        this.file_id = file_id;
        return this;
    }
}
