/*
 * Collects a name and ID-card number, submits them for real-name verification, then reloads the
 * user's info and saves it before closing the screen. Control runs from the submit tap to
 * userVerify, then success, then loginInfo, then successInfo, so the saved profile is refreshed
 * only after verification reports success. initData attaches the click handler to views looked up
 * in initView, so initView has to run first.
 */
package com.app.longguan.property.activity.set.realname;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.app.longguan.baselibrary.AppManager;
import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.baselibrary.utils.GsonUtils;
import com.app.longguan.property.ConfigConstants;
import com.app.longguan.property.R;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.base.basemvp.InjectPresenter;
import com.app.longguan.property.entity.resp.RespUserInfoEntity;
import com.app.longguan.property.transfer.contract.user.RealNameContract;
import com.app.longguan.property.transfer.contract.user.UserInfoContract;
import com.app.longguan.property.transfer.presenter.user.RealNamePresenter;
import com.app.longguan.property.transfer.presenter.user.UserInfoPresenter;

public class RealNameActivity extends BaseMvpActivity implements RealNameContract.RealNameView, UserInfoContract.UserInfoView {

    @InjectPresenter
    RealNamePresenter realNamePresenter;
    @InjectPresenter
    UserInfoPresenter userInfoPresenter;

    private TextView tvName, tvCard, tvSubmit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_real_name;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The checks run in order, name first and then ID number, and only the first missing field
        // is reported. Both values are trimmed, so input made only of spaces counts as empty.
        tvSubmit.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                String name = tvName.getText().toString().trim();
                String card = tvCard.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    showBaseToast("请输入姓名!");
                } else if (TextUtils.isEmpty(card)) {
                    showBaseToast("请输入身份证号!");
                } else {
                    // loadingOnSuccess is called in success and again in successInfo.
                    loadingDialog();
                    realNamePresenter.userVerify(name, card);
                }
            }
        });

    }

    @Override
    protected void initView() {
        tvName = findViewById(R.id.tv_name);
        tvCard = findViewById(R.id.tv_card);
        tvSubmit = findViewById(R.id.tv_submit);
        setBarTile("实名认证");
        setBarLeftImage(v -> finish());
    }

    @Override
    public void successView(String data) {

    }

    @Override
    public void success(String data) {
        loadingOnSuccess();
        showBaseToast(data);
        // Verification alone does not update the saved profile. This second request fetches fresh
        // user info, which successInfo then saves.
        userInfoPresenter.loginInfo();
    }

    @Override
    public void successInfo(RespUserInfoEntity data) {
        loadingOnSuccess();
        Object dataBean = data.getData();
        showBaseToast(data.getTips());
        System.out.println("===========用户"+ GsonUtils.GsonString(dataBean));
        // The info is saved as a JSON string only when the data is not empty. The screen closes
        // either way, so an empty reply leaves the previously saved info in place.
        if (!GsonUtils.isEmpty(dataBean)) {
            ConfigConstants.saveLoginInfo(GsonUtils.GsonString(dataBean),null,null);
        }
        AppManager.getInstance().finishActivity(RealNameActivity.class);
    }
}
