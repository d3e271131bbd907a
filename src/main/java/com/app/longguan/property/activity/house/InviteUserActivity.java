/*
 * Invites a phone number to join the house whose bind id and address come from
 * ManageUserActivity's extras, as either family or tenant. initData writes to tvAddress, so it
 * relies on initView having run first. A valid number is sent through holderInvite. successInvite
 * hides the form and shows a result panel, and the second-invite button swaps the two back.
 */
package com.app.longguan.property.activity.house;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.baselibrary.utils.RegexUtils;
import com.app.longguan.property.R;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.base.basemvp.InjectPresenter;
import com.app.longguan.property.transfer.contract.house.InviteContract;
import com.app.longguan.property.transfer.presenter.house.InvitePresenter;

public class InviteUserActivity extends BaseMvpActivity implements InviteContract.InviteView {

    @InjectPresenter
    InvitePresenter invitePresenter;

    private String bind_address;
    private String bind_id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_user;
    }

    private TextView tvAddress;

    private EditText edtPhone;

    private RadioGroup rgIdentity;

    private RadioButton rbFamily;

    private RadioButton rbTenant;

    private TextView tvInvite;
    private RelativeLayout rlRootInvite;
    private LinearLayout lnRootShow;

    private TextView tvTwoInvite;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The extra keys are ManageUserActivity's static fields, so the two screens must keep
        // using the same names.
        bind_id = getIntent().getStringExtra(ManageUserActivity.BIND_ID);
        bind_address = getIntent().getStringExtra(ManageUserActivity.BIND_ADDRESS);
        if(!TextUtils.isEmpty(bind_address)){
           tvAddress.setText(bind_address);
        }
    }

    @Override
    protected void initView() {
        tvAddress = (TextView) findViewById(R.id.tv_address);
        edtPhone = (EditText) findViewById(R.id.edt_phone);
        rgIdentity = (RadioGroup) findViewById(R.id.rg_identity);
        rbFamily = (RadioButton) findViewById(R.id.rb_family);
        rbTenant = (RadioButton) findViewById(R.id.rb_tenant);
        tvInvite = (TextView) findViewById(R.id.tv_invite);
        rlRootInvite = (RelativeLayout) findViewById(R.id.rl_root_invite);
        lnRootShow = (LinearLayout)findViewById(R.id.ln_root_show);
        tvTwoInvite = (TextView)findViewById(R.id.tv_two_invite);
        setBarTile("入住邀请");
        setBarLeftImage(view -> {
            finish();
        });

        tvInvite.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                String phone = edtPhone.getText().toString().trim();
                // The phone is trimmed before the check, so surrounding spaces do not cause a
                // rejection.
                if(RegexUtils.isMobileSimple(phone)){

                    loadingDialog();
                    String identity;
                    // Any state other than family being checked, including neither button checked,
                    // sends "3".
                    if(rbFamily.isChecked()){
                        identity = "2";
                    }else{
                        identity = "3";
                    }
                    invitePresenter.holderInvite(bind_id,phone,identity);
                }else{
                    showBaseToast("请填写正确的手机号码!");
                }
            }
        });

        tvTwoInvite.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
               // Restores the form for another invite; edtPhone is not cleared, so the previous
               // number is still filled in.
               lnRootShow.setVisibility(View.GONE);
               rlRootInvite.setVisibility(View.VISIBLE);
               tvInvite.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void successInvite(String tips) {
        // Closes the dialog opened on click, shows the server tips, then hides the form and the
        // invite button behind the result panel.
        loadingOnSuccess();
        showBaseToast(tips);
        lnRootShow.setVisibility(View.VISIBLE);
        rlRootInvite.setVisibility(View.GONE);
        tvInvite.setVisibility(View.GONE);
    }

    @Override
    public void successConfirm(String tips) {

    }
}
