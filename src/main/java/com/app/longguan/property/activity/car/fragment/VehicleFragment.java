/*
 * Lists the user's vehicles from the presenter's `vTvehicleList` request and refetches them on
 * pull-to-refresh, after a delete, and whenever a value is posted on the `LV_PARKLOT_REFRESH` bus
 * key. `initViews` builds the list and the "open" button, and `lazyLoadData` makes the first
 * request. The presenter answers through `successVTList`, which either fills the adapter or shows
 * the empty-state pager. Row buttons delete through the presenter, or open `ParkingBillActivity`
 * or `MainRenewActivity` with the row's vehicle id. The certified and garage callbacks of the view
 * contract are left empty here.
 */
package com.app.longguan.property.activity.car.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.longguan.baselibrary.bus.LiveDataBus;
import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.property.R;
import com.app.longguan.property.activity.car.MainRenewActivity;
import com.app.longguan.property.activity.car.ParkingBillActivity;
import com.app.longguan.property.base.BaseRcyAdapter;
import com.app.longguan.property.base.basemvp.BaseMVPFragment;
import com.app.longguan.property.base.basemvp.InjectPresenter;
import com.app.longguan.property.entity.resp.car.RespCarCertifiedDetailEntity;
import com.app.longguan.property.entity.resp.car.RespCarCertifiedListEntity;
import com.app.longguan.property.entity.resp.car.RespCarGarageEntity;
import com.app.longguan.property.entity.resp.car.RespVTCarListEntity;
import com.app.longguan.property.transfer.contract.car.CarManageVtContract;
import com.app.longguan.property.transfer.presenter.car.CarManageVtPresenter;
import com.app.longguan.property.utils.GlideUtils;
import com.app.longguan.property.view.RecyclerViewDivider;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;

public class VehicleFragment extends BaseMVPFragment implements CarManageVtContract.CarManageVtView {

    private String type;
    private RecyclerView rcyItem;
    private BaseRcyAdapter adapter;
    private TextView tvOpen;

