/*
 * Shows the user's vehicles in a horizontal pager that snaps to one vehicle at a time, with a page
 * indicator, and below it the parking entries of the vehicle the reply marks as current. Every
 * load goes through carManangePresenter.vehicleList. Start, resume, pull refresh and a finished
 * unbind pass a null plate; a settled swipe passes the plate of the page it lands on.
 * successCarList fills the vehicle adapter, scrolls to the current vehicle, moves the indicator
 * and hands that vehicle's detail list to the lower adapter. Deleting a vehicle asks for
 * confirmation in a dialog and calls vehicleUnBind; successUnBind then resets indicatorCount and
 * reloads, so the indicator is rebuilt for the new count.
 */
package com.app.longguan.property.activity.car;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.app.longguan.baselibrary.dialog.DialogCallBack;
import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.property.R;
import com.app.longguan.property.activity.water.PayManageActivity;
import com.app.longguan.property.base.BaseRcyAdapter;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.base.basemvp.InjectPresenter;
import com.app.longguan.property.dialog.TipsDefineDialog;
import com.app.longguan.property.entity.resp.car.RespCarListEntity;
import com.app.longguan.property.transfer.contract.car.CarManangeContract;
import com.app.longguan.property.transfer.presenter.car.CarManangePresenter;
import com.app.longguan.property.view.BannerIndicator;
import com.app.longguan.property.view.car.view.InputView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;

/**
 * Implements the car-management view contract, so the presenter's replies arrive through
 * successCarList and successUnBind.
 */
public class CarManageActivity extends BaseMvpActivity implements CarManangeContract.CarManangeView {

    /**
     * Views of the delete confirmation dialog. Each dialog's initView reassigns them, so they
     * refer to the dialog built most recently.
     */
    private TextView tvDiaTitle;
    private TextView tvDiaContent;
    private TextView tvDiaSubmit;
    private LinearLayout lnContent;
    private LinearLayout lnEmpty;
    /**
     * Horizontal vehicle pager. A PagerSnapHelper makes each swipe settle on one plate.
     */
    private RecyclerView rcyCarNumber;
    /**
     * Vertical list of the DetailBean entries of the current vehicle.
     */
    private RecyclerView rcyCarOrder;
    private BannerIndicator indicator;
    /**
     * Holds VehicleListBean items. Its data observer decides when the indicator is rebuilt.
     */
    private BaseRcyAdapter numberAdapter;
    /**
     * Holds the DetailBean list of the vehicle marked current in the last successCarList.
     */
    private BaseRcyAdapter orderAdapter;
    // 适用于ViewPager的Helper类
    private PagerSnapHelper pagerSnapHelper;
    /**
     * Item count recorded when a swipe last moved the indicator. The data observer rebuilds the indicator
     * only when the count differs from this, so a reload of the same list keeps the indicator
     * position.
     */
    private int indicatorCount;
    /**
     * Takes the vehicleList and vehicleUnBind requests; their results come back through the
     * contract callbacks below.
     */
    @InjectPresenter
    CarManangePresenter carManangePresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_manage;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The loading dialog is shown only for this first load; successCarList closes it.
        loadingDialog();
        carManangePresenter.vehicleList(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads with no plate each time the screen returns to the front, so changes made in
        // screens started from here show on return.
        carManangePresenter.vehicleList(null);
    }

    @Override
    protected void initView() {
        rcyCarNumber = findViewById(R.id.rcy_car_number);
        rcyCarOrder = findViewById(R.id.rcy_car_order);
        indicator = findViewById(R.id.indicator);
        lnContent = findViewById(R.id.ln_content);
        lnEmpty = findViewById(R.id.ln_empty);
        setBarTile("停车缴费");
        setBarLeftImage(v -> {
            finish();
        });
        setBarRightTile("添加车辆", v -> {
            Intent intent = new Intent(mContext, SelectEstateActivity.class);
            startActivity(intent);
        });
        tvTileRight.setTextColor(getResources().getColor(R.color.color_5E98FF));
        // Only pull-to-refresh is used, because vehicleList takes no paging argument and loads the
        // list whole.
        refresh.setEnableLoadMore(false);
        initRecyclerNumber();
        initRecyclerOrder();
    }

