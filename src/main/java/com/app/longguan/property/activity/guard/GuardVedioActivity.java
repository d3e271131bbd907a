/*
 * Shows a paged history of video calls for one bound device, grouped by date, with a call state
 * and a door state for each entry. initData asks for page 1 with a size of 20. Refresh resets the
 * inherited page field to 1 and load-more increments it before repeating the request.
 * successVedioList then replaces or appends rows depending on that field when the reply comes
 * back. Each outer row is a date header with a nested list of the calls from that day.
 */
package com.app.longguan.property.activity.guard;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.longguan.property.R;
import com.app.longguan.property.base.BaseRcyAdapter;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.base.basemvp.InjectPresenter;
import com.app.longguan.property.entity.resp.guard.RespAccessControlVedioHistoryEntity;
import com.app.longguan.property.transfer.contract.guard.GuardVedioContract;
import com.app.longguan.property.transfer.presenter.guard.GuardVedioPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class GuardVedioActivity extends BaseMvpActivity implements GuardVedioContract.GuardVedioView {
    @InjectPresenter
    GuardVedioPresenter vedioPresenter;
    /**
     * Bind id read from the intent extra keyed by GuardActivity.BIND_ID and sent with every page
     * request.
     */
    String bind_id;

    private RecyclerView rcyVedioHistory;
    private BaseRcyAdapter historyAdapter;


    @Override
    public void initData(Bundle savedInstanceState) {
        bind_id = getIntent().getStringExtra(GuardActivity.BIND_ID);

        loadingDialog();
        // The page and page size are sent as strings. The size "20" here matches the page * 20
        // arithmetic in successVedioList.
        vedioPresenter.accesscontrolVedioRecord(bind_id, "1", "20");
    }


    @Override
    protected void onBaseRefresh(RefreshLayout refreshlayout) {
        // page must be reset before the request, since successVedioList checks it when the reply
        // arrives to decide between replacing and appending.
        page = 1;
        vedioPresenter.accesscontrolVedioRecord(bind_id, page + "", "20");
    }

    @Override
    protected void onBaseLoadMore(RefreshLayout refreshlayout) {
        // Incremented first so the request fetches the following page, whose rows are then
        // appended to those already shown.
        page++;
        vedioPresenter.accesscontrolVedioRecord(bind_id, page + "", "20");
    }

    @Override
    protected void initView() {
        rcyVedioHistory = findViewById(R.id.rcy_vedio_history);

        setBarTile("视频记录");
        setBarLeftImage((View v) -> finish());

        initRecyHistory();
    }

    private void initRecyHistory() {
        rcyVedioHistory.setLayoutManager(new LinearLayoutManager(mContext));

        // Starts with no data; successVedioList supplies one row per date, each carrying that
        // date's list of calls.
        historyAdapter = new BaseRcyAdapter(null, R.layout.adapter_guard_vedio) {
            @Override
            public void bindView(BaseViewHolder holder, int position) {
                RespAccessControlVedioHistoryEntity.DataBean.ListBean dataBean = (RespAccessControlVedioHistoryEntity.DataBean.ListBean) getmData().get(position);
                holder.setText(R.id.tv_ada_vedio_date, dataBean.getDate());

                // A fresh layout manager and inner adapter are set on every bind, so a recycled
                // row never keeps the calls of a different date.
                RecyclerView rcyItem = (RecyclerView) holder.getView(R.id.rcy_ada_item);
                rcyItem.setLayoutManager(new LinearLayoutManager(GuardVedioActivity.this.mContext));
                rcyItem.setAdapter(new BaseRcyAdapter(dataBean.getList(), R.layout.adapter_guard_vedio_item) {
                    @Override
                    public void bindView(BaseViewHolder holder, int position) {
                        RespAccessControlVedioHistoryEntity.DataBean.ListBean.ListBeanItem listBeanItem = (RespAccessControlVedioHistoryEntity.DataBean.ListBean.ListBeanItem) getmData().get(position);
                        TextView tvVedioState = (TextView) holder.getView(R.id.tv_ada_vedio_state);
                        TextView tvDoorState = (TextView) holder.getView(R.id.tv_ada_door_state);
                        // Call status "1" gets the ok background and green text. Every other
                        // value, including null, gets the not-ok background and red text. Both
                        // branches set both properties, so a recycled view never keeps the
                        // previous entry's look.
                        if ("1".equals(listBeanItem.getCall_status())) {
                            tvVedioState.setBackground(getResources().getDrawable(R.drawable.label_state_comm_ok_style));
                            tvVedioState.setTextColor(getResources().getColor(R.color.color_34c77c));
                        } else {
                            tvVedioState.setBackground(getResources().getDrawable(R.drawable.label_state_comm_unok_style));
                            tvVedioState.setTextColor(getResources().getColor(R.color.color_FA6759));
                        }

                        // Door status follows the same two-way rule as the call status,
                        // independently of it.
                        if ("1".equals(listBeanItem.getOpen_status())) {
                            tvDoorState.setBackground(getResources().getDrawable(R.drawable.label_state_comm_ok_style));
                            tvDoorState.setTextColor(getResources().getColor(R.color.color_34c77c));
                        } else {
                            tvDoorState.setBackground(getResources().getDrawable(R.drawable.label_state_comm_unok_style));
                            tvDoorState.setTextColor(getResources().getColor(R.color.color_FA6759));
                        }

                        // The label texts use the same "1" checks as the colors above, so text and
                        // color always agree.
                        holder.setText(R.id.tv_ada_vedio_state, "1".equals(listBeanItem.getCall_status()) ? "已接" : "未接");
                        holder.setText(R.id.tv_ada_door_state, "1".equals(listBeanItem.getOpen_status()) ? "已开门" : "未开门");
                        // Creation time comes first, then three spaces, then the title, all in one
                        // text view.
                        holder.setText(R.id.tv_ada_content, listBeanItem.getCreated_at() + "   " + listBeanItem.getTitle());

                    }
                });

            }


        };

        rcyVedioHistory.setAdapter(historyAdapter);
    }


    @Override
    public void successVedioList(RespAccessControlVedioHistoryEntity respEntity) {
        loadingOnSuccess();
        RespAccessControlVedioHistoryEntity.DataBean dataBean = respEntity.getData();
        // parseInt throws on a null or non-numeric value.
        int totalCount = Integer.parseInt(dataBean.getTotal_count());
        // Only page 1 can show the empty-state pager; later pages are appended with setLoadmData
        // even when empty.
        if (page == 1) {
            if (dataBean.getList() == null || dataBean.getList().size() == 0) {
                setStatePager();
            }
            historyAdapter.setmData(dataBean.getList());
        } else {
            if (page >= totalCount) {
                refresh.setNoMoreData(true);
            }
            historyAdapter.setLoadmData(dataBean.getList());
        }

        // This runs on every reply after the branch above, so it sets the final no-more-data
        // state. With a total of 30, page 1 gives 20 < 30 and keeps loading on; page 2 gives 40 >=
        // 30 and turns it off.
        if (page * 20 >= totalCount) {
            refresh.setNoMoreData(true);
        } else {
            refresh.setNoMoreData(false);
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_guard_vedio;
    }

}
