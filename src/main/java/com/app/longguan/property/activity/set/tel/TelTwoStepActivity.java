/*
 * Middle step of changing the phone number. It shows the current number from the saved login info,
 * takes a new number, and passes it to TelThirdActivity if it passes the simple mobile-number
 * check. It makes no request of its own and stays open behind the next screen, which closes it
 * after a successful bind.
 */
package com.app.longguan.property.activity.set.tel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.baselibrary.utils.RegexUtils;
import com.app.longguan.property.LoginInfoUtils;
import com.app.longguan.property.R;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.entity.resp.RespLoginInfoEntity;

public class TelTwoStepActivity extends BaseMvpActivity {

    private TextView tvOld, tvSubmit;
    private EditText edtTel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tel_two_step;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        tvOld = findViewById(R.id.tv_old);
        edtTel = findViewById(R.id.edt_tel);
        tvSubmit = findViewById(R.id.tv_submit);
        setBarTile("更换手机号");
        setBarLeftImage(v -> finish());

        RespLoginInfoEntity.DataBean.UserInfoBean loginInfo = LoginInfoUtils.getLoginInfo();
        tvOld.setText("当前手机号：" + loginInfo.getPhone() + "，绑定新手机号后下次登录可使用新手机号登录");
        tvSubmit.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                String tel = edtTel.getText().toString().trim();
                // The number is trimmed before the check, so surrounding spaces are accepted.
                // Anything that fails RegexUtils.isMobileSimple only shows a toast and stays on
                // this screen.
                if (RegexUtils.isMobileSimple(tel)) {
                    Intent intent = new Intent(mContext, TelThirdActivity.class);
                    intent.putExtra(TelThirdActivity.PHONE, tel);
                    startActivity(intent);
                } else {
                    showBaseToast("请输入合适的手机号码!");
                }
            }
        });
    }
}
