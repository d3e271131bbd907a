/*
 * Shows the user's complaints as a paged list, twenty per page, loaded through ComplaintPresenter.
 * Pull-to-refresh resets page to 1, and load-more increments it before the request. successList
 * either replaces the data or appends to it, and stops further loading once the pages fetched
 * cover the total count. Each row shows the community, time, a status badge and a type label, and
 * tapping a row opens ComplaintDetailActivity for that item.
 */
package com.app.longguan.property.activity.complaint;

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
import com.app.longguan.property.entity.resp.main.RespComplaintDetailEntity;
import com.app.longguan.property.entity.resp.main.RespComplaintListEntity;
import com.app.longguan.property.transfer.contract.complaint.ComplaintContract;
import com.app.longguan.property.transfer.presenter.complaint.ComplaintPresenter;
import com.app.longguan.property.view.RecyclerViewDivider;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;

public class ComplaintListActivity extends BaseMvpActivity implements ComplaintContract.ComplaintView {

    @InjectPresenter
    ComplaintPresenter complaintPresenter;
    private RecyclerView recyItem;
    private BaseRcyAdapter baseRcyAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_complaint_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The first load asks for page 1 with literal strings; successList then reads page to
        // decide between replacing and appending.
        loadingDialog();
        complaintPresenter.complaintlist("1", "20");
    }

    @Override
    protected void onBaseRefresh(RefreshLayout refreshlayout) {
        // Resetting page here makes successList replace the rows instead of appending to them.
        page = 1;
        complaintPresenter.complaintlist(page + "", "20");
    }

    @Override
    protected void onBaseLoadMore(RefreshLayout refreshlayout) {
        // Incremented before the request, so successList sees the page that was just asked for.
        page++;
        complaintPresenter.complaintlist(page + "", "20");
    }

    @Override
    protected void initView() {
        recyItem = findViewById(R.id.recy_item);
        setBarTile("我的投诉");
        setBarLeftImage(view -> finish());
        initRcyclerVew();
    }

    private void initRcyclerVew() {
        recyItem.setLayoutManager(new LinearLayoutManager(mContext));
        recyItem.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, R.drawable.divider_commen));
        // Starts with no data; successList fills it.
        baseRcyAdapter = new BaseRcyAdapter(null, R.layout.adapter_complaint_list) {

            @Override
            public void bindView(BaseViewHolder holder, int position) {
                // Items are the ListBean objects that successList passes in.
                RespComplaintListEntity.DataBean.ListBean listBean = (RespComplaintListEntity.DataBean.ListBean) getmData().get(position);

                holder.setText(R.id.tv_ada_estate, "投诉小区：" + listBean.getCommunity_name());
                holder.setText(R.id.tv_ada_time, "投诉时间：" + listBean.getCreated_at());

                TextView tvState = (TextView) holder.getView(R.id.tv_ada_state);
                // "0" gives a red pending badge and "1" a green handled badge. Any other value
                // leaves the badge as the recycled row last showed it.
                switch (listBean.getStatusX()) {
                    case "0":
                        tvState.setBackground(getResources().getDrawable(R.drawable.label_state_comm_unok_style));
                        tvState.setTextColor(getResources().getColor(R.color.color_FA6759));
                        holder.setText(R.id.tv_ada_state, "待处理");
                        break;
                    case "1":
                        tvState.setBackground(getResources().getDrawable(R.drawable.label_state_comm_ok_style));
                        tvState.setTextColor(getResources().getColor(R.color.color_34c77c));
                        holder.setText(R.id.tv_ada_state, "已处理");
                        break;
                }

                // Codes 1, 2 and 3 match the values ComplaintInputActivity sends for its three
                // radio buttons.
                switch (listBean.getType()) {
                    case "1":
                        holder.setText(R.id.tv_ada_title_type, "投诉类型：物业工作人员");
                        break;
                    case "2":
                        holder.setText(R.id.tv_ada_title_type, "投诉类型：公共设施");
                        break;
                    case "3":
                        holder.setText(R.id.tv_ada_title_type, "投诉类型：我的物业app");
                        break;
                }
                holder.itemView.setOnClickListener(new ViewOnClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        Intent intent = new Intent(ComplaintListActivity.this.mContext, ComplaintDetailActivity.class);
                        // The item id is passed under the extra key "ID".
                        intent.putExtra("ID", listBean.getId());
                        startActivity(intent);
                    }
                });
            }
        };

        recyItem.setAdapter(baseRcyAdapter);
    }

    @Override
    public void successList(RespComplaintListEntity entity) {
        loadingOnSuccess();
        ArrayList<RespComplaintListEntity.DataBean.ListBean> list = entity.getData().getList();
        // Page 1 replaces the rows, and an empty first page shows the empty-state view and clears
        // the list. Later pages are appended.
        if (page == 1) {
            if (list == null || list.size() == 0) {
                setStatePager();
                baseRcyAdapter.setmData(null);
            } else {
                baseRcyAdapter.setmData(list);
            }
        } else {
            baseRcyAdapter.setLoadmData(list);
        }
        // With a total of 45, page 2 covers 40 < 45, so more can load. Page 3 covers 60 ≥ 45, so
        // loading stops.
        int number = Integer.parseInt(entity.getData().getTotal_count());
        if (page * 20 >= number) {
            refresh.setNoMoreData(true);
        } else {
            refresh.setNoMoreData(false);
        }
    }

    /**
     * Detail and submit results are not used here; these methods only satisfy the view contract.
     */
    @Override
    public void successDetail(RespComplaintDetailEntity entity) {

    }

    @Override
    public void successSubmit(String msg) {

    }

}
