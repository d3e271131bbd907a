/*
 * Phone-and-code login screen: a guarded button asks LoginPresenter to send an SMS code and runs a
 * 60-second countdown on its own label, and the submit button checks agreement, phone format and a
 * non-empty code before calling login. The presenter answers through the LoginView callbacks
 * success and loginSuccess, which dismiss the loading dialog the buttons opened. On login the user
 * info, token and IM token are saved, a login flag is posted on LiveDataBus, other screens are
 * closed and Rong IM is connected with the new token. The countdown subscription is kept in a
 * field so onDestroy can dispose it.
 */
package com.app.longguan.property.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.app.longguan.baselibrary.AppManager;
import com.app.longguan.baselibrary.bus.LiveDataBus;
import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.baselibrary.utils.GsonUtils;
import com.app.longguan.baselibrary.utils.RegexUtils;
import com.app.longguan.property.ConfigConstants;
import com.app.longguan.property.MainActivity;
import com.app.longguan.property.R;
import com.app.longguan.property.activity.com.WebViewActivity;
import com.app.longguan.property.apply.RongUtils;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.base.basemvp.InjectPresenter;
import com.app.longguan.property.entity.comm.WebViewBean;
import com.app.longguan.property.entity.resp.RespLoginInfoEntity;
import com.app.longguan.property.transfer.contract.login.LoginContract;
import com.app.longguan.property.transfer.presenter.login.LoginPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;

import java.util.concurrent.TimeUnit;

/**
 * 输入手机号界面
 */
public class LoginNextActivity extends BaseMvpActivity implements LoginContract.LoginView {
    private TextView tvAgree;
    private TextView tvGetCode;
    /**
     * Holds the running countdown so onDestroy can stop it; null until the first code request and
     * again after disposal.
     */
    private Disposable sendCodeDisposable;
    private CheckBox cbAgree;
    private TextView tvSubmit;
    /**
     * Receives the send-code and login requests; its replies arrive in success and loginSuccess.
     */
    @InjectPresenter
    LoginPresenter loginPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_next;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    private EditText edtTel;
    private EditText edtCode;
    /**
     * Phone number as read at submit time; unlike the code-request path, it is taken from the
     * field without trimming.
     */
    String phone;