    private void initRecyclerOrder() {
        rcyCarOrder.setLayoutManager(new LinearLayoutManager(mContext));
        // Binds each DetailBean by its type string: "1" is a fixed spot with a property fee
        // status, "2" is a monthly rental with an expiry date and a renew button. Any other type
        // sets nothing on the holder.
        orderAdapter = new BaseRcyAdapter(null, R.layout.adapter_car_manage_history) {
            @Override
            public void bindView(BaseRcyAdapter.BaseViewHolder holder, int position) {
                RespCarListEntity.DataBean.VehicleListBean.DetailBean detailBean = (RespCarListEntity.DataBean.VehicleListBean.DetailBean) getmData().get(position);
                holder.setText(R.id.tv_ada_address, detailBean.getCommunity_name());
                holder.setText(R.id.tv_ada_type, detailBean.getParkinglot_name());
                // Holders are recycled, so each branch sets the visibility of tv_ada_time,
                // tv_ada_submit and tv_ada_car_location itself. Without that, a holder would keep
                // the layout of the item it last showed.
                switch (detailBean.getType()) {
                    case "1":
                        holder.setText(R.id.tv_ada_history, "物业缴费");
                        holder.setTextColor(R.id.tv_ada_history, getResources().getColor(R.color.color_73AEFF));
                        holder.setImageResource(R.id.img_ada_next, R.mipmap.vehicle_icon_more_blue);
                        holder.setVisible(R.id.tv_ada_time, false);
                        holder.setVisible(R.id.tv_ada_submit,false);
                        holder.setVisible(R.id.tv_ada_car_location,true);
                        holder.setText(R.id.tv_ada_car_location,"车位："+detailBean.getAsset_title());
                        holder.setText(R.id.tv_ada_car_type,"类型：固定车");
                        // Opens the property payment screen with no extras.
                        holder.setOnClickListener(R.id.ln_ada_type, new ViewOnClickListener() {
                            @Override
                            public void onSingleClick(View view) {
                                startActivity(new Intent(CarManageActivity.this.mContext, PayManageActivity.class));
                            }
                        });
                        // Bill status 1 shows a green normal state and 2 shows a red pending
                        // state. Any other value leaves tv_ada_state as the previous bind of this
                        // recycled holder set it.
                        switch (detailBean.getBill_status()){
                            case 1:
                                holder.setTextColor(R.id.tv_ada_state, getResources().getColor(R.color.color_1CC33C));
                                holder.setText(R.id.tv_ada_state, "正常");
                                break;
                            case 2:
                                holder.setTextColor(R.id.tv_ada_state, getResources().getColor(R.color.color_FC4646));
                                holder.setText(R.id.tv_ada_state, "存在待缴");
                                break;
                        }
                        break;
                    case "2":
                        holder.setText(R.id.tv_ada_history, "缴费记录");
                        holder.setTextColor(R.id.tv_ada_history, getResources().getColor(R.color.color_666666));
                        holder.setImageResource(R.id.img_ada_next, R.mipmap.vehicle_icon_more_black);
                        holder.setOnClickListener(R.id.ln_ada_type, new ViewOnClickListener() {
                            @Override
                            public void onSingleClick(View view) {
                                Intent intent = new Intent(CarManageActivity.this.mContext, ParkingBillActivity.class);
                                // Passes the vehicle id under ParkingBillActivity.VEHICLE_ID.
                                intent.putExtra(ParkingBillActivity.VEHICLE_ID, detailBean.getVehicle_id());
                                startActivity(intent);
                            }
                        });
                        // Status "1" means active: red "即将到期" when is_expiring_soon is set, green
                        // "正常" otherwise. "2" means expired. Other values leave the state text
                        // untouched.
                        switch (detailBean.getStatus()){
                            case "1":
                                if(detailBean.isIs_expiring_soon()){
                                    holder.setTextColor(R.id.tv_ada_state, getResources().getColor(R.color.color_FC4646));
                                    holder.setText(R.id.tv_ada_state, "即将到期");
                                }else {
                                    holder.setTextColor(R.id.tv_ada_state, getResources().getColor(R.color.color_1CC33C));
                                    holder.setText(R.id.tv_ada_state, "正常");
                                }
                                break;
                            case "2":
                                holder.setTextColor(R.id.tv_ada_state, getResources().getColor(R.color.color_FC4646));
                                holder.setText(R.id.tv_ada_state, "已到期");
                                break;
                        }
                        holder.setText(R.id.tv_ada_time,"月租到期日："+detailBean.getExpiration_date());
                        holder.setText(R.id.tv_ada_car_type,"类型：月租车费用");
                        holder.setVisible(R.id.tv_ada_time, true);
                        holder.setVisible(R.id.tv_ada_submit,true);
                        holder.setVisible(R.id.tv_ada_car_location,false);
                        holder.setOnClickListener(R.id.tv_ada_submit, new ViewOnClickListener() {
                            @Override
                            public void onSingleClick(View v) {
                                Intent intent = new Intent(CarManageActivity.this.mContext, MainRenewActivity.class);
                                // The renew screen gets the same vehicle id under the same
                                // ParkingBillActivity.VEHICLE_ID key as the bill screen above.
                                intent.putExtra(ParkingBillActivity.VEHICLE_ID,detailBean.getVehicle_id());
                                startActivity(intent);
                            }
                        });
                        break;
                }
            }
        };
        rcyCarOrder.setAdapter(orderAdapter);
    }

