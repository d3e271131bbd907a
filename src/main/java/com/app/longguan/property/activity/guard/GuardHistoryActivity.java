/*
 * Shows a paged list of door-opening records for one bound device, grouped by date. initData reads
 * the bind id from the launching intent and asks the presenter for page 1. Pull-to-refresh resets
 * the inherited page counter to 1, and load-more increments it, before each calls the same
 * presenter method. The presenter answers through successHistory, which replaces the adapter's
 * rows on page 1 and appends them on later pages, then uses the total count to decide whether more
 * pages exist. Each outer row holds a date and a nested list of that day's records.
 */
package com.app.longguan.property.activity.guard;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.longguan.property.R;
import com.app.longguan.property.base.BaseRcyAdapter;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.base.basemvp.InjectPresenter;
import com.app.longguan.property.entity.resp.guard.RespAccessControlRecordEntity;
import com.app.longguan.property.transfer.contract.guard.GuardHistoryContract;
import com.app.longguan.property.transfer.presenter.guard.GuardHistoryPresenter;
import com.app.longguan.property.utils.GlideUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;

public class GuardHistoryActivity extends BaseMvpActivity implements GuardHistoryContract.GuardHistoryView {
    @InjectPresenter
    GuardHistoryPresenter guardHistoryPresenter;
    /**
     * Bind id taken from the intent extra keyed by GuardActivity.BIND_ID; every page request sends
     * it unchanged.
     */
    String bind_id;

    private BaseRcyAdapter allhistoryAdapter;
    private RecyclerView rcyHistory;

    @Override
    public void initData(Bundle savedInstanceState) {
        bind_id = getIntent().getStringExtra(GuardActivity.BIND_ID);

        loadingDialog();
        // The first request passes the literal "1" rather than the page field. successHistory
        // treats a reply as a first page only while the inherited page field equals 1.
        guardHistoryPresenter.accesscontrolReserveRecord(bind_id, "1");


    }

    @Override
    protected void onBaseRefresh(RefreshLayout refreshlayout) {
        // Resetting page before the request matters, because successHistory reads page when the
        // reply arrives to choose between replacing and appending rows.
        page = 1;
        guardHistoryPresenter.accesscontrolReserveRecord(bind_id, page + "");
    }

    @Override
    protected void onBaseLoadMore(RefreshLayout refreshlayout) {
        // Incremented before the call so the request asks for the next page. A reply for page 3 is
        // appended after the rows from pages 1 and 2.
        page++;
        guardHistoryPresenter.accesscontrolReserveRecord(bind_id, page + "");
    }


    @Override
    protected void initView() {
        rcyHistory = findViewById(R.id.rcy_history);

        setBarTile("开门记录");
        setBarLeftImage((View v) -> finish());

        initRecyHistory();
    }

    private void initRecyHistory() {
        rcyHistory.setLayoutManager(new LinearLayoutManager(mContext));

        // The outer adapter starts with no data. Rows arrive through setmData or setLoadmData in
        // successHistory, one row per date group.
        allhistoryAdapter = new BaseRcyAdapter(null, R.layout.adapter_guard_vedio) {
            @Override
            public void bindView(BaseViewHolder holder, int position) {
                RespAccessControlRecordEntity.DataBean.ListBean dataBean = (RespAccessControlRecordEntity.DataBean.ListBean) getmData().get(position);
                holder.setText(R.id.tv_ada_vedio_date, dataBean.getDate());

                // The inner list gets a new layout manager and adapter on every bind, so a
                // recycled row shows only the records of the group at this position.
                RecyclerView rcyItem = (RecyclerView) holder.getView(R.id.rcy_ada_item);
                rcyItem.setLayoutManager(new LinearLayoutManager(GuardHistoryActivity.this.mContext));
                rcyItem.setAdapter(new BaseRcyAdapter(dataBean.getList(), R.layout.adapter_guadrd_history) {
                    @Override
                    public void bindView(BaseViewHolder holder, int position) {
                        RespAccessControlRecordEntity.DataBean.ListBean.InnerListBean innerListBean = (RespAccessControlRecordEntity.DataBean.ListBean.InnerListBean) getmData().get(position);

                        ImageView imgType = (ImageView) holder.getView(R.id.img_ada_open_type);
                        // The record type string picks the icon. Types 1, 2 and 7 each have their
                        // own image, 3 and 4 share one, and 5 and 6 share one; any other value
                        // loads nothing.
                        switch (innerListBean.getType()) {
                            case "1":
                                GlideUtils.loadGlideResId(GuardHistoryActivity.this.mContext, R.mipmap.open_icon_portrait_gurad_management, imgType);
                                break;
                            case "2":
                                GlideUtils.loadGlideResId(GuardHistoryActivity.this.mContext, R.mipmap.open_icon_ic, imgType);
                                break;
                            case "3":
                            case "4":
                                GlideUtils.loadGlideResId(GuardHistoryActivity.this.mContext, R.mipmap.open_icon_password, imgType);
                                break;

                            case "5":
                            case "6":
                                GlideUtils.loadGlideResId(GuardHistoryActivity.this.mContext, R.mipmap.open_icon_ship, imgType);
                                break;

                            case "7":
                                GlideUtils.loadGlideResId(GuardHistoryActivity.this.mContext, R.mipmap.icon_menjin_dianji, imgType);
                                break;

                        }

                        holder.setText(R.id.tv_ada_open_type, innerListBean.getTitle());
                        holder.setText(R.id.tv_ada_open_time, innerListBean.getCreated_at());
                    }
                });


            }
        };


        rcyHistory.setAdapter(allhistoryAdapter);
    }


    @Override
    public void successHistory(RespAccessControlRecordEntity respEntity) {
        loadingOnSuccess();
        RespAccessControlRecordEntity.DataBean dataBean = respEntity.getData();
        ArrayList<RespAccessControlRecordEntity.DataBean.ListBean> list = dataBean.getList();
        // On the first page an empty or null list also shows the empty-state pager. The list is
        // still handed to the adapter so earlier rows are replaced.
        if (page == 1) {
            if (list == null || list.size() == 0) {
                setStatePager();
            }
            allhistoryAdapter.setmData(list);
        } else {
            allhistoryAdapter.setLoadmData(list);
        }

        // Page size is taken as 20. With total_count 45, page 1 gives 20 < 45 and page 2 gives 40
        // < 45, so load-more stays on; page 3 gives 60 >= 45 and turns it off.
        if (page * 20 >= Integer.parseInt(dataBean.getTotal_count())) {
            refresh.setNoMoreData(true);
        } else {
            refresh.setNoMoreData(false);
        }
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_guard_history;
    }

}
