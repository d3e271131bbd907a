// Stand-in for AMap's place data: a small places file (system property property.places.file, default stubs/places.json).
package com.amap.api.services.core;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class Places {

    private Places() {
    }

    public static List<Place> all() {
        String path = System.getProperty("property.places.file", "stubs/places.json");
        try (Reader reader = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, new TypeToken<List<Place>>() {
            }.getType());
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }

    /** The place closest to the point, or null when there are no places. */
    public static Place nearest(double lat, double lng) {
        Place best = null;
        for (Place place : all()) {
            if (best == null || place.distance2(lat, lng) < best.distance2(lat, lng)) {
                best = place;
            }
        }
        return best;
    }

    /** Places whose name or address holds the keyword (any when empty), within a city, district or adcode (any when empty). */
    public static List<Place> search(String keyword, String area) {
        List<Place> found = new ArrayList<>();
        for (Place place : all()) {
            boolean inArea = area == null || area.isEmpty() || area.equals(place.city)
                    || area.equals(place.district) || area.equals(place.adcode);
            boolean matches = keyword == null || keyword.isEmpty() || place.name.contains(keyword)
                    || place.address.contains(keyword);
            if (inArea && matches) {
                found.add(place);
            }
        }
        return found;
    }

    public static class Place {
        public String name;
        public String address;
        public double lat;
        public double lng;
        public String province;
        public String city;
        public String district;
        public String township;
        public String adcode;

        double distance2(double lat, double lng) {
            return (this.lat - lat) * (this.lat - lat) + (this.lng - lng) * (this.lng - lng);
        }

        public LatLonPoint point() {
            return new LatLonPoint(lat, lng);
        }
    }
}