    @Override
    protected void onBaseRefresh(RefreshLayout refreshLayout) {
        // Pull refresh reloads with a null plate; successCarList ends the refresh through
        // setEndLoad.
        carManangePresenter.vehicleList(null);
    }

    private void initRecyclerNumber() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        rcyCarNumber.setLayoutManager(linearLayoutManager);
        // Each page shows one plate in an InputView and a delete button.
        numberAdapter = new BaseRcyAdapter(null, R.layout.adapter_car_manage_car) {
            @Override
            public void bindView(BaseRcyAdapter.BaseViewHolder holder, int position) {
                RespCarListEntity.DataBean.VehicleListBean vehicleListBean = (RespCarListEntity.DataBean.VehicleListBean) getmData().get(position);
                InputView inputView = (InputView) holder.getView(R.id.input_view);
                String number_plate = vehicleListBean.getNumber_plate();
                if (number_plate != null) {
                    // A plate longer than seven characters turns on the eighth cell. For example,
                    // an 8-character plate shows it and a 7-character plate hides it. A null plate
                    // leaves the recycled InputView as it was.
                    if (number_plate.length() > 7) {
                        inputView.set8thVisibility(true);
                        inputView.updateNumber(number_plate);
                    } else {
                        inputView.set8thVisibility(false);
                        inputView.updateNumber(number_plate);
                    }
                }
                holder.setOnClickListener(R.id.tv_ada_delete, new ViewOnClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        // A new dialog is built for each click. Its text is filled in the
                        // callback's initView, which captures this item's vehicleListBean, so the
                        // dialog names the plate that was tapped.
                        TipsDefineDialog tipsDefineDialog = TipsDefineDialog.newInstance();
                        tipsDefineDialog.setmCallBak(new DialogCallBack() {
                            @Override
                            public void initView(View view) {
                                tvDiaTitle = view.findViewById(R.id.tv_dia_title);
                                tvDiaContent = view.findViewById(R.id.tv_dia_content);
                                tvDiaSubmit = view.findViewById(R.id.tv_dia_submit);
                                tvDiaTitle.setText("我的车辆");
                                tvDiaContent.setText("确定删除" + vehicleListBean.getNumber_plate() + "车辆");
                                tvDiaSubmit.setOnClickListener(new ViewOnClickListener() {
                                    @Override
                                    public void onSingleClick(View view) {
                                        // The dialog is dismissed before the unbind starts, so
                                        // only the loading dialog stays on screen; successUnBind
                                        // closes it and reloads.
                                        tipsDefineDialog.dismiss();
                                        loadingDialog();
                                        carManangePresenter.vehicleUnBind(vehicleListBean.getNumber_plate());
                                    }
                                });
                            }
                        });
                        tipsDefineDialog.show((FragmentActivity) CarManageActivity.this.mContext);
                    }
                });

            }
        };
        rcyCarNumber.setAdapter(numberAdapter);
        // Snaps each fling to a single child.
        pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(rcyCarNumber);
        rcyCarNumber.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only once scrolling has stopped and at least one child is laid out, so the
                // snap helper has a view to choose.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView != null && recyclerView.getChildCount() > 0) {

                    try {
                        //获取到SnapView
                        View snapView = pagerSnapHelper.findSnapView(recyclerView.getLayoutManager());
                        // Any exception thrown here, such as from a missing snap view or a stale
                        // position, is caught below and this update is skipped.
                        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) snapView.getLayoutParams();
                        int viewAdapterPosition = params.getViewAdapterPosition();
                        // Moves the indicator only on a real page change. It also records the item
                        // count, so the data observer does not rebuild the indicator when a reload
                        // returns the same number of vehicles.
                        if (indicator.getPosition() != viewAdapterPosition) {
                            indicatorCount = numberAdapter.getItemCount();
                            indicator.resetSize(indicator.getPosition(), viewAdapterPosition);
                            indicator.setPosition(viewAdapterPosition);
                        }
                        RespCarListEntity.DataBean.VehicleListBean vehicleBean = (RespCarListEntity.DataBean.VehicleListBean) numberAdapter.getmData().get(viewAdapterPosition);
                        // Requests the list again with the settled page's plate, even when the
                        // page did not change; the reply is handled by successCarList.
                        carManangePresenter.vehicleList(vehicleBean.getNumber_plate());
                    } catch (Exception e) {

                    }

                }
            }
        });
        // Only onChanged is overridden, so range-based notifications never reach the rebuild
        // check.
        numberAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {

            @Override
            public void onChanged() {
                super.onChanged();
                // Rebuilds the indicator only for a non-empty list whose size differs from
                // indicatorCount. Example: indicatorCount 0, 3 vehicles gives setUp(3). After a
                // swipe indicatorCount is 3, so a reload of 3 does nothing. After an unbind
                // indicatorCount is 0, so a reload of 2 gives setUp(2).
                if (numberAdapter.getItemCount() != 0 && indicatorCount != numberAdapter.getItemCount()) {
                    indicator.setUpWidthViewPager(numberAdapter.getItemCount());
                }
            }
        });
    }

    @Override
    public void successBind(String s) {

    }

    @Override
    public void successUnBind(String s) {
        loadingOnSuccess();
        showBaseToast(s);
        // Zeroing indicatorCount makes the next non-empty reload rebuild the indicator for the new
        // count.
        indicatorCount = 0;
        carManangePresenter.vehicleList(null);
    }

    @Override
    public void successCarList(RespCarListEntity respCarListEntity) {
        // Runs before either branch, so the loading and refresh states end for an empty reply as
        // well.
        loadingOnSuccess();
        setEndLoad();
        // A null or empty list shows the empty layout and clears the vehicle pager. The lower
        // adapter keeps its old data, but it sits inside the hidden lnContent.
        if (respCarListEntity.getData().getVehicle_list() != null && respCarListEntity.getData().getVehicle_list().size() > 0) {
            lnEmpty.setVisibility(View.GONE);
            lnContent.setVisibility(View.VISIBLE);
            numberAdapter.setmData(respCarListEntity.getData().getVehicle_list());
        } else {
            lnEmpty.setVisibility(View.VISIBLE);
            lnContent.setVisibility(View.GONE);
            numberAdapter.setmData(null);
        }
        // Each vehicle with is_current set scrolls the pager to its index, moves the indicator and
        // replaces the lower list; if several are set, the last one's detail stays. Example: the
        // current vehicle at index 2 with the indicator at 0 calls resetSize(0, 2), then
        // setPosition(2).
        if (respCarListEntity.getData().getVehicle_list() != null && respCarListEntity.getData().getVehicle_list().size() > 0) {
            for (int i = 0; i < respCarListEntity.getData().getVehicle_list().size(); i++) {
                RespCarListEntity.DataBean.VehicleListBean vehicleListBean = respCarListEntity.getData().getVehicle_list().get(i);
                if (vehicleListBean.isIs_current()) {
                    rcyCarNumber.scrollToPosition(i);
                    if (indicator.getPosition() != i) {
                        indicator.resetSize(indicator.getPosition(), i);
                        indicator.setPosition(i);
                    }
                    ArrayList<RespCarListEntity.DataBean.VehicleListBean.DetailBean> detail = vehicleListBean.getDetail();
                    orderAdapter.setmData(detail);
                }
            }
        }
    }
}
