/*
 * Lists the visitor appointment records of one house page by page and lets the user delete a
 * record. Each page reply goes to successRecode, which replaces the list on page 1 and appends on
 * later pages. A successful delete starts a refresh, which reloads from page 1.
 */
package com.app.longguan.property.activity.guard;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.baselibrary.utils.DateUtils;
import com.app.longguan.property.R;
import com.app.longguan.property.base.BaseRcyAdapter;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.base.basemvp.InjectPresenter;
import com.app.longguan.property.entity.resp.guard.RespAccessControlReserveRecordEntity;
import com.app.longguan.property.transfer.contract.guard.AppointmentContract;
import com.app.longguan.property.transfer.presenter.guard.AppointmentPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class VisitHistoryActivity extends BaseMvpActivity implements AppointmentContract.AppointmentView {

    String bind_id;
    String bind_type;
    private RecyclerView rcyHistory;
    private BaseRcyAdapter historyAdapter;

    @InjectPresenter
    AppointmentPresenter appointmentPresenter;

    @Override
    public void initData(Bundle savedInstanceState) {
        bind_id = getIntent().getStringExtra(PasswordGuardActivity.BIND_ID);
        bind_type = getIntent().getStringExtra(PasswordGuardActivity.BIND_TYPE);
        loadingDialog();
        // The first request uses the current page counter, and the bind type maps to "community"
        // for "1" and "unit" otherwise, as in the other guard screens.
        appointmentPresenter.accesscontrolRecord(bind_id, "1".equals(bind_type) ? "community" : "unit", page + "");

    }

    @Override
    protected void initView() {
        rcyHistory = findViewById(R.id.rcy_history);
        setBarTile("预约记录");
        setBarLeftImage(v -> finish());

        initRecyHistory();
    }

    private void initRecyHistory() {
        rcyHistory.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no data; successRecode supplies the rows.
        historyAdapter = new BaseRcyAdapter(null, R.layout.adapter_visit_history) {
            @Override
            public void bindView(BaseRcyAdapter.BaseViewHolder holder, int position) {
                RespAccessControlReserveRecordEntity.DataBean.ListBean listBean = (RespAccessControlReserveRecordEntity.DataBean.ListBean) getmData().get(position);
                holder.setText(R.id.tv_ada_name, listBean.getVisitor_name());
                holder.setText(R.id.tv_ada_time, listBean.getEffective_time() + "~" + listBean.getExpiration_time());
                holder.setText(R.id.tv_ada_pw, "预约密码：" + listBean.getPassword());
                // Status "0" is split into two labels by comparing the expiration time with now;
                // any other status is shown as "已使用".
                if ("0".equals(listBean.getStatus())) {
                    long millis = DateUtils.dateSubtraction(listBean.getExpiration_time(),DateUtils.getCurrentTime() );
                    if (millis < 0) {
                        holder.setText(R.id.tv_ada_state, "未使用");
                    } else {
                        holder.setText(R.id.tv_ada_state, "已过期");
                    }
                } else {
                    holder.setText(R.id.tv_ada_state, "已使用");
                }

                holder.setOnClickListener(R.id.tv_ada_delete, new ViewOnClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        loadingDialog();
                        // The row's loading dialog is closed in successDelete, which then reloads
                        // the list.
                        appointmentPresenter.accesscontrolDeleteReserveRecord(listBean.getId());
                    }
                });
            }
        };
        rcyHistory.setAdapter(historyAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_visit_history;
    }

    @Override
    protected void onBaseRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh resets to page 1, so successRecode replaces the list instead of
        // appending.
        page = 1;
        appointmentPresenter.accesscontrolRecord(bind_id, "1".equals(bind_type) ? "community" : "unit", page + "");
    }

    @Override
    protected void onBaseLoadMore(RefreshLayout refreshLayout) {
        // The counter moves forward before the request, so successRecode sees the page it asked
        // for and appends.
        page++;
        appointmentPresenter.accesscontrolRecord(bind_id, "1".equals(bind_type) ? "community" : "unit", page + "");
    }

    @Override
    public void successRecode(RespAccessControlReserveRecordEntity respBaseEntity) {
        loadingOnSuccess();
        RespAccessControlReserveRecordEntity.DataBean data = respBaseEntity.getData();
        int total_count = data.getTotal_count();
        if (page == 1) {
            historyAdapter.setmData(data.getList());
        } else {
            historyAdapter.setLoadmData(data.getList());
        }
        // Pages are taken to hold 20 records: with 35 in total, page 1 gives 20 < 35 and loading
        // more stays on, while page 2 gives 40 >= 35 and turns it off.
        if (page * 20 >= total_count) {
            refresh.setNoMoreData(true);
        } else {
            refresh.setNoMoreData(false);
        }
    }

    @Override
    public void successDelete(String s) {
        loadingOnSuccess();
        // autoRefresh triggers onBaseRefresh, which reloads from page 1 so the deleted record
        // disappears.
        refresh.autoRefresh();
    }
}
