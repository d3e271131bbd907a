/*
 * Last step of changing the phone number. The new number arrives as an intent extra, the user
 * requests a code for it and submits that code, and a successful bind reloads and saves the user's
 * info before this screen and TelTwoStepActivity are closed. A 60-second countdown on the
 * send-code label blocks repeat requests while it runs. Its subscription is held in
 * sendCodeDisposable and cut in onDestroy.
 */
package com.app.longguan.property.activity.set.tel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.longguan.baselibrary.AppManager;
import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.baselibrary.utils.GsonUtils;
import com.app.longguan.property.ConfigConstants;
import com.app.longguan.property.R;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.base.basemvp.InjectPresenter;
import com.app.longguan.property.entity.resp.RespUserInfoEntity;
import com.app.longguan.property.transfer.contract.user.TelVerifyContract;
import com.app.longguan.property.transfer.contract.user.UserInfoContract;
import com.app.longguan.property.transfer.presenter.user.TelVerifyPresenter;
import com.app.longguan.property.transfer.presenter.user.UserInfoPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class TelThirdActivity extends BaseMvpActivity implements TelVerifyContract.TelVerifyView, UserInfoContract.UserInfoView {

    /**
     * Extra key that TelTwoStepActivity uses to pass the new number to this screen.
     */
    public static String PHONE = "phone";
    @InjectPresenter
    TelVerifyPresenter telVerifyPresenter;
    @InjectPresenter
    UserInfoPresenter userInfoPresenter;

    private TextView tvOld, tvSubmit, tvCode;
    private EditText edtCode;
    private Disposable sendCodeDisposable;
    private String phone;


    @Override
    public int getLayoutId() {
        return R.layout.activity_tel_third;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // phone holds the number chosen in TelTwoStepActivity. Both the code request and the
        // update use it.
        phone = getIntent().getStringExtra(PHONE);
        tvOld.setText("当前手机号：" + phone + "，绑定新手机号后下次登录可使用新手机号登录");
        tvCode.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                // While a countdown is still running, a tap does nothing, so no second code is
                // requested within the 60 seconds. Once the countdown completes, the disposable
                // reports disposed and the next tap starts a new one.
                if (sendCodeDisposable != null && !sendCodeDisposable.isDisposed()) {
                    return;
                }
                //开启定时器
                sendCodeDisposable = Observable.interval(1, TimeUnit.SECONDS)
                        .take(60)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                (Long aLong) -> {
                                    System.out.println("====" + aLong);
                                    // interval emits 0, 1, 2… one value per second, starting after
                                    // the first second, and take(60) stops after 59. The label
                                    // therefore reads 60(s) down to 1(s); for example, tick 15
                                    // shows 45(s).
                                    long count = 60 - aLong;
                                    tvCode.setText(count + "(s)");
                                },
                                e -> {
                                },
                                () -> {
                                    // Runs after the 60th tick and restores the send label.
                                    tvCode.setText("发送验证码");
                                });

                loadingDialog();
                //发送验证码
                telVerifyPresenter.sendCaptchaUpdatePhone(phone);

            }
        });

        tvSubmit.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                String code = edtCode.getText().toString().trim();
                // Only emptiness is checked here. The code's length and format are not checked
                // before the request.
                if (!TextUtils.isEmpty(code)) {
                    loadingDialog();
                    telVerifyPresenter.updatephone(phone, code);
                } else {
                    showBaseToast("验证码不能为空");
                }
            }
        });

    }

    @Override
    protected void initView() {
        tvOld = findViewById(R.id.tv_old);
        edtCode = findViewById(R.id.edt_code);
        tvCode = findViewById(R.id.tv_code);
        tvSubmit = findViewById(R.id.tv_submit);
        setBarTile("更换手机号");
        setBarLeftImage(v -> finish());
    }

    @Override
    protected void onDestroy() {
        //切断连接
        if (null != sendCodeDisposable) {
            // Stops the ticks so they no longer write to tvCode after the screen is gone. Setting
            // the field to null also lets the click guard treat the timer as idle.
            sendCodeDisposable.dispose();
            sendCodeDisposable = null;
        }
        super.onDestroy();
    }

    @Override
    public void successView(String data) {

    }

    @Override
    public void success(String data) {
        loadingOnSuccess();
        showBaseToast(data);
    }

    @Override
    public void successCheck(String data) {

    }

    @Override
    public void successBind(String data) {
        loadingOnSuccess();
        showBaseToast(data);
        // Binding a new number changes the stored profile, so user info is fetched again and
        // successInfo saves it.
        userInfoPresenter.loginInfo();
    }

    @Override
    public void successInfo(RespUserInfoEntity data) {
        Object dataBean = data.getData();
        System.out.println("===========用户" + GsonUtils.GsonString(dataBean));
        if (!GsonUtils.isEmpty(dataBean)) {
            ConfigConstants.saveLoginInfo(GsonUtils.GsonString(dataBean), null, null);
        }
        // The info is saved first, then this screen is closed, and TelTwoStepActivity, which
        // opened it, is closed by class.
        AppManager.getInstance().finishActivity(this);
        AppManager.getInstance().finishActivity(TelTwoStepActivity.class);
    }
}
