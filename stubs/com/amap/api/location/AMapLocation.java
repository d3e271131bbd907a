// Stand-in for AMap's AMapLocation: a fix with the nearest known place's city, area code and name.
package com.amap.api.location;

public class AMapLocation {
    private final double latitude;
    private final double longitude;
    private final String city;
    private final String adCode;
    private final String poiName;

    AMapLocation(double latitude, double longitude, String city, String adCode, String poiName) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.adCode = adCode;
        this.poiName = poiName;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getPoiName() {
        return poiName;
    }

    /** 0: located. The stand-in always has a fix. */
    public int getErrorCode() {
        return 0;
    }
}
