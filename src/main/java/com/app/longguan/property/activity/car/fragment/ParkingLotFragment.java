/*
 * Lists parking bindings in a vertical RecyclerView, requesting list kind "4" from the injected
 * CarManageVtPresenter, and mirrors GarageFragment except for that kind, the "LV_PARKLOT_REFRESH"
 * bus channel and the extras sent to the family screen. initViews creates the RecyclerView and
 * adapter; lazyLoadData shows a loading dialog, requests the list and subscribes to the bus, and
 * pull-down refresh repeats the request. Each response reaches successgarageList, which replaces
 * the adapter's data and so depends on initViews having run. Tapping a row's buttons opens the
 * family-member or verification screen for that row's bind id.
 */
package com.app.longguan.property.activity.car.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.longguan.baselibrary.bus.LiveDataBus;
import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.property.R;
import com.app.longguan.property.activity.car.AddCarGPVerifyVTActivity;
import com.app.longguan.property.activity.house.FamilyMemberListActivity;
import com.app.longguan.property.base.BaseRcyAdapter;
import com.app.longguan.property.base.basemvp.BaseMVPFragment;
import com.app.longguan.property.base.basemvp.InjectPresenter;
import com.app.longguan.property.entity.resp.car.RespCarCertifiedDetailEntity;
import com.app.longguan.property.entity.resp.car.RespCarCertifiedListEntity;
import com.app.longguan.property.entity.resp.car.RespCarGarageEntity;
import com.app.longguan.property.entity.resp.car.RespVTCarListEntity;
import com.app.longguan.property.transfer.contract.car.CarManageVtContract;
import com.app.longguan.property.transfer.presenter.car.CarManageVtPresenter;
import com.app.longguan.property.view.RecyclerViewDivider;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;

/**
 * 车位
 */
public class ParkingLotFragment extends BaseMVPFragment implements CarManageVtContract.CarManageVtView {

    private RecyclerView rcyItem;
    private String type;
    /**
     * Built in initRecyclerViewItem and refilled by successgarageList; items are stored untyped
     * and cast back in bindView.
     */
    private BaseRcyAdapter adapter;

    @Override
    public int getLayoutId() {
        // Same layout as GarageFragment; it must contain the rcy_item view that initViews looks
        // up.
        return R.layout.fragment_car_manage_pg;
    }

    /**
     * Injected through the annotation, not created here; all requests from this class go through
     * it and answers return via the CarManageVtView callbacks.
     */
    @InjectPresenter
    CarManageVtPresenter carManageVtPresenter;

