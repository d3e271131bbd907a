/*
 * Search request carrying a keyword and the caller's location as longitude, latitude and city,
 * plus a platform string, added to the inherited BaseReqHeads fields. Setters chain by returning
 * this.
 */
package com.app.longguan.property.entity.req;

import com.app.longguan.property.base.net.BaseReqHeads;

public class ReqHomeSearchEntity extends BaseReqHeads {
    /**
     * Coordinates are kept as Strings, so no range or number format is checked here, and whatever
     * text is set is stored as it is.
     */
    private String longitude;
    private String latitude;
    private String city;
    private String keyword;
    private String platform;//机器

    public String getPlatform() {
        return platform;
    }

    public ReqHomeSearchEntity setPlatform(String platform) {
        this.platform = platform;
        return this;
    }

    public String getLongitude() {
        return longitude;
    }

    public ReqHomeSearchEntity setLongitude(String longitude) {
        this.longitude = longitude;
        return this;
    }

    public String getLatitude() {
        return latitude;
    }

    public ReqHomeSearchEntity setLatitude(String latitude) {
        this.latitude = latitude;
        return this;
    }

    public String getCity() {
        return city;
    }

    public ReqHomeSearchEntity setCity(String city) {
        this.city = city;
        return this;
    }

    public String getKeyword() {
        return keyword;
    }

    public ReqHomeSearchEntity setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }
}
