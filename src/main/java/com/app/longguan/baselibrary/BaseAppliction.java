/*
 * Saves the application instance in a static field in onCreate, so getAppConext can hand it to
 * code that has no Context.
 */
package com.app.longguan.baselibrary;

import android.app.Application;
import android.content.Context;

/**
 * Application 基类，保存全局 Context 供工具类使用。
 */
public class BaseAppliction extends Application {

    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
    }

    public static Context getAppConext() {
        return appContext;
    }
}
