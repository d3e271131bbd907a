/*
 * Registration screen that inflates activity_register and implements RegisterView, but its setup
 * hooks are empty and no presenter field is declared.
 */
package com.app.longguan.property.activity.login;

import android.os.Bundle;

import com.app.longguan.property.R;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.transfer.contract.login.RegisterContract;

/**
 * 注册
 */
public class RegisterActivity extends BaseMvpActivity implements RegisterContract.RegisterView {
    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {

    }

    @Override
    public void success(String message) {
        // Only dismisses the loading dialog; the message itself is not shown.
        loadingOnSuccess();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }
}
