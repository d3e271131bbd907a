/*
 * Reports the device brand and the version code of the installed app.
 */
package com.app.longguan.baselibrary.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.app.longguan.baselibrary.BaseAppliction;

/**
 * 设备与应用信息
 */
public class DeviceUtils {

    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * 当前安装的版本号，取不到时为 -1
     */
    public static int getAppVersionCode() {
        // The Context comes from BaseAppliction, so its onCreate must already have run.
        Context context = BaseAppliction.getAppConext();
        try {
            // Flags of 0 ask the package manager for basic package data only.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
