/*
 * SurfaceView subclass with only the XML inflation constructor and no behavior of its own.
 */
package com.app.longguan.property.activity.com.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * 相机预览上方的蒙层画布
 */
public class SVDraw extends SurfaceView {

    public SVDraw(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
