/*
 * Stores strings in one private SharedPreferences file, with overloads that take a Context and
 * overloads that fall back to the global one.
 */
package com.app.longguan.baselibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.longguan.baselibrary.BaseAppliction;

/**
 * SharedPreferences 封装；不传 Context 的方法使用 BaseAppliction 的全局 Context
 */
public class SPUtils {

    private static final String FILE_NAME = "property_sp";

    private static SharedPreferences sp(Context context) {
        // Any Context of the app goes through its application context and reaches the same file.
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // apply writes to disk in the background, but a following getString already sees the new
        // value; a null value removes the key.
        sp(context).edit().putString(key, value).apply();
    }

    public static void putString(String key, String value) {
        putString(BaseAppliction.getAppConext(), key, value);
    }

    /**
     * 没有保存过时为 null
     */
    public static String getString(Context context, String key) {
        return sp(context).getString(key, null);
    }

    public static String getString(String key) {
        return getString(BaseAppliction.getAppConext(), key);
    }

    public static void remove(String key) {
        sp(BaseAppliction.getAppConext()).edit().remove(key).apply();
    }
}
