/*
 * Shows one smart water meter's details. It reads the meter passed in the launching Intent and
 * asks the presenter for its detail and recharge log. successDetail then fills in the name, the
 * remaining amount, this month's usage and a paged history list. Pull-to-refresh sets page back to
 * 1 and reloads. The detail bean kept from the latest response is what the pay button forwards and
 * what the delete dialog sends to the presenter, so both need a detail to have loaded. After a
 * successful delete, the screen closes itself through AppManager.
 */
package com.app.longguan.property.activity.water;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.longguan.baselibrary.AppManager;
import com.app.longguan.baselibrary.dialog.DialogCallBack;
import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.baselibrary.utils.GsonUtils;
import com.app.longguan.property.R;
import com.app.longguan.property.base.BaseRcyAdapter;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.base.basemvp.InjectPresenter;
import com.app.longguan.property.dialog.TipsComDialog;
import com.app.longguan.property.entity.resp.water.RespWaterDeviceAssetListEntity;
import com.app.longguan.property.entity.resp.water.RespWaterDeviceDetailEntity;
import com.app.longguan.property.entity.resp.water.RespWaterDeviceEntity;
import com.app.longguan.property.entity.resp.water.RespWaterDeviceListEntity;
import com.app.longguan.property.transfer.contract.water.WaterInfoContract;
import com.app.longguan.property.transfer.presenter.water.WaterInfoPresenter;
import com.app.longguan.property.view.RecyclerViewDivider;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;

/**
 * title:  智能水表详情
 */
public class IntelWaterDetailActivity extends BaseMvpActivity implements WaterInfoContract.WaterInfoView {


    /**
     * Intent key for the Serializable meter list item that the caller must supply; initData reads
     * it.
     */
    public static final String WATER_INFO = "WATER_INFO";
    /**
     * Intent key under which the loaded detail bean is passed to IntelWaterPayActivity.
     */
    public static String WATER_PAY = "WATER_PAY";
    /**
     * water 页面信息
     */
    private ImageView tvDelete;
    private TextView tvName;
    private TextView tvSurplus;
    private TextView tvCurrent;
    private TextView tvSubmit;
    private RecyclerView rcyItem;
    private BaseRcyAdapter baseRcyAdapter;

    /**
     * Set in successDetail and null until the first detail response arrives. The pay and delete
     * handlers both read it.
     */
    private RespWaterDeviceDetailEntity.DataBean.DetailBean detailBean;

