// Stand-in for AMap's LocationSource: where the map gets the position it shows.
package com.amap.api.maps;

import com.amap.api.location.AMapLocation;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(AMapLocation location);
    }
}
