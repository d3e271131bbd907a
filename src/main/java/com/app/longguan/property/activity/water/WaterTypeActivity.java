/*
 * Water-fee recharge menu: one row opens the ordinary water payment screen and the other opens the
 * smart-meter water screen. It loads no data, so initData has nothing to do.
 */
package com.app.longguan.property.activity.water;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.property.R;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;

public class WaterTypeActivity extends BaseMvpActivity {

    private LinearLayout lnCommWater, lnIntelWater;

    @Override
    public int getLayoutId() {
        return R.layout.activity_water_type;
    }

    @Override
    protected void initView() {
        lnCommWater = findViewById(R.id.ln_comm_water);
        lnIntelWater = findViewById(R.id.ln_intel_water);
        setBarTile("水费充值");
        setBarLeftImage(v -> {
            finish();
        });
        // Single-click listeners like these start one activity per tap; neither passes any extras.
        lnCommWater.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                startActivity(new Intent(mContext, CommWaterPayActivity.class));
            }
        });
        lnIntelWater.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                startActivity(new Intent(mContext, IntelWaterActivity.class));
            }
        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
