/*
 * Shows a real-name prompt screen with no data to load. Its only action opens MyHouseActivity and
 * then calls AppManager's finishActivity, so starting the next screen happens before the finish
 * call.
 */
package com.app.longguan.property.activity.house;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.longguan.baselibrary.AppManager;
import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.property.R;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;

public class HouseEmptyActivity extends BaseMvpActivity {

    private TextView tvSubmit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_house_empty;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        setBarTile("实名认证");
        setBarLeftImage(view->{
            finish();
        });
        tvSubmit = (TextView) findViewById(R.id.tv_submit);

        tvSubmit.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                startActivity(new Intent(mContext,MyHouseActivity.class));
                AppManager.getInstance().finishActivity();
            }
        });
    }
}
