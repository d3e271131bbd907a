/*
 * Login screen that only inflates activity_login through getLayoutId; initData, initView and the
 * swipe-back hook are empty, so it adds no behaviour of its own.
 */
package com.app.longguan.property.activity.login;

import android.os.Bundle;

import com.app.longguan.property.R;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;

/**
 * 登录
 */
public class LoginActivity extends BaseMvpActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {

    }


    @Override
    protected void setSwipeBackHelper() {

    }

}
