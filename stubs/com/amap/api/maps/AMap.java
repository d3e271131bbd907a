// Stand-in for AMap's map controller: keeps the markers and the located position that MapView draws.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;
    final List<Marker> markers = new ArrayList<>();
    LatLng myLocation;
    private final MapView view;
    private LocationSource source;
    private boolean myLocationEnabled;

    AMap(MapView view) {
        this.view = view;
    }

    /** The stand-in map has no traffic layer and one map type. */
    public void setTrafficEnabled(boolean enabled) {
    }

    public void setMapType(int type) {
    }

    /**
     * Ignored here, whereas in AMap the style chooses how the location dot is drawn and how often
     * it is updated.
     */
    public void setMyLocationStyle(MyLocationStyle style) {
    }

    public void setMyLocationType(int type) {
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        activate();
    }

    public void setLocationSource(LocationSource source) {
        this.source = source;
        activate();
    }

    private void activate() {
        if (source == null) {
            return;
        }
        if (myLocationEnabled) {
            source.activate(location -> {
                myLocation = new LatLng(location.getLatitude(), location.getLongitude());
                view.invalidate();
            });
        } else {
            source.deactivate();
        }
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }
}
