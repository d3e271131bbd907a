/*
 * Shows the success screen after a parking payment and offers two ways out through the AppManager
 * activity stack. The done button posts the value 1 on the LV_PARKLOT_REFRESH LiveDataBus channel,
 * closes MainRenewActivity and then makes AppManager's no-argument finishActivity call. The
 * history button opens CarManageActivity and then closes the stacked purchase screens. The back
 * arrow only finishes this screen.
 */
package com.app.longguan.property.activity.com;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.longguan.baselibrary.AppManager;
import com.app.longguan.baselibrary.bus.LiveDataBus;
import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.property.R;
import com.app.longguan.property.activity.car.CarManageActivity;
import com.app.longguan.property.activity.car.MainRenewActivity;
import com.app.longguan.property.activity.car.ParkingBillActivity;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;

public class PayCarOkActivity extends BaseMvpActivity {

    private TextView tvPayOk;
    private TextView tvPayHistory;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_car_ok;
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
                // The refresh is posted before any screen closes, so subscribers to the channel
                // receive the value 1 even as the purchase screens are torn down.
                LiveDataBus.get().with("LV_PARKLOT_REFRESH").postValue(1);
                //关闭购买界面
                AppManager.getInstance().finishActivity(MainRenewActivity.class);
                AppManager.getInstance().finishActivity();
            }
        });

        tvPayHistory.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(mContext, CarManageActivity.class);
                // The car management screen is started first, and only then are this screen,
                // MainRenewActivity and ParkingBillActivity closed through AppManager.
                startActivity(intent);
                //关闭界面
                AppManager.getInstance().finishActivity();
                AppManager.getInstance().finishActivity(MainRenewActivity.class);
                AppManager.getInstance().finishActivity(ParkingBillActivity.class);
            }
        });
    }

}