    /**
     * Meter chosen on the previous screen; its watermeter_id is sent with every detail request.
     */
    RespWaterDeviceListEntity.DataBean waterDataBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_intel_water_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        Intent intent = getIntent();
        waterDataBean = (RespWaterDeviceListEntity.DataBean) intent.getSerializableExtra(WATER_INFO);
        // If the extra is missing, no request is made and the views keep their layout defaults.
        if (waterDataBean != null) {
            loadingDialog();
            // The page number is sent as a string, built by concatenating it with an empty string.
            waterInfoPresenter.watermeterdeldeviceDetail(waterDataBean.getWatermeter_id(), "" + page);
        }
    }

    @Override
    protected void onBaseRefresh(RefreshLayout refresh) {
        // Resetting to 1 makes successDetail replace the list instead of appending to it.
        page = 1;
        waterInfoPresenter.watermeterdeldeviceDetail(waterDataBean.getWatermeter_id(), "" + page);

    }

    @Override
    protected void initView() {
        tvName = findViewById(R.id.tv_name);
        tvDelete = findViewById(R.id.tv_delete);
        tvSurplus = findViewById(R.id.tv_surplus);
        tvCurrent = findViewById(R.id.tv_current);
        tvSubmit = findViewById(R.id.tv_submit);
        rcyItem = findViewById(R.id.rcy_item);
        setBarTile("智能水表");
        setBarLeftImage(view -> finish());
        tvSubmit.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The pay screen gets the whole detail bean from the last successDetail, not the
                // list item passed into this screen.
                Intent intent = new Intent(mContext, IntelWaterPayActivity.class);
                intent.putExtra(WATER_PAY, detailBean);
                startActivity(intent);
            }
        });

        tvDelete.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View view) {

                // A new dialog is built on each tap. Its labels and buttons are wired in the
                // callback's initView once the dialog view exists.
                TipsComDialog tipsComDialog = TipsComDialog.newInstance();
                tipsComDialog.setmCallBak(new DialogCallBack() {
                    @Override
                    public void initView(View view) {
                        TextView tvTitle = view.findViewById(R.id.tv_dia_title);
                        TextView tvContent = view.findViewById(R.id.tv_dia_content);
                        TextView tvCancel = view.findViewById(R.id.tv_dia_cancel);
                        TextView tvOk = view.findViewById(R.id.tv_dia_ok);

                        tvTitle.setText("删除智能水表");
                        tvContent.setText("确认删除该智能水表？删除后将无法恢复。");
                        tvCancel.setText("取消");
                        tvOk.setText("确定");
                        tvCancel.setOnClickListener(new ViewOnClickListener() {
                            @Override
                            public void onSingleClick(View noDoubleClickView) {

                                tipsComDialog.dismiss();
                            }
                        });
                        tvOk.setOnClickListener(new ViewOnClickListener() {
                            @Override
                            public void onSingleClick(View noDoubleClickView) {
                                // The dialog is closed before the request starts. The loading
                                // dialog stays up until successdelete calls loadingOnSuccess.
                                tipsComDialog.dismiss();
                                loadingDialog();
                                waterInfoPresenter.deleteWaterDevice(detailBean.getId());
                            }
                        });
                    }
                });
                tipsComDialog.show((FragmentActivity) mContext);
            }
        });

        initRecyclerView();
    }

    private void initRecyclerView() {

        rcyItem.setLayoutManager(new LinearLayoutManager(mContext));
        // Adds a divider drawn with the divider_item_divider_style drawable between history rows.
        rcyItem.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, R.drawable.divider_item_divider_style));
        baseRcyAdapter = new BaseRcyAdapter(null, R.layout.adapter_water_history) {
            @Override
            public void bindView(BaseViewHolder viewHolder, int realPosition) {
                // Each row is a recharge log entry and shows the order number, payment time and
                // payable amount.
                RespWaterDeviceDetailEntity.DataBean.RechargeLogBean rechargeLogBean = (RespWaterDeviceDetailEntity.DataBean.RechargeLogBean) getmData().get(realPosition);
                viewHolder.setText(R.id.tv_ada_name, rechargeLogBean.getOrder_no());
                viewHolder.setText(R.id.tv_ada_time, rechargeLogBean.getPayment_time());
                viewHolder.setText(R.id.tv_ada_money, rechargeLogBean.getPayable_amount());
            }
        };
        rcyItem.setAdapter(baseRcyAdapter);
    }

    @Override
    public void successSearch(RespWaterDeviceEntity respWaterDeviceEntity) {

    }

    @Override
    public void successAdd(String msg) {

    }

    @Override
    public void successAssetList(RespWaterDeviceAssetListEntity respWaterAssetEntity) {

    }

    @Override
    public void successDetail(RespWaterDeviceDetailEntity respWaterDeviceDetailEntity) {
        setEndLoad();
        RespWaterDeviceDetailEntity.DataBean dataBean = respWaterDeviceDetailEntity.getData();
        RespWaterDeviceDetailEntity.DataBean.DetailBean itemBean = dataBean.getDetail();
        detailBean = dataBean.getDetail();
        tvName.setText(itemBean.getAsset_title());

        // The delete icon appears only for a meter not bound to an asset. The flag is accepted as
        // "0" or "0.0", so "0.0" shows the icon and "1" hides it.
        if ("0".equals(itemBean.getIs_bind_asset()) || "0.0".equals(itemBean.getIs_bind_asset())) {
            tvDelete.setVisibility(View.VISIBLE);
        } else {
            tvDelete.setVisibility(View.GONE);
        }
        // Concatenating with an empty string turns the margin value into display text.
        tvSurplus.setText("" + itemBean.getMargin_num());
        tvCurrent.setText(itemBean.getCurrent_month_used_num());
        ArrayList<RespWaterDeviceDetailEntity.DataBean.RechargeLogBean> recharge_logList = dataBean.getRecharge_log();

        // Page 1 replaces the adapter data, and a null or empty log clears it. Any other page
        // passes the new rows to setLoadmData.
        if (page == 1) {
            if (recharge_logList == null || recharge_logList.size() == 0) {
                baseRcyAdapter.setmData(null);
            } else {
                baseRcyAdapter.setmData(recharge_logList);
            }

        } else {
            baseRcyAdapter.setLoadmData(recharge_logList);
        }
        // total_count must be an integer string, because parseInt throws NumberFormatException for
        // a value like "35.0".
        int totalCount = Integer.parseInt(respWaterDeviceDetailEntity.getData().getTotal_count());
        // Assumes 20 rows per page. With 35 records, page 1 gives 20 < 35, so loading more stays
        // enabled; page 2 gives 40 >= 35, so the refresh layout stops offering more.
        if (page * 20 >= totalCount) {
            refresh.setNoMoreData(true);
        } else {
            refresh.setNoMoreData(false);
        }
    }


    @Override
    public void successDeviceList(RespWaterDeviceListEntity respWaterDeviceEntity) {

        loadingOnSuccess();
        Object dataObj = respWaterDeviceEntity.getData();
        // An empty data payload only shows a toast asking the user to add a meter.
        if (GsonUtils.isEmpty(dataObj)) {
            showBaseToast("暂无智能水表，请添加智能水表！");
        } else {
            GsonUtils.jsonToList(GsonUtils.GsonString(dataObj), RespWaterDeviceListEntity.DataBean.class);
        }

    }

    @Override
    public void successdelete(String msg) {
        loadingOnSuccess();
        showBaseToast(msg);
        // Finishes this screen by its class through AppManager, not through finish().
        AppManager.getInstance().finishActivity(IntelWaterDetailActivity.class);
    }

    @InjectPresenter
    WaterInfoPresenter waterInfoPresenter;

}
