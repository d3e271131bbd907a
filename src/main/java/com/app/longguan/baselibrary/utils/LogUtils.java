/*
 * Logs at error level under one fixed tag; a null message is logged as the text "null".
 */
package com.app.longguan.baselibrary.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtils {

    private static final String TAG = "property";

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
