// Stand-in for AMap's Marker: a point shown on the map.
package com.amap.api.maps.model;

public class Marker {
    private LatLng position;

    public Marker(MarkerOptions options) {
        position = options.position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }
}
