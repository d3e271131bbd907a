/*
 * Code-entry step of login: it reads the phone number from the Intent extra PHONE, shows it
 * masked, and starts a 60-second resend countdown on entry. When the VerifyCodeView reports a
 * complete code it drops the Rong IM session and calls LoginPresenter.login; the resend label
 * requests a new code only after the countdown has reset it. loginSuccess saves the session,
 * closes both login screens and reconnects Rong IM, while onDestroy disposes the latest countdown.
 */
package com.app.longguan.property.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.longguan.baselibrary.AppManager;
import com.app.longguan.baselibrary.bus.LiveDataBus;
import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.baselibrary.utils.GsonUtils;
import com.app.longguan.property.ConfigConstants;
import com.app.longguan.property.MainActivity;
import com.app.longguan.property.R;
import com.app.longguan.property.apply.RongUtils;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.base.basemvp.InjectPresenter;
import com.app.longguan.property.entity.resp.RespLoginInfoEntity;
import com.app.longguan.property.transfer.contract.login.LoginContract;
import com.app.longguan.property.transfer.presenter.login.LoginPresenter;
import com.app.longguan.property.view.VerifyCodeView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;

import java.util.concurrent.TimeUnit;

/**
 * 输入验证码界面
 */
public class LoginOkActivity extends BaseMvpActivity implements LoginContract.LoginView {
    /**
     * Intent extra key under which the starting screen must put the phone number; initData reads
     * it without a null check.
     */
    public static String PHONE = "phone";
    private TextView tvPhone;
    private VerifyCodeView vCv;
    private TextView tvGetCode;
    private Disposable sendCodeDisposable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_ok;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Relies on initView having already assigned tvPhone, vCv and tvGetCode. Masking keeps the
        // first 3 characters and everything from index 7, so 13812345678 shows as 138****5678; a
        // number shorter than 7 characters makes substring throw.
        phone = getIntent().getStringExtra(PHONE);
        String head = phone.substring(0, 3);
        String tail = phone.substring(7, phone.length());
        String finalPhone = head + "****" + tail;
        tvPhone.setText("验证码已发送至" + finalPhone);

        // This screen starts the countdown itself but sends no code request on entry. Ticks show
        // 60 down to 1, and completion restores the idle text that the resend click checks for.
        sendCodeDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .take(60)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    long time = 60 - aLong;
                    tvGetCode.setText(time + "秒后重新获取验证码");
                }, throwable -> {
                }, () -> {
                    tvGetCode.setText("发送验证码");
                });

        // Every time the view reports a complete code, a login is sent with it; invalidContent is
        // ignored.
        vCv.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                String content = vCv.getEditContent();
                loadingDialog();
                //断开融云登录
                RongIM.getInstance().disconnect();
                loginPresenter.login(phone, "1", content);
            }

            @Override
            public void invalidContent() {

            }
        });

        tvGetCode.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                // A new code is requested and a new countdown starts only after the previous one
                // has completed and reset the label, so only one runs at a time.
                if ("发送验证码".equals(tvGetCode.getText().toString())) {
                    // The new countdown replaces sendCodeDisposable; the guard means the previous
                    // one has already completed, so none is left running.
                    loginPresenter.loginSendcaptcha(phone);
                    /**
                     * 发送验证码
                     */
                    sendCodeDisposable = Observable.interval(1, TimeUnit.SECONDS)
                            .take(60)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> {
                                long time = 60 - aLong;
                                tvGetCode.setText(time + "秒后重新获取验证码");
                            }, throwable -> {
                            }, () -> {
                                tvGetCode.setText("发送验证码");
                            });
                }
            }
        });
    }

    @Override
    protected void initView() {
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        vCv = (VerifyCodeView) findViewById(R.id.v_cv);
        tvGetCode = (TextView) findViewById(R.id.tv_getCode);
        setBarLeftImage(v -> finish());
    }


    @InjectPresenter
    LoginPresenter loginPresenter;
    String phone;

    /**
     * Send-code replies show nothing on this screen, and since the resend path opens no loading
     * dialog there is none to dismiss.
     */
    @Override
    public void success(String message) {
    }

    @Override
    public void loginSuccess(RespLoginInfoEntity respLoginInfoEntity) {
        loadingOnSuccess();
        // Posts 1 on LOGIN_STATE, then stores the user info JSON, token and IM token, the same
        // handling as on the phone screen.
        LiveDataBus.get().with("LOGIN_STATE").postValue(1);
        RespLoginInfoEntity.DataBean data = respLoginInfoEntity.getData();
        String im_token = data.getUser_info().getIm_token();
        ConfigConstants.saveLoginInfo(GsonUtils.GsonString(data.getUser_info()), data.getToken(), data.getUser_info().getIm_token());
        showBaseToast("登录成功!");
        // Both login screens are finished before finishOtherActivity is called with MainActivity
        // as the screen to keep.
        AppManager.getInstance().finishActivity(LoginNextActivity.class);
        AppManager.getInstance().finishActivity(LoginOkActivity.class);
        AppManager.getInstance().finishOtherActivity(MainActivity.class);

        //注册过后融云关联账号
        RongUtils.getInstance().rongIMConnect(im_token, mContext);
    }

    @Override
    protected void onDestroy() {
        // Only the most recent countdown is held, which is enough because a new one starts only
        // after the previous one has completed.
        if (sendCodeDisposable != null) {
            sendCodeDisposable.dispose();
            sendCodeDisposable = null;
        }
        super.onDestroy();
    }
}
