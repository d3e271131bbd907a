/*
 * Shows a paged list of vehicle certification submissions with their audit status. initData and
 * the base class's refresh and load-more hooks ask the presenter for pages of 20 rows, and the
 * presenter answers through successcertifiedList. That callback either replaces or extends the
 * adapter's data, depending on the inherited page counter, and sets whether more data can be
 * loaded. Each row's status label is styled by audit status, and only rejected rows get a resubmit
 * button that opens AddCarVehicleVerifyVTActivity.
 */
package com.app.longguan.property.activity.car;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.property.R;
import com.app.longguan.property.base.BaseRcyAdapter;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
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

public class CheckVehicleListActivity extends BaseMvpActivity implements CarManageVtContract.CarManageVtView {


    private RecyclerView rcyItem;

    private BaseRcyAdapter baseRcyAdapter;

    /**
     * Called in initData, so it must already be set by the time initData runs.
     */
    @InjectPresenter
    CarManageVtPresenter carManageVtPresenter;
    @Override

    public int getLayoutId() {
        return R.layout.activity_check_vehicle_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        loadingDialog();
        // Asks for page 1 with 20 rows per page, which matches the page * 20 check in
        // successcertifiedList.
        carManageVtPresenter.vehiclecertifiedlist("1","20");
    }

    @Override
    protected void onBaseRefresh(RefreshLayout refreshlayout) {
        // Resetting to 1 makes successcertifiedList replace the list instead of appending to it.
        page=1;
        carManageVtPresenter.vehiclecertifiedlist(page+"","20");
    }

    @Override
    protected void onBaseLoadMore(RefreshLayout refreshlayout) {
        // The counter goes up before the request, so after page 1 this asks for "2", and the reply
        // is appended.
        page++;
        carManageVtPresenter.vehiclecertifiedlist(page+"","20");
    }

    @Override
    protected void initView() {
        rcyItem = (RecyclerView) findViewById(R.id.rcy_item);
        setBarLeftImage(v -> finish());
        setBarTile("审核列表");
        initRecyclerViewItem();
    }

    private void initRecyclerViewItem() {
        rcyItem.setLayoutManager(new LinearLayoutManager(mContext));
        rcyItem.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, R.drawable.divider_commen));
        // The adapter starts with no data and is filled only when successcertifiedList runs.
        baseRcyAdapter = new BaseRcyAdapter(null, R.layout.adapter_check_vechicle_list) {
            @Override
            public void bindView(BaseViewHolder holder, int position) {
                // The cast assumes that every item handed to the adapter is a ListBean, as
                // successcertifiedList supplies.
                RespCarCertifiedListEntity.DataBean.ListBean listBean = (RespCarCertifiedListEntity.DataBean.ListBean) getmData().get(position);

                holder.setText(R.id.tv_ada_estate, listBean.getCommunity_name());
                holder.setText(R.id.tv_ada_vel_name, listBean.getParkinglot_name());
                holder.setText(R.id.tv_ada_car_number, listBean.getNumber_plate());
                holder.setText(R.id.tv_ada_date, "提交日期：" + listBean.getCreated_at());
                holder.setOnClickListener(R.id.tv_ada_submit, new ViewOnClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        Intent intent = new Intent(mContext, AddCarVehicleVerifyVTActivity.class);
                        // The record id is passed under the key "ID" so the verify screen can open
                        // this submission.
                        intent.putExtra("ID", listBean.getId());
                        startActivity(intent);
                    }
                });

                // Every branch below sets visibility, background, colour and button visibility
                // because holders are recycled. A reused row would otherwise keep the previous
                // row's label or button.
                TextView tv_state = (TextView) holder.getView(R.id.tv_ada_state);
                String audit_status = listBean.getAudit_status();
                // 1: pending, 2: approved, 3: rejected (can be resubmitted)
                switch (audit_status) {
                    case "1":
                        tv_state.setVisibility(View.VISIBLE);
                        tv_state.setBackground(getResources().getDrawable(R.drawable.label_state_comm_unok_style));
                        tv_state.setTextColor(getResources().getColor(R.color.color_FA6759));
                        holder.setText(R.id.tv_ada_state, "待审核");
                        holder.setVisible(R.id.tv_ada_submit,false);
                        break;
                    case "2":
                        tv_state.setVisibility(View.VISIBLE);
                        tv_state.setBackground(getResources().getDrawable(R.drawable.label_state_comm_ok_style));
                        tv_state.setTextColor(getResources().getColor(R.color.color_34c77c));
                        holder.setText(R.id.tv_ada_state, "已通过");
                        holder.setVisible(R.id.tv_ada_submit,false);
                        break;
                    case "3":
                        tv_state.setVisibility(View.VISIBLE);
                        tv_state.setBackground(getResources().getDrawable(R.drawable.label_state_comm_unok_style));
                        tv_state.setTextColor(getResources().getColor(R.color.color_FA6759));
                        holder.setText(R.id.tv_ada_state, "未通过");
                        // Rejected rows are the only case where the resubmit button is shown.
                        holder.setVisible(R.id.tv_ada_submit,true);
                        break;
                    default:
                        // Any unknown status hides both the label and the button, so a recycled
                        // row shows neither.
                        tv_state.setVisibility(View.GONE);
                        holder.setVisible(R.id.tv_ada_submit,false);

                }

            }
        };
        rcyItem.setAdapter(baseRcyAdapter);
    }


    @Override
    public void successcertifiedList(RespCarCertifiedListEntity respCarCertifiedListEntity) {
        setEndLoad();
        ArrayList<RespCarCertifiedListEntity.DataBean.ListBean> list = respCarCertifiedListEntity.getData().getList();
        // The first page replaces the data. If it is empty, the empty-state pager is shown and the
        // adapter is cleared, so stale rows do not remain.
        if (page == 1) {
            if (list == null || list.size() == 0) {
                setStatePager();
                baseRcyAdapter.setmData(null);
            } else {
                baseRcyAdapter.setmData(list);
            }
        } else {
            // Later pages are appended to the rows already shown.
            baseRcyAdapter.setLoadmData(list);
        }
        String total_count = respCarCertifiedListEntity.getData().getTotal_count();
        // Integer.parseInt throws NumberFormatException if total_count is not a plain integer.
        // Example with a total of 45: on page 2, 40 < 45, so more can load; on page 3, 60 >= 45,
        // so loading stops.
        int count = Integer.parseInt(total_count);
        // 20 items per page; stop loading once all items are fetched
        if (page * 20 >= count) {
            refresh.setNoMoreData(true);
        } else {
            refresh.setNoMoreData(false);
        }
    }

    /**
     * The contract also declares these list, delete, detail, certify and garage callbacks. This
     * screen does nothing with their results.
     */
    @Override
    public void successVTList(RespVTCarListEntity respVTCarListEntity) {

    }

    @Override
    public void successVTdelete(String s) {

    }



    @Override
    public void successcertifieddetail(RespCarCertifiedDetailEntity respCarCertifiedDetailEntity) {

    }

    @Override
    public void successcertified(String s) {

    }

    @Override
    public void successgarageList(RespCarGarageEntity respCarGarageEntity) {

    }
}
