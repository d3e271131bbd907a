// Stand-in for AMap's GeocodeSearch: a point's address is that of the nearest place in the small places file.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.Places;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** Reports the address on the main thread, with code 1000, or 1800 with a null result when there are no places. */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        Places.Place place = Places.nearest(query.point.getLatitude(), query.point.getLongitude());
        RegeocodeResult result = place == null ? null : new RegeocodeResult(new RegeocodeAddress(place));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onRegeocodeSearched(result, result == null ? 1800 : AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }
}
