/*
 * Lets the user pick one of three sex options, sends the choice to the server and then refreshes
 * the stored login info. A check change in the radio group starts the loading dialog and calls the
 * presenter's updateinfo. The presenter then reports back through successView, which requests the
 * user info with loginInfo. That reply arrives in successInfo, which saves it and closes the
 * screen. Each step is started by the callback before it, so the update must succeed before the
 * refresh and the close happen.
 */
package com.app.longguan.property.activity.set.info;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.app.longguan.baselibrary.AppManager;
import com.app.longguan.baselibrary.utils.GsonUtils;
import com.app.longguan.property.ConfigConstants;
import com.app.longguan.property.LoginInfoUtils;
import com.app.longguan.property.R;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.base.basemvp.InjectPresenter;
import com.app.longguan.property.entity.resp.RespLoginInfoEntity;
import com.app.longguan.property.entity.resp.RespUserInfoEntity;
import com.app.longguan.property.transfer.contract.user.UserInfoContract;
import com.app.longguan.property.transfer.presenter.user.UserInfoPresenter;

/**
 * 性别设置
 */
public class SexSettingActivity extends BaseMvpActivity implements UserInfoContract.UserInfoView {

    /**
     * Injected presenter; every call in this screen goes through it, and its results come back
     * through the two view callbacks below.
     */
    @InjectPresenter
    UserInfoPresenter userInfoPresenter;
    private RadioGroup rgGroup;
    private RadioButton rbMan;
    private RadioButton rbWoman;
    private RadioButton rbWz;

    @Override
    protected void initView() {
        setBarTile("性别");
        setBarLeftImage(v -> {
            finish();
        });
        rgGroup = (RadioGroup) findViewById(R.id.rg_group);
        rbMan = (RadioButton) findViewById(R.id.rb_man);
        rbWoman = (RadioButton) findViewById(R.id.rb_woman);
        rbWz = (RadioButton)findViewById(R.id.rb_wz);
        // Fires on any check change, so each new selection sends its own request at once, with no
        // confirm button.
        rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                loadingDialog();
                // The current username is read from the saved login info and passed back
                // unchanged, so only the sex field differs from the stored profile.
                RespLoginInfoEntity.DataBean.UserInfoBean userInfoBean = LoginInfoUtils.getLoginInfo();
                // Sex codes sent: man "1", woman "2", the third button "0"; any other id sends
                // nothing, yet the loading dialog has already been started.
                switch (checkedId) {
                    case R.id.rb_man:
                        userInfoPresenter.updateinfo(userInfoBean.getUsername(), null, "1");
                        break;
                    case R.id.rb_woman:
                        userInfoPresenter.updateinfo(userInfoBean.getUsername(), null, "2");
                        break;
                    case R.id.rb_wz:
                        userInfoPresenter.updateinfo(userInfoBean.getUsername(), null, "0");
                        break;
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sex_setting;
    }

    /**
     * Runs after updateinfo succeeds; it ends the loading state and shows the server message, then
     * chains to loginInfo so the local copy is refreshed.
     */
    @Override
    public void successView(String msg) {
        loadingOnSuccess();
        showBaseToast(msg);
        userInfoPresenter.loginInfo();
    }

    @Override
    public void successInfo(RespUserInfoEntity datas) {
        // Saves only a non-empty payload; the screen is closed either way, so an empty reply
        // leaves the old login info in place.
        if (!GsonUtils.isEmpty(datas.getData())) {
            ConfigConstants.saveLoginInfo(GsonUtils.GsonString(datas.getData()), null, null);
        }
        AppManager.getInstance().finishActivity(this);
    }
}
