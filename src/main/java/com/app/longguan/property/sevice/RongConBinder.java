/*
 * Binder returned by RongConService. Its start() opens the RongCloud IM connection with the stored
 * IM token, and its stop() cancels and clears the countdown timer field when one is set.
 */
package com.app.longguan.property.sevice;

import android.os.Binder;
import android.os.CountDownTimer;

import com.app.longguan.property.LoginInfoUtils;
import com.app.longguan.property.ProApplication;
import com.app.longguan.property.apply.RongUtils;

public class RongConBinder extends Binder {

    private CountDownTimer countDownTimer;

    public RongConBinder() {
    }

    public void start() {
        startTask();
    }
    private void startTask() {
        // With no logged-in user nothing is connected, and a later start() is needed to connect.
        if (LoginInfoUtils.isLogin()) {
            System.out.println("融云连接");
            // 获得融云登录token
            String userImToken = LoginInfoUtils.getImToken();
            RongUtils.getInstance().rongIMConnect(userImToken, ProApplication.getAppConext());
        }
    }

    public void stop() {
        stopTask();
    }
    private void stopTask() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
