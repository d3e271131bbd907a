/*
 * Holds one eagerly created instance that opens the RongIM connection with a given token. Both
 * outcomes are only written through LogUtils.error, so callers get no success or failure signal.
 */
package com.app.longguan.property.apply;

import android.content.Context;

import com.app.longguan.baselibrary.utils.LogUtils;

import io.rong.imkit.RongIM;

/**
 * 融云连接：用登录返回的 im_token 建立连接
 */
public class RongUtils {

    private static final RongUtils INSTANCE = new RongUtils();

    public static RongUtils getInstance() {
        return INSTANCE;
    }

    public void rongIMConnect(String token, Context context) {
        // Returns at once; the outcome arrives later through this callback.
        RongIM.connect(token, new RongIM.ConnectCallback() {
            @Override
            public void onSuccess() {
                LogUtils.error("融云连接成功");
            }

            @Override
            public void onError(String reason) {
                LogUtils.error("融云连接失败：" + reason);
            }
        });
    }
}
