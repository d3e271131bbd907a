// Stand-in for AMap's AMapLocationClient: the device position comes from system properties
// property.location.lat / property.location.lng (default the civic centre of Shenzhen).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.Places;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable deliver = this::deliver;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /** Reports a fix on the main thread, then again every interval until stopped. */
    public void startLocation() {
        started = true;
        handler.removeCallbacks(deliver);
        handler.post(deliver);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    /** Stops and lets go of the listener; the client is not used again. */
    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver() {
        if (!started || listener == null) {
            return;
        }
        double lat = Double.parseDouble(System.getProperty("property.location.lat", "22.543099"));
        double lng = Double.parseDouble(System.getProperty("property.location.lng", "114.057868"));
        Places.Place place = Places.nearest(lat, lng);
        listener.onLocationChanged(place == null ? new AMapLocation(lat, lng, "", "", "")
                : new AMapLocation(lat, lng, place.city, place.adcode, place.name));
        if (started && option.interval > 0) {
            handler.postDelayed(deliver, option.interval);
        }
    }
}