    @Override
    protected void initView() {
        edtTel = (EditText) findViewById(R.id.edt_tel);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        cbAgree = (CheckBox) findViewById(R.id.cb_agree);
        tvAgree = (TextView) findViewById(R.id.tv_agree);
        tvGetCode = (TextView) findViewById(R.id.tv_getCode);
        edtCode = (EditText) findViewById(R.id.edt_code);
        setBarLeftImage(v -> finish());

        /**
         * 发送验证码
         */
        tvGetCode.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Trimmed before the simple mobile-number check, so stray spaces around an
                // otherwise valid number do not reject it.
                String tel = edtTel.getText().toString().trim();
                if (!RegexUtils.isMobileSimple(tel)) {
                    showBaseToast("请输入正确的手机号码!");
                    return;
                }

                // While the countdown runs the label shows a value such as "42(s)", so a click
                // then returns here; only the idle text, restored by the completion handler, lets
                // a new request start.
                if (!"获取验证码".equals(tvGetCode.getText().toString().trim())) {
                    return;
                }

                /**
                 * 发送验证码
                 */
                sendCodeDisposable = Observable.interval(1, TimeUnit.SECONDS)
                        .take(60)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            long time = 60 - aLong;
                            tvGetCode.setText(time+"(s)");
                        }, throwable -> {
                        }, () -> {
                            tvGetCode.setText("获取验证码");
                        });

                //断开RongIM连接
                RongIM.getInstance().disconnect();
                // The loading dialog opened here is dismissed in success when the presenter
                // reports the code request.
                loadingDialog();
                loginPresenter.loginSendcaptcha(tel);
            }
        });

        // The spans rely on exact character offsets in this text: "我已阅读并同意" takes indices 0 to 6,
        // so 《服务协议》 spans 7 to 13 (end exclusive), 和 sits at 13 and 《隐私保护协议》 spans 14 to 22.
        // Changing the wording means updating these offsets.
        SpannableString spannableString = new SpannableString("我已阅读并同意《服务协议》和《隐私保护协议》");
        spannableString.setSpan(new MyClickableSpan("《服务协议》"), 7, 13, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new MyClickableSpan("《隐私保护协议》"), 14, 22, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // LinkMovementMethod is what routes taps to the ClickableSpans; without it the links are
        // only styled text.
        tvAgree.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgree.setText(spannableString);
        /**
         * 提交
         */
        tvSubmit.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                phone = edtTel.getText().toString();
                String yzm = edtCode.getText().toString().trim();
                // Checks run in a fixed order, agreement box, then phone format, then a non-empty
                // code, and only the first failure is reported by toast.
                if (cbAgree.isChecked()) {
                    if (RegexUtils.isMobileSimple(phone)) {
                        if (TextUtils.isEmpty(yzm)) {
                            showBaseToast("请填写验证码!");
                            return;
                        }
                        //断开RongIM连接
                        RongIM.getInstance().disconnect();
                        loadingDialog();
                        // The second argument is always the literal "1"; a successful result comes
                        // back through loginSuccess.
                        loginPresenter.login(phone, "1", yzm);

                    } else {
                        showBaseToast("请输入正确的手机号码!");
                    }
                } else {
                    showBaseToast("请阅读并同意用户协议!");
                }
            }
        });

    }

    /**
     * Link span for one agreement title; its content decides which page opens, so it must equal,
     * after trimming, one of the titles compared in onClick.
     */
    class MyClickableSpan extends ClickableSpan {

        private String content;
        private Intent mIntent;

        public MyClickableSpan(String content) {
            this.content = content;
        }

        /**
         * Draws the link in the theme colour with no underline or shadow.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
            ds.setColor(getResources().getColor(R.color.color_theme));
            ds.clearShadowLayer();

        }

        @Override
        public void onClick(View widget) {
            // Sets the tap highlight to transparent so a pressed link shows no coloured
            // background.
            if (widget instanceof TextView) {
                ((TextView) widget).setHighlightColor(getResources().getColor(android.R.color.transparent));
            }
            if ("《服务协议》".equals(content.trim())) {
                WebViewBean webViewBean = new WebViewBean();
                webViewBean.setTitle("《服务协议》");
                webViewBean.setUrl("https://h5.example/userservices.html");
                mIntent = new Intent(mContext, WebViewActivity.class);
                mIntent.putExtra("WEBVIEW", webViewBean);
                startActivity(mIntent);
                return;
            }
            // The privacy span opens a page titled 《隐私政策》 rather than its own text; content
            // matching neither title does nothing.
            if ("《隐私保护协议》".equals(content.trim())) {
                WebViewBean webViewBean = new WebViewBean();
                webViewBean.setTitle("《隐私政策》");
                webViewBean.setUrl("https://h5.example/privacy.html");
                mIntent = new Intent(mContext, WebViewActivity.class);
                mIntent.putExtra("WEBVIEW", webViewBean);
                startActivity(mIntent);
                return;
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Disposing stops further ticks, whose callbacks would otherwise keep setting text on this
        // destroyed activity's label.
        if (sendCodeDisposable != null) {
            sendCodeDisposable.dispose();
            sendCodeDisposable = null;
        }
        super.onDestroy();
    }

    @Override
    protected void setSwipeBackHelper() {

    }

    @Override
    public void success(String message) {
        loadingOnSuccess();
        showBaseToast(message);
    }

    @Override
    public void loginSuccess(RespLoginInfoEntity respLoginInfoEntity) {
        loadingOnSuccess();
        // Posts 1 on the LOGIN_STATE channel so observers of that key learn a login happened.
        LiveDataBus.get().with("LOGIN_STATE").postValue(1);
        RespLoginInfoEntity.DataBean data = respLoginInfoEntity.getData();
        String im_token = data.getUser_info().getIm_token();
        // Persists the user info as JSON together with the session token and IM token; the IM
        // token is also kept in im_token for the connect call at the end.
        ConfigConstants.saveLoginInfo(GsonUtils.GsonString(data.getUser_info()), data.getToken(), data.getUser_info().getIm_token());
        showBaseToast("登录成功!");
        // Closes this screen through AppManager, then calls finishOtherActivity with MainActivity
        // as the screen to keep.
        AppManager.getInstance().finishActivity(LoginNextActivity.class);
        AppManager.getInstance().finishOtherActivity(MainActivity.class);

        //注册过后融云关联账号
        RongUtils.getInstance().rongIMConnect(im_token, mContext);
    }

}