    /**
     * The argument is stored under "type", the key initViews reads from the bundle.
     */
    public static ParkingLotFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        ParkingLotFragment parkingLotFragment = new ParkingLotFragment();
        parkingLotFragment.setArguments(args);
        return parkingLotFragment;
    }

    @Override
    public void lazyLoadData() {
        loadingDialog();
        // "4" picks the list kind; the verify button sends the same "4" as TOTAL_TYPE.
        carManageVtPresenter.vehiclegarageList("4");
        //收到刷新通知后重新加载列表
        LiveDataBus.get().with("LV_PARKLOT_REFRESH",Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // A bus-triggered reload skips the loading dialog.
                carManageVtPresenter.vehiclegarageList("4");
            }
        });

    }

    @Override
    public void initViews(View view) {
        type = getBundle().getString("type");
        rcyItem = view.findViewById(R.id.rcy_item);
        //初始化recyclerview
        initRecyclerViewItem();
        // The list is never paged, so load-more is disabled and no-more-data is set from the
        // start.
        refresh.setNoMoreData(true);
        refresh.setEnableLoadMore(false);
    }

    //初始化
    private void initRecyclerViewItem() {
        //设置展示方式为纵向展示,默认为纵向线性显示
        rcyItem.setLayoutManager(new LinearLayoutManager(mContext));
        //添加分割线
        rcyItem.addItemDecoration(new RecyclerViewDivider(mContext,
                LinearLayoutManager.HORIZONTAL,
                20,
                getResources().getColor(R.color.color_f5f5f5)));
        //初始化Adapter展示数据
        adapter = new BaseRcyAdapter(null, R.layout.adapter_garage) {
            @Override
            public void bindView(BaseViewHolder holder, int position) {
                // Items must be ListBean objects from successgarageList; final so the click
                // listeners capture this row.
                final RespCarGarageEntity.DataBean.ListBean listBean = ((RespCarGarageEntity.DataBean.ListBean) getmData().get(position));
                //社区名称
                holder.setText(R.id.tv_ada_estate, listBean.getCommunity_name());
                //车位绑定信息
                holder.setText(R.id.tv_ada_address, listBean.getAsset_title());
                //审核状态
                TextView textView = (TextView) holder.getView(R.id.tv_ada_state);
                // Holders are reused, so every branch resets the label and both buttons. Example:
                // "3" shows a red 未通过 label with the verify button visible and the family button
                // hidden; "2" shows a green 已通过 label with only the family button; other values
                // hide the label. audit_status must be non-null, since a switch on a null String
                // throws NullPointerException.
                switch (listBean.getAudit_status()) {
                    case "1":
                        textView.setVisibility(View.VISIBLE);
                        textView.setBackground(getResources().getDrawable(R.drawable.label_state_comm_unok_style));
                        textView.setTextColor(getResources().getColor(R.color.color_FA6759));
                        holder.setText(R.id.tv_ada_state, "待审核");
                        holder.setVisible(R.id.tv_family, false);
                        holder.setVisible(R.id.tv_ada_submit, true);
                        holder.setText(R.id.tv_ada_submit, "快速验证");
                        break;
                    case "2":
                        textView.setVisibility(View.VISIBLE);
                        textView.setBackground(getResources().getDrawable(R.drawable.label_state_comm_ok_style));
                        textView.setTextColor(getResources().getColor(R.color.color_34c77c));
                        holder.setText(R.id.tv_ada_state, "已通过");
                        holder.setVisible(R.id.tv_family, true);
                        holder.setVisible(R.id.tv_ada_submit, false);
                        break;
                    case "3":
                        textView.setVisibility(View.VISIBLE);
                        textView.setBackground(getResources().getDrawable(R.drawable.label_state_comm_unok_style));
                        textView.setTextColor(getResources().getColor(R.color.color_FA6759));
                        holder.setText(R.id.tv_ada_state, "未通过");
                        holder.setVisible(R.id.tv_family, false);
                        holder.setVisible(R.id.tv_ada_submit, true);
                        break;
                    default:
                        textView.setVisibility(View.GONE);
                        holder.setVisible(R.id.tv_family, true);
                        holder.setVisible(R.id.tv_ada_submit, false);
                        break;
                }
                //asset_status  使用状态,5租用，其余自用
                if (!listBean.getAsset_status().equals("5")) {
                    holder.setText(R.id.tv_ada_use_type, "自用");
                } else {
                    holder.setText(R.id.tv_ada_use_type, "租用");
                }
                //bind_type  认证类型,1业主认证  2家属认证  3租客认证',
                switch (listBean.getBind_type()) {
                    case "1":
                        holder.setText(R.id.tv_ada_identity, "业主");
                        break;
                    case "2":
                        holder.setText(R.id.tv_ada_identity, "亲属");
                        break;
                    case "3":
                        holder.setText(R.id.tv_ada_identity, "租客");
                        break;
                    default:
                        break;
                }
                // The raw list is accepted as is; elements become text through string
                // concatenation.
                ArrayList number_plate = listBean.getNumber_plate();
                StringBuffer sb = new StringBuffer();
                if (number_plate != null && number_plate.size() > 0) {
                    for (int i = 0; i < number_plate.size(); i++) {
                        sb.append(number_plate.get(i) + " ;");
                    }
                    // Removes the last ';' only: plates X and Y give "X ;Y ;" then "X ;Y ".
                    sb.deleteCharAt(sb.length()-1);
                    holder.setText(R.id.tv_ada_car, "绑定车辆：" + sb.toString());
                }else{
                    // An empty or missing plate list still resets the label text for recycled
                    // rows.
                    holder.setText(R.id.tv_ada_car, "绑定车辆：" );
                }

                //添加家人按钮
                holder.setOnClickListener(R.id.tv_family, new ViewOnClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        // Sends three extras; unlike GarageFragment, BIND_TYPE is not passed.
                        Intent intent = new Intent(ParkingLotFragment.this.mContext, FamilyMemberListActivity.class);
                        intent.putExtra("BIND_ID", listBean.getBind_id());
                        intent.putExtra("COMMUNITY_NAME", listBean.getCommunity_name());
                        intent.putExtra("ASSET_TITLE", listBean.getAsset_title());
                        startActivity(intent);
                    }
                });
                //快速验证
                holder.setOnClickListener(R.id.tv_ada_submit, new ViewOnClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        // The click re-checks status, so verification opens only for pending ("1")
                        // or rejected ("3") rows.
                        switch (listBean.getAudit_status()) {
                            case "1":
                            case "3":
                                Intent intent = new Intent(ParkingLotFragment.this.mContext, AddCarGPVerifyVTActivity.class);
                                intent.putExtra("BIND_ID", listBean.getBind_id());
                                intent.putExtra("BIND_STATE", listBean.getAudit_status());
                                intent.putExtra("TOTAL_TYPE", "4");
                                startActivity(intent);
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

    //下拉刷新
    @Override
    protected void onBaseRefresh(RefreshLayout refreshLayout) {
        // Pull-down refresh reissues the "4" request; its answer comes back to successgarageList.
        carManageVtPresenter.vehiclegarageList("4");
    }

    //车位列表
    @Override
    public void successgarageList(RespCarGarageEntity entity) {
        // getData() must be non-null. A null or empty list shows the base class's state page and
        // clears the adapter with null; otherwise the list becomes the adapter's data.
        loadingOnSuccess();
        ArrayList<RespCarGarageEntity.DataBean.ListBean> list = entity.getData().getList();
        if (list == null || list.size() == 0) {
            setStatePager();
            adapter.setmData(null);
        } else {
            adapter.setmData(list);
        }
    }

    /**
     * These empty callbacks are required by the view contract; this fragment never issues the
     * requests that would trigger them.
     */
    @Override
    public void successVTList(RespVTCarListEntity entity) {
    }

    @Override
    public void successVTdelete(String result) {
    }

    @Override
    public void successcertified(String result) {
    }

    @Override
    public void successcertifiedList(RespCarCertifiedListEntity entity) {
    }

    @Override
    public void successcertifieddetail(RespCarCertifiedDetailEntity entity) {
    }

}
