/*
 * Request for saving a file record. It holds a key, an e_tag, the content type, a source, a
 * description and a duration, all as strings, added to the fields inherited from BaseReqHeads.
 * Setters return this, so a request can be built in one chained expression.
 */
package com.app.longguan.property.entity.req;

import com.app.longguan.property.base.net.BaseReqHeads;

public class ReqFileSaveEntity extends BaseReqHeads {
    private String key;
    private String e_tag;
    private String content_type;
    private String from;
    private String description;
    /**
     * duration is held as a String, so any numeric meaning or unit is left to the code that fills
     * it and reads it.
     */
    private String duration;

    public String getKey() {
        return key;
    }

    public ReqFileSaveEntity setKey(String key) {
        this.key = key;
        return this;
    }

    public String getE_tag() {
        return e_tag;
    }

    public ReqFileSaveEntity setE_tag(String e_tag) {
        this.e_tag = e_tag;
        return this;
    }

    public String getContent_type() {
        return content_type;
    }

    public ReqFileSaveEntity setContent_type(String content_type) {
        this.content_type = content_type;
        return this;
    }

    public String getFrom() {
        return from;
    }

    public ReqFileSaveEntity setFrom(String from) {
        this.from = from;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public ReqFileSaveEntity setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getDuration() {
        return duration;
    }

    public ReqFileSaveEntity setDuration(String duration) {
        this.duration = duration;
        return this;
    }
}
