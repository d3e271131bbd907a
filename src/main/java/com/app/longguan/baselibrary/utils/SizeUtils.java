/*
 * Converts dp to px using the display density and rounds by adding 0.5; for example, 10 dp at
 * density 2.75 gives 28.
 */
package com.app.longguan.baselibrary.utils;

import android.content.Context;

/**
 * 尺寸换算
 */
public class SizeUtils {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
