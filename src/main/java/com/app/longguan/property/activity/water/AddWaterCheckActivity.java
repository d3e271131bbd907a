/*
 * Shows the water meter found by the search screen and lets the user confirm adding it. initView
 * binds the text views and the add button. initData then fills those views from the device passed
 * in the intent and keeps its meter id. The add button sends that id to the presenter. successAdd
 * closes the loading dialog, shows the returned message and finishes the screen.
 */
package com.app.longguan.property.activity.water;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.app.longguan.baselibrary.AppManager;
import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.property.R;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.base.basemvp.InjectPresenter;
import com.app.longguan.property.entity.resp.water.RespWaterDeviceAssetListEntity;
import com.app.longguan.property.entity.resp.water.RespWaterDeviceDetailEntity;
import com.app.longguan.property.entity.resp.water.RespWaterDeviceEntity;
import com.app.longguan.property.entity.resp.water.RespWaterDeviceListEntity;
import com.app.longguan.property.transfer.contract.water.WaterInfoContract;
import com.app.longguan.property.transfer.presenter.water.WaterInfoPresenter;

public class AddWaterCheckActivity extends BaseMvpActivity implements WaterInfoContract.WaterInfoView {
    @InjectPresenter
    WaterInfoPresenter waterInfoPresenter;

    private TextView tvNumber, tvAddress, tvName, tvType;
    private TextView tvAdd;

    /**
     * Device passed by AddWaterActivity under WATER_INFO; stays null when the extra is missing.
     */
    private RespWaterDeviceEntity.DataBean dataBean;

    @Override
    public void initData(Bundle savedInstanceState) {
        // This writes to the text view fields, so initView must have bound them before it runs, or
        // setText would hit null fields.
        dataBean = (RespWaterDeviceEntity.DataBean) getIntent().getSerializableExtra(AddWaterActivity.WATER_INFO);
        if (dataBean != null) {
            tvNumber.setText(dataBean.getDevice_no());
            tvAddress.setText(dataBean.getAsset_title());
            tvName.setText(dataBean.getCustomer_name());
            tvType.setText(dataBean.getPayment_type());
            water_id = dataBean.getWatermeter_id();
        }
    }

    @Override
    protected void initView() {
        tvNumber = (TextView) findViewById(R.id.tv_number);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvType = (TextView) findViewById(R.id.tv_type);
        tvAdd = (TextView) findViewById(R.id.tv_add);

        setBarTile("添加智能水表");
        setBarLeftImage(view -> finish());

        tvAdd.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View view) {
                // isEmpty covers both a null id, when no device was passed, and an empty one; in
                // either case nothing is sent to the presenter.
                if (TextUtils.isEmpty(water_id)) {
                    showBaseToast("未找到添加的水表!");
                } else {
                    // The loading dialog opened here is closed by loadingOnSuccess in successAdd.
                    loadingDialog();
                    waterInfoPresenter.addWaterDevice(water_id);
                }
            }
        });

    }

    @Override
    public void successDeviceList(RespWaterDeviceListEntity result) {

    }

    @Override
    public void successSearch(RespWaterDeviceEntity result) {

    }

    /**
     * Meter id copied from dataBean in initData; it is null until then, and stays null if no
     * device arrived.
     */
    String water_id;

    @Override
    public void successAdd(String result) {
        loadingOnSuccess();
        showBaseToast(result);
        AppManager.getInstance().finishActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_water_check;
    }

    @Override
    public void successAssetList(RespWaterDeviceAssetListEntity result) {

    }

    @Override
    public void successDetail(RespWaterDeviceDetailEntity result) {

    }

    @Override
    public void successdelete(String result) {

    }
}
