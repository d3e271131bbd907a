/*
 * A screen with one binding button that checks LoginInfoUtils.isRealName() and opens
 * MyHouseActivity when it is true and RealNameActivity otherwise.
 */
package com.app.longguan.property.activity.guard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.property.LoginInfoUtils;
import com.app.longguan.property.R;
import com.app.longguan.property.activity.house.MyHouseActivity;
import com.app.longguan.property.activity.set.realname.RealNameActivity;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;

public class GuardEmptyActivity extends BaseMvpActivity {
    private TextView tvBinding;
    private String type;
    public static final String TYPE = "TYPE";

    @Override
    public void initData(Bundle savedInstanceState) {
        // The extra is cast to String, so a caller that stores another Serializable type under
        // TYPE causes a ClassCastException here.
        type = (String) getIntent().getSerializableExtra(TYPE);
        if ("1".equals(type)) {

        } else if ("2".equals(type)) {

        }

    }

    @Override
    protected void initView() {
        tvBinding = findViewById(R.id.tv_binding);
        setBarTile("我的门禁");
        setBarLeftImage(view -> finish());
        tvBinding.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (LoginInfoUtils.isRealName()) {
                    startActivity(new Intent(mContext, MyHouseActivity.class));
                } else {
                    startActivity(new Intent(mContext, RealNameActivity.class));
                }
                // The screen finishes after either start, so going back does not return here.
                finish();
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guard_empty;
    }
}
