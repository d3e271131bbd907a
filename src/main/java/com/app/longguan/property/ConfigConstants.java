/*
 * Supplies the server base URL, and saves or clears the login info, token and IM token through
 * SPUtils.
 */
package com.app.longguan.property;

import com.app.longguan.baselibrary.utils.SPUtils;

/**
 * 服务器地址与登录信息的保存
 */
public class ConfigConstants {

    /**
     * 接口地址，由系统属性 property.server.url 指定
     */
    public static String getBaseUrl() {
        // A local address is used when the system property is not set.
        return System.getProperty("property.server.url", "http://127.0.0.1:8090/");
    }

    /**
     * 保存登录信息；token、imToken 为 null 时保留已保存的值
     */
    public static void saveLoginInfo(String userInfoJson, String token, String imToken) {
        // This key is always written, so a null userInfoJson removes the saved login info.
        SPUtils.putString(ProApplication.getAppConext(), "login_info", userInfoJson);
        if (token != null) {
            SPUtils.putString(ProApplication.getAppConext(), "login_token", token);
        }
        if (imToken != null) {
            SPUtils.putString(ProApplication.getAppConext(), "im_token", imToken);
        }
    }

    public static void removeLoginInfo() {
        // Each key is removed with its own apply.
        SPUtils.remove("login_info");
        SPUtils.remove("login_token");
        SPUtils.remove("im_token");
    }
}
