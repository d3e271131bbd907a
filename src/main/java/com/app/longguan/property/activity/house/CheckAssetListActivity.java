/*
 * Shows certification records in a RecyclerView, one row per car certification list entry, with
 * its community, parking lot name, plate number and submit date. Each row's audit status sets the
 * state label's text and style and whether a resubmit button appears. That button opens
 * AddCarVehicleVerifyVTActivity for the row's record.
 */
package com.app.longguan.property.activity.house;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.property.R;
import com.app.longguan.property.activity.car.AddCarVehicleVerifyVTActivity;
import com.app.longguan.property.base.BaseRcyAdapter;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.entity.resp.car.RespCarCertifiedListEntity;
import com.app.longguan.property.view.RecyclerViewDivider;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 认证记录查看
 */
public class CheckAssetListActivity extends BaseMvpActivity {

    private RecyclerView rcyItem;
    /**
     * Adapter whose bindView fills each row; its data list is read through getmData.
     */
    private BaseRcyAdapter baseRcyAdapter;

    @Override
    protected void initView() {
        rcyItem = findViewById(R.id.rcy_item);
        setBarLeftImage(v -> finish());
        setBarTile("认证记录");
        initRecyclerViewItem();
    }

    private void initRecyclerViewItem() {
        // Rows are stacked in a linear list, with a divider drawable between them.
        rcyItem.setLayoutManager(new LinearLayoutManager(mContext));
        rcyItem.addItemDecoration(new RecyclerViewDivider(mContext,
                LinearLayoutManager.HORIZONTAL, R.drawable.divider_commen));
        baseRcyAdapter = new BaseRcyAdapter(null, R.layout.adapter_check_vechicle_list) {
            @Override
            public void bindView(BaseViewHolder holder, int position) {
                // Each item is cast to the car certification list entry, so the adapter's data
                // must hold only that type.
                RespCarCertifiedListEntity.DataBean.ListBean listBean = (RespCarCertifiedListEntity.DataBean.ListBean) getmData().get(position);
                holder.setText(R.id.tv_ada_estate, listBean.getCommunity_name());
                holder.setText(R.id.tv_ada_vel_name, listBean.getParkinglot_name());
                holder.setText(R.id.tv_ada_car_number, listBean.getNumber_plate());
                holder.setText(R.id.tv_ada_date, "提交日期：" + listBean.getCreated_at());
                // Resubmitting opens the car verification form with the record id under the "ID"
                // key.
                holder.setOnClickListener(R.id.tv_ada_submit, new ViewOnClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        Intent intent = new Intent(CheckAssetListActivity.this.mContext, AddCarVehicleVerifyVTActivity.class);
                        intent.putExtra("ID", listBean.getId());
                        startActivity(intent);
                    }
                });
                TextView view = (TextView) holder.getView(R.id.tv_ada_state);
                String audit_status = listBean.getAudit_status();
                // Status "1" is pending and "3" rejected, both in the red style; "2" is approved
                // in the green style. Only a rejected record shows the resubmit button, and any
                // other status hides both the label and the button.
                switch (audit_status) {
                    case "1":  //待审核
                        view.setVisibility(View.VISIBLE);
                        view.setBackground(getResources().getDrawable(R.drawable.label_state_comm_unok_style));
                        view.setTextColor(getResources().getColor(R.color.color_FA6759));
                        holder.setText(R.id.tv_ada_state, "待审核");
                        holder.setVisible(R.id.tv_ada_submit, false);
                        break;
                    case "2":  //已通过
                        view.setVisibility(View.VISIBLE);
                        view.setBackground(getResources().getDrawable(R.drawable.label_state_comm_ok_style));
                        view.setTextColor(getResources().getColor(R.color.color_34c77c));
                        holder.setText(R.id.tv_ada_state, "已通过");
                        holder.setVisible(R.id.tv_ada_submit, false);
                        break;
                    case "3":  //未通过
                        view.setVisibility(View.VISIBLE);
                        view.setBackground(getResources().getDrawable(R.drawable.label_state_comm_unok_style));
                        view.setTextColor(getResources().getColor(R.color.color_FA6759));
                        holder.setText(R.id.tv_ada_state, "未通过");
                        holder.setVisible(R.id.tv_ada_submit, true);
                        break;
                    default:
                        view.setVisibility(View.GONE);
                        holder.setVisible(R.id.tv_ada_submit, false);
                        break;
                }
            }
        };
        rcyItem.setAdapter(baseRcyAdapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_asset_list;
    }


    @Override
    protected void onBaseRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    protected void onBaseLoadMore(RefreshLayout refreshLayout) {

    }
}
