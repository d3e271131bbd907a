// Stand-in for AMap's MapView: no map tiles, a plain view with the located position at its centre and the markers around it.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

public class MapView extends View {
    /** Pixels per degree around the located position. */
    private static final float SCALE = 20000;
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#EEF3E8"));
    }

    public AMap getMap() {
        return map;
    }

    /**
     * These lifecycle calls do nothing here, whereas AMap's MapView needs onCreate before its map
     * can be used and onDestroy to release it.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (map.myLocation == null) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = 6 * getResources().getDisplayMetrics().density;
        paint.setColor(Color.parseColor("#FF8722"));
        for (Marker marker : map.markers) {
            LatLng p = marker.getPosition();
            if (p != null) {
                canvas.drawCircle(cx + (float) (p.longitude - map.myLocation.longitude) * SCALE,
                        cy - (float) (p.latitude - map.myLocation.latitude) * SCALE, radius, paint);
            }
        }
        paint.setColor(Color.parseColor("#2F80ED"));
        canvas.drawCircle(cx, cy, radius, paint);
    }
}
