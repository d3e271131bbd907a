/*
 * Holds a file id and the URL for that file, with chaining setters. Unlike most beans here, it
 * does not implement Serializable.
 */
package com.app.longguan.property.entity.comm;

public class FileInfoUpLoadBean {
    private String file_id;
    private String url;

    public String getFile_id() {
        return file_id;
    }

    public FileInfoUpLoadBean setFile_id(String file_id) {
        this.file_id = file_id;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public FileInfoUpLoadBean setUrl(String url) {
        this.url = url;
        return this;
    }
}
