/*
 * Shows the user's smart water meters as a list and refreshes it from the server. The list is
 * loaded in initData, again on every onResume, and after a delete succeeds. Tapping a row opens
 * the detail screen with that row's data, and the add button opens AddWaterActivity. Both empty
 * and non-empty replies reset the adapter, so the rows always match the latest response.
 */
package com.app.longguan.property.activity.water;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.baselibrary.utils.GsonUtils;
import com.app.longguan.baselibrary.utils.LogUtils;
import com.app.longguan.property.R;
import com.app.longguan.property.base.BaseRcyAdapter;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.base.basemvp.InjectPresenter;
import com.app.longguan.property.entity.resp.water.RespWaterDeviceAssetListEntity;
import com.app.longguan.property.entity.resp.water.RespWaterDeviceDetailEntity;
import com.app.longguan.property.entity.resp.water.RespWaterDeviceEntity;
import com.app.longguan.property.entity.resp.water.RespWaterDeviceListEntity;
import com.app.longguan.property.transfer.contract.water.WaterInfoContract;
import com.app.longguan.property.transfer.presenter.water.WaterInfoPresenter;

import java.util.ArrayList;

/**
 * 智能水表页面
 */
public class IntelWaterActivity extends BaseMvpActivity implements WaterInfoContract.WaterInfoView {

    private RecyclerView rcyItem;
    private TextView tvAdd;
    private BaseRcyAdapter itemAdapter;

    @InjectPresenter
    WaterInfoPresenter waterInfoPresenter;
    public static String WATER_PAY = "WATER_PAY";


    /**
     * Reloads on every return to the screen, so meters added or changed on another screen show up.
     * The null check covers the case where the presenter is not yet injected.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(waterInfoPresenter != null)
            waterInfoPresenter.waterDeviceList();
        LogUtils.error("onResume");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        loadingDialog();
        waterInfoPresenter.waterDeviceList();
    }

    @Override
    protected void initView() {
        rcyItem = (RecyclerView) findViewById(R.id.rcy_item);
        tvAdd = (TextView) findViewById(R.id.tv_add);


        setBarTile("智能水表");
        setBarLeftImage(view -> finish());
        tvAdd.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                startActivity(new Intent(mContext, AddWaterActivity.class));
            }
        });

        initRecyItem();
    }

    private void initRecyItem() {
        rcyItem.setLayoutManager(new LinearLayoutManager(mContext));

        itemAdapter = new BaseRcyAdapter(null,R.layout.adapter_water_intelwater_main) {
            @Override
            public void bindView(BaseViewHolder holder, int position) {
                // The row's DataBean is passed as the "WATER_INFO" extra, so it must be a type
                // that Intent.putExtra accepts, such as Serializable or Parcelable.
                RespWaterDeviceListEntity.DataBean dataBean = (RespWaterDeviceListEntity.DataBean) getmData().get(position);
                holder.setText(R.id.tv_ada_name,dataBean.getAsset_title());
                holder.setText(R.id.tv_ada_number,"ID: " + dataBean.getDevice_no());
                holder.itemView.setOnClickListener(new ViewOnClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        Intent intent = new Intent(mContext,IntelWaterDetailActivity.class);
                        intent.putExtra("WATER_INFO",dataBean);
                        startActivity(intent);
                    }
                });
            }
        };
        rcyItem.setAdapter(itemAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_intel_water;
    }



    /**
     * Only the device list and delete callbacks are used here.
     */
    @Override
    public void successAdd(String msg) {

    }

    @Override
    public void successAssetList(RespWaterDeviceAssetListEntity respWaterDeviceAssetListEntity) {

    }

    @Override
    public void successDeviceList(RespWaterDeviceListEntity respWaterDeviceListEntity) {
        // Both empty cases clear the adapter, so rows from an earlier load do not stay on screen
        // behind the empty-state page.
        loadingOnSuccess();
        Object data = respWaterDeviceListEntity.getData();
        if(GsonUtils.isEmpty(data)){
            showBaseToast("暂无智能水表，请添加智能水表！");
            setStatePager();
            itemAdapter.setmData(null);
            return;
        }

        ArrayList<RespWaterDeviceListEntity.DataBean> dataBeans = GsonUtils.jsonToList(GsonUtils.GsonString(data),RespWaterDeviceListEntity.DataBean.class);
        if(dataBeans == null || dataBeans.size() == 0){
            setStatePager();
            itemAdapter.setmData(null);
            return;
        }

        // Hides the empty-state page that an earlier empty reply may have shown.
        setStateInVisible();
        itemAdapter.setmData(dataBeans);
    }

    @Override
    public void successDetail(RespWaterDeviceDetailEntity respWaterDeviceDetailEntity) {

    }

    @Override
    public void successSearch(RespWaterDeviceEntity respWaterDeviceEntity) {

    }

    @Override
    public void successdelete(String msg) {
        // Shows the server's message, then reloads the list so the deleted meter disappears.
        showBaseToast(msg);
        loadingOnSuccess();
        waterInfoPresenter.waterDeviceList();
    }
}
