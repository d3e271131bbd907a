/*
 * First step of changing the phone number. A verification code is requested for the current number
 * as soon as the screen opens, the user types it into a code input, and submitting sends it for
 * checking. A passing check opens the screen that asks for the new number. The typed code lives in
 * the code field: the input's completion callback fills it and the submit handler reads it.
 */
package com.app.longguan.property.activity.set.tel;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.app.longguan.baselibrary.AppManager;
import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.property.LoginInfoUtils;
import com.app.longguan.property.R;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.base.basemvp.InjectPresenter;
import com.app.longguan.property.entity.resp.RespLoginInfoEntity;
import com.app.longguan.property.transfer.contract.user.TelVerifyContract;
import com.app.longguan.property.transfer.presenter.user.TelVerifyPresenter;
import com.app.longguan.property.view.VerifyCodeView;

public class TelOneStepActivity extends BaseMvpActivity implements TelVerifyContract.TelVerifyView {

    @InjectPresenter
    TelVerifyPresenter telVerifyPresenter;
    private TextView tvTel, tvSubmit;
    private VerifyCodeView vcView;
    private String code;


    @Override
    public int getLayoutId() {
        return R.layout.activity_tel_one_step;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The request is made from initData with no tap needed, so each time this screen is
        // created a new code is requested.
        loadingDialog();
        telVerifyPresenter.sendcaptcha();
    }

    @Override
    protected void initView() {
        tvTel = findViewById(R.id.tv_tel);
        vcView = findViewById(R.id.vc_view);
        tvSubmit = findViewById(R.id.tv_submit);
        setBarTile("更换手机号");
        setBarLeftImage(v -> {
            finish();
        });
        RespLoginInfoEntity.DataBean.UserInfoBean loginInfo = LoginInfoUtils.getLoginInfo();
        // The number shown here comes from the saved login info, the same place TelTwoStepActivity
        // reads it from.
        tvTel.setText("验证码已发送至" + loginInfo.getPhone());
        vcView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                // code is set only when the input reports complete. If submit is pressed before
                // that, code is still null and submit asks for the code instead.
                code = vcView.getEditContent();
            }

            @Override
            public void invalidContent() {
            }
        });
        tvSubmit.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (TextUtils.isEmpty(code)) {
                    showBaseToast("验证码不能为空");
                    return;
                }
                loadingDialog();
                telVerifyPresenter.checkcaptcha(code);
            }
        });

    }

    /**
     * Ends the loading state, then shows the returned text as a toast.
     */
    @Override
    public void success(String data) {
        loadingOnSuccess();
        showBaseToast(data);
    }

    @Override
    public void successCheck(String data) {
        // Opens TelTwoStepActivity and then calls AppManager's no-argument finishActivity().
        // TelThirdActivity later closes TelTwoStepActivity by class, not this screen.
        startActivity(new Intent(mContext, TelTwoStepActivity.class));
        AppManager.getInstance().finishActivity();
    }

    @Override
    public void successBind(String data) {

    }
}
