/*
 * Status bar helpers that read the system status bar height and set the bar's color and icon
 * contrast on a given window.
 */
package com.app.longguan.baselibrary.utils;

import android.content.res.Resources;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具
 */
public class BarUtils {

    /**
     * 状态栏高度(px)，取不到时为 0
     */
    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    public static void setStatusBarColor(Window window, int color) {
        // The window draws the status bar color only when this flag is set, so the flag is added
        // before the color.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * 浅色模式：状态栏文字和图标为深色
     */
    public static void setStatusBarLightMode(Window window, boolean isLightMode) {
        View decorView = window.getDecorView();
        // Only the light-status-bar bit is changed; any other system UI flags already set on the
        // decor view are kept.
        int vis = decorView.getSystemUiVisibility();
        if (isLightMode) {
            vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(vis);
    }
}
