/*
 * Passes a click on to onSingleClick only when at least 500 ms of elapsed realtime have passed
 * since the last click it passed on; ignored clicks do not reset the timer.
 */
package com.app.longguan.baselibrary.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * 防重复点击：两次点击间隔小于 MIN_CLICK_DELAY_TIME 时忽略后一次。
 */
public abstract class ViewOnClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_DELAY_TIME = 500;

    /**
     * Starting at minus the delay lets the first click through even when elapsedRealtime is still
     * below 500.
     */
    private long lastClickTime = -MIN_CLICK_DELAY_TIME;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onSingleClick(v);
        }
    }

    public abstract void onSingleClick(View v);
}