    /**
     * Stores the type in the arguments under the "type" key, which `initViews` reads back through
     * `getBundle()`.
     */
    public static VehicleFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        VehicleFragment fragment = new VehicleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Not assigned anywhere in this class. Every list and delete request made here goes through
     * it.
     */
    @InjectPresenter
    CarManageVtPresenter carManageVtPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_car_manage_vt;
    }

    /**
     * The bus observer is bound to the fragment's lifecycle. The posted
     * Integer is ignored, so any post triggers a reload with the loading dialog.
     */
    @Override
    public void lazyLoadData() {
        // Each loading dialog shown before a request is closed by `loadingOnSuccess` in
        // `successVTList` or `successVTdelete`.
        loadingDialog();
        carManageVtPresenter.vTvehicleList();
        LiveDataBus.get().with("LV_PARKLOT_REFRESH", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer sta) {
                loadingDialog();
                carManageVtPresenter.vTvehicleList();
            }
        });
    }

    @Override
    public void initViews(View view) {
        type = getBundle().getString("type");
        rcyItem = view.findViewById(R.id.rcy_item);
        tvOpen = view.findViewById(R.id.tv_open);
        initRecyclerViewItem();
        // The whole list arrives in one response, so load-more is switched off and only
        // pull-to-refresh stays active.
        refresh.setNoMoreData(true);
        refresh.setEnableLoadMore(false);
        tvOpen.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Passes `VEHICLE_TYPE` "open" and no vehicle id, unlike the row's submit button,
                // which passes `MainRenewActivity.VEHICLE_ID`.
                Intent intent = new Intent(mContext, MainRenewActivity.class);
                intent.putExtra("VEHICLE_TYPE","open");
                startActivity(intent);
            }
        });
    }

    private void initRecyclerViewItem() {
        rcyItem.setLayoutManager(new LinearLayoutManager(mContext));
        rcyItem.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, R.drawable.divider_item_divider_style));
        // The adapter starts with no data until `successVTList` supplies it. Each item is cast to
        // `ListBean`, so only that list type may be set.
        adapter = new BaseRcyAdapter(null, R.layout.adapter_vehicle) {
            @Override
            public void bindView(BaseViewHolder holder, int position) {
                RespVTCarListEntity.DataBean.ListBean listBean = (RespVTCarListEntity.DataBean.ListBean) getmData().get(position);
                holder.setText(R.id.tv_ada_estate, "/" + listBean.getCommunity_name());
                holder.setText(R.id.tv_ada_vel_name, listBean.getParkinglot_name());
                holder.setText(R.id.tv_ada_car_number, listBean.getNumber_plate());
                // Type "1" shows the parking space and an asset-status badge and hides the history
                // and submit buttons. Type "2" hides the space and shows both buttons. Other
                // types, and an empty type, show no icon, date, space, badge or buttons.
                ((ImageView) holder.getView(R.id.tv_ada_car_type)).setImageDrawable(null);
                holder.setText(R.id.tv_ada_date, "");
                holder.setVisible(R.id.tv_ada_address, false);
                holder.setVisible(R.id.img_ada_car, false);
                holder.setVisible(R.id.tv_ada_history, false);
                holder.setVisible(R.id.tv_ada_submit, false);
                if (!TextUtils.isEmpty(listBean.getType())) {
                    switch (listBean.getType()) {
                        case "1":
                            GlideUtils.loadGlideResId(mContext, R.mipmap.icon_wodecheliang_gudingche, (ImageView) holder.getView(R.id.tv_ada_car_type));
                            holder.setVisible(R.id.tv_ada_address, true);
                            holder.setText(R.id.tv_ada_address, "车位：" + listBean.getAsset_title());
                            holder.setVisible(R.id.tv_ada_history, false);
                            holder.setVisible(R.id.tv_ada_submit, false);
                            holder.setText(R.id.tv_ada_date, "有效期：" + listBean.getExpiration_date());
                            // Any non-empty asset status shows the badge. "5" loads one icon, and
                            // "10" or any other value loads the other. An empty status keeps the
                            // badge hidden.
                            if (!TextUtils.isEmpty(listBean.getAsset_status())) {
                                holder.setVisible(R.id.img_ada_car, true);
                                switch (listBean.getAsset_status()) {
                                    case "5":
                                        GlideUtils.loadGlideResId(mContext, R.mipmap.icon_wodecheliang_zuyong, (ImageView) holder.getView(R.id.img_ada_car));
                                        break;
                                    case "10":
                                    default:
                                        GlideUtils.loadGlideResId(mContext, R.mipmap.icon_wodecheliang_ziyong, (ImageView) holder.getView(R.id.img_ada_car));
                                        break;
                                }
                            } else {
                                holder.setVisible(R.id.img_ada_car, false);
                            }
                            break;
                        case "2":
                            GlideUtils.loadGlideResId(mContext, R.mipmap.icon_wodecheliang_yuezuche, (ImageView) holder.getView(R.id.tv_ada_car_type));
                            holder.setVisible(R.id.tv_ada_address, false);
                            holder.setVisible(R.id.tv_ada_history, true);
                            holder.setVisible(R.id.tv_ada_submit, true);
                            holder.setText(R.id.tv_ada_date, "有效期：" + listBean.getExpiration_date());
                            break;
                        case "3":
                            break;
                        default:
                            break;
                    }
                }
                // A row with an empty `add_id` gets a toast and sends no request. Otherwise the
                // delete is sent, and `successVTdelete` reloads the list.
                holder.setOnClickListener(R.id.tv_ada_delete, new ViewOnClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        if(TextUtils.isEmpty(listBean.getAdd_id())){
                            showBaseToast("当前车辆不可删除!");
                            return;
                        }
                        loadingDialog();
                        carManageVtPresenter.vehicledelete(listBean.getAdd_id());
                    }
                });
                // Type "2" opens `ParkingBillActivity` with the row's vehicle id, type "1" only
                // shows a toast, and other types do nothing.
                holder.setOnClickListener(R.id.tv_ada_history, new ViewOnClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        switch (listBean.getType()) {
                            case "1":
                                showBaseToast("此功能暂未完善，后续开放!");
                                break;
                            case "2":
                                Intent intent2 =new Intent(mContext, ParkingBillActivity.class);
                                intent2.putExtra(ParkingBillActivity.VEHICLE_ID,listBean.getVehicle_id());
                                startActivity(intent2);
                                break;
                            case "3":
                                break;
                            default:
                                break;
                        }
                    }
                });
                // Type "2" opens `MainRenewActivity` with the row's vehicle id so that vehicle can
                // be renewed, type "1" only shows a toast, and other types do nothing.
                holder.setOnClickListener(R.id.tv_ada_submit, new ViewOnClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        switch (listBean.getType()) {
                            case "1":
                                showBaseToast("此功能暂未完善，后续开放!");
                                break;
                            case "2":
                                Intent intent = new Intent(mContext, MainRenewActivity.class);
                                intent.putExtra(MainRenewActivity.VEHICLE_ID, listBean.getVehicle_id());
                                startActivity(intent);
                                break;
                            case "3":
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        };
        rcyItem.setAdapter(adapter);
    }

    /**
     * Pull-to-refresh sends the same list request but shows no loading dialog.
     */
    @Override
    protected void onBaseRefresh(RefreshLayout refreshLayout) {
        carManageVtPresenter.vTvehicleList();
    }

    @Override
    public void successVTList(RespVTCarListEntity entity) {
        loadingOnSuccess();
        RespVTCarListEntity.DataBean data = entity.getData();
        ArrayList<RespVTCarListEntity.DataBean.ListBean> list = data.getList();
        // A null or empty list, for example zero items, shows the state pager and clears the
        // adapter. A non-empty list hides the pager and replaces the adapter data.
        if (list == null || list.size() == 0) {
            setStatePager();
            adapter.setmData(null);
        } else {
            setStateInVisible();
            adapter.setmData(list);
        }
    }

    @Override
    public void successVTdelete(String message) {
        loadingOnSuccess();
        showBaseToast(message);
        // The whole list is fetched again so the deleted row disappears.
        carManageVtPresenter.vTvehicleList();
    }

    /**
     * The remaining view-contract callbacks are not used by this screen and do nothing.
     */
    @Override
    public void successcertifiedList(RespCarCertifiedListEntity entity) {

    }

    @Override
    public void successcertifieddetail(RespCarCertifiedDetailEntity entity) {

    }

    @Override
    public void successcertified(String message) {

    }

    @Override
    public void successgarageList(RespCarGarageEntity entity) {

    }

}
