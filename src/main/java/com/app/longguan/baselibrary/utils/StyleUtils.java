package com.app.longguan.baselibrary.utils;

import android.graphics.Color;

/**
 * 样式工具
 */
public class StyleUtils {

    /**
     * "#RRGGBB" 或 "#AARRGGBB" 转颜色值
     */
    public static int parseColor(String color) {
        return Color.parseColor(color);
    }
}
