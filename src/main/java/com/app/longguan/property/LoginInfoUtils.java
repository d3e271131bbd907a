/*
 * Reads the signed-in user's state from shared preferences. The stored token decides whether the
 * user is logged in, the stored JSON is parsed into the profile, and the real-name check uses
 * both, opening the login screen for a logged-out user.
 */
package com.app.longguan.property;

import android.content.Intent;
import android.text.TextUtils;

import com.app.longguan.baselibrary.utils.GsonUtils;
import com.app.longguan.baselibrary.utils.SPUtils;
import com.app.longguan.property.activity.login.LoginNextActivity;
import com.app.longguan.property.entity.resp.RespLoginInfoEntity;

public class LoginInfoUtils {

    public static RespLoginInfoEntity.DataBean.UserInfoBean getLoginInfo() {
        String respLoginInfoEntityStr = SPUtils.getString(ProApplication.getAppConext(), "login_info");
        // Only null counts as absent; an empty string is still passed to Gson.
        if (respLoginInfoEntityStr != null) {
            return GsonUtils.GsonToBean(respLoginInfoEntityStr, RespLoginInfoEntity.DataBean.UserInfoBean.class);
        }
        return null;
    }

    public static String loginToken() {
        String token = SPUtils.getString(ProApplication.getAppConext(), "login_token");
        // A missing token and an empty one both become null, which isLogin relies on.
        if (!TextUtils.isEmpty(token)) {
            return token;
        }
        return null;
    }

    public static String getImToken() {
        String imToken = SPUtils.getString(ProApplication.getAppConext(), "im_token");
        if (imToken != null) {
            return imToken;
        }
        return null;
    }

    public static boolean isLogin() {
        return loginToken() != null;
    }

    public static boolean isRealName() {
        if (!isLogin()) {
            // The new-task flag is needed because the activity is started from the application
            // context, not from an activity.
            ProApplication.getAppConext().startActivity(new Intent(ProApplication.getAppConext(), LoginNextActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return false;
        }

        RespLoginInfoEntity.DataBean.UserInfoBean userInfo = LoginInfoUtils.getLoginInfo();
        // Verified means the stored flag equals "1"; any other value, null included, counts as
        // unverified.
        if (userInfo.getIs_verified() != null && "1".equals(userInfo.getIs_verified())) {
            return true;
        }
        return false;
    }
}
