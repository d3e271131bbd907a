// Stand-in for AMap's AMapLocationClientOption.
package com.amap.api.location;

public class AMapLocationClientOption {
    long interval = 2000;

    /** The stand-in has one source of fixes, whatever the mode. */
    public void setLocationMode(AMapLocationMode mode) {
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public enum AMapLocationMode {
        Hight_Accuracy
    }
}
