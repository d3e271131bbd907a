/*
 * Shows the success screen after a face payment, with two buttons that leave through the
 * AppManager stack. The done button closes FacePayActivity and then makes the no-argument
 * finishActivity call. The history button opens BillHistoryActivity and then makes the same
 * no-argument call. Unlike the parking version, nothing is posted on a LiveDataBus channel.
 */
package com.app.longguan.property.activity.com;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.longguan.baselibrary.AppManager;
import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.property.R;
import com.app.longguan.property.activity.bill.BillHistoryActivity;
import com.app.longguan.property.activity.guard.FacePayActivity;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;

public class PayOkActivity extends BaseMvpActivity {

    private TextView tvPayOk;
    private TextView tvPayHistory;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_ok;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        tvPayOk = (TextView) findViewById(R.id.tv_pay_ok);
        tvPayHistory = (TextView) findViewById(R.id.tv_pay_history);
        setBarTile("支付成功");
        setBarLeftImage(view -> finish());
        tvPayOk.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                AppManager.getInstance().finishActivity(FacePayActivity.class);
                AppManager.getInstance().finishActivity();
            }
        });
        tvPayHistory.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(mContext, BillHistoryActivity.class);
                // The history screen is started before the no-argument AppManager finish call
                // runs.
                startActivity(intent);
                AppManager.getInstance().finishActivity();
            }
        });
    }
}
