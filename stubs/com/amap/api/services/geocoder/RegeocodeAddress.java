// Stand-in for AMap's RegeocodeAddress.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.Places;

public class RegeocodeAddress {
    private final Places.Place place;

    RegeocodeAddress(Places.Place place) {
        this.place = place;
    }

    /** Every place in the places file is in China. */
    public String getCountry() {
        return "中国";
    }

    public String getProvince() {
        return place.province;
    }

    public String getCity() {
        return place.city;
    }

    public String getDistrict() {
        return place.district;
    }

    public String getTownship() {
        return place.township;
    }
}
