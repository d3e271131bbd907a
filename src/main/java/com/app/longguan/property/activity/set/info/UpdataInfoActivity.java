/*
 * Edits one text field of the user profile, described by an UpdateInfoBean passed in the launching
 * intent. The bean sets the label, bar title and input hint. On submit, only type 1 (the nickname)
 * is handled: the trimmed text is sent with the stored sex. As on the sex screen, a successful
 * update triggers loginInfo, and successInfo saves the refreshed data and closes the screen.
 */
package com.app.longguan.property.activity.set.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.longguan.baselibrary.AppManager;
import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.baselibrary.utils.GsonUtils;
import com.app.longguan.property.ConfigConstants;
import com.app.longguan.property.LoginInfoUtils;
import com.app.longguan.property.R;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.base.basemvp.InjectPresenter;
import com.app.longguan.property.entity.comm.UpdateInfoBean;
import com.app.longguan.property.entity.resp.RespLoginInfoEntity;
import com.app.longguan.property.entity.resp.RespUserInfoEntity;
import com.app.longguan.property.transfer.contract.user.UserInfoContract;
import com.app.longguan.property.transfer.presenter.user.UserInfoPresenter;

/**
 * 单个属性修改
 */
public class UpdataInfoActivity extends BaseMvpActivity implements UserInfoContract.UserInfoView {

    @InjectPresenter
    UserInfoPresenter userInfoPresenter;
    private TextView tvOk;
    private EditText edtInputLine;
    /**
     * Read from the intent in initData; if the extra is missing it stays null, and submit then
     * does nothing.
     */
    private UpdateInfoBean infoBean;
    private TextView tvLabel;//标签

    @Override
    public void initData(Bundle savedInstanceState) {
        // Needs tvLabel and edtInputLine to be set already by initView, since they are used
        // straight away.
        infoBean = (UpdateInfoBean) getIntent().getSerializableExtra(UserInfoActivity.INFO);
        tvLabel.setText(infoBean.getLabel());
        setBarTile(infoBean.getTitle());
        edtInputLine.setHint(infoBean.getName());
    }

    @Override
    protected void initView() {
        tvOk = (TextView) findViewById(R.id.tv_ok);
        edtInputLine = (EditText) findViewById(R.id.edt_input_line);
        tvLabel=(TextView)findViewById(R.id.tv_label);
        setBarLeftImage(v -> {
            finish();
        });

        //提交
        tvOk.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (infoBean != null) {
                    //昵称
                    if (infoBean.getType() == 1) {
                        // Blank or whitespace-only input, such as "   ", trims to empty and is
                        // rejected before any request or loading dialog.
                        if (TextUtils.isEmpty(edtInputLine.getText().toString().trim())) {
                            showBaseToast("用户昵称不能为空!");
                        } else {
                            loadingDialog();
                            RespLoginInfoEntity.DataBean.UserInfoBean userInfoBean = LoginInfoUtils.getLoginInfo();
                            // The stored sex is passed back so this update changes only the
                            // nickname.
                            userInfoPresenter.updateinfo(edtInputLine.getText().toString().trim(), null, userInfoBean.getSex());
                        }
                    }

                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_updata_info;
    }

    /**
     * Same chain as the sex screen: end loading, show the message, then fetch fresh user info.
     */
    @Override
    public void successView(String msg) {
        loadingOnSuccess();
        showBaseToast(msg);
        userInfoPresenter.loginInfo();
    }

    @Override
    public void successInfo(RespUserInfoEntity datas) {
        Object userInfoBean = datas.getData();
        System.out.println("===========用户"+GsonUtils.GsonString(userInfoBean));
        // The payload is saved only when it is not empty; the screen closes regardless.
        if (!GsonUtils.isEmpty(userInfoBean)) {
            ConfigConstants.saveLoginInfo(GsonUtils.GsonString(userInfoBean), null, null);
        }
        AppManager.getInstance().finishActivity(this);
    }
}
