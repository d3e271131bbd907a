/*
 * Bundles what a web page screen needs: a title, a URL and inline content. A type code picks
 * whether url or content is used.
 */
package com.app.longguan.property.entity.comm;

import java.io.Serializable;

public class WebViewBean implements Serializable {
    private String title;
    private String url;
    private String content;
    /**
     * type is 0 until it is set, and 0 is neither of the two listed codes.
     */
    private int type;//1.浏览器打开，2显示内容

    public String getTitle() {
        return title;
    }

    public WebViewBean setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public WebViewBean setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getContent() {
        return content;
    }

    public WebViewBean setContent(String content) {
        this.content = content;
        return this;
    }

    public int getType() {
        return type;
    }

    public WebViewBean setType(int type) {
        this.type = type;
        return this;
    }
}
