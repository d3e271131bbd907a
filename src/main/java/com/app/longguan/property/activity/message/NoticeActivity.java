/*
 * Lists announcements page by page, 20 per request, each row showing a title, a publish time and a
 * rounded image loaded by GlideUtils. The FROM extra chooses between system ("2") and community
 * announcements and, with COMMUNITY_ID, is forwarded on every request. Refresh and load-more move
 * the page counter, and successList uses it to replace or append rows and to stop load-more from
 * total_count. Tapping a row opens NoticeDetailActivity with the row id.
 */
package com.app.longguan.property.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.property.R;
import com.app.longguan.property.base.BaseRcyAdapter;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.base.basemvp.InjectPresenter;
import com.app.longguan.property.entity.resp.message.RespNoticeDetailEntity;
import com.app.longguan.property.entity.resp.message.RespNoticeListEntity;
import com.app.longguan.property.transfer.contract.notice.NoticeInfoContract;
import com.app.longguan.property.transfer.presenter.notice.NoticeInfoPresenter;
import com.app.longguan.property.utils.GlideUtils;
import com.app.longguan.property.view.RecyclerViewDivider;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;

/**
 * 小区公告
 */
public class NoticeActivity extends BaseMvpActivity implements NoticeInfoContract.NoticeInfoView {

    @InjectPresenter
    NoticeInfoPresenter noticeInfoPresenter;

    private RecyclerView rcyMsg;
    private BaseRcyAdapter msgAdapter;

    /**
     * FROM = "FROM";
     * 2 系统公告
     * 其他 小区公告
     */
    private String from;
    /**
     * Read once from the intent; it may be null and is passed on as is.
     */
    private String community_id;

    public static final String FROM = "FROM";
    public static final String COMMUNITY_ID = "COMMUNITY_ID";

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        from = getIntent().getStringExtra(FROM);
        // "2" gives the system title; null and every other value give the community title.
        if (from != null && "2".equals(from)) {
            setBarTile("系统公告");
        } else {
            setBarTile("小区公告");
        }
        community_id = getIntent().getStringExtra(COMMUNITY_ID);
        loadingDialog();
        // The first request uses whatever page the counter holds at this point rather than a
        // literal 1.
        noticeInfoPresenter.announcementlist(page + "", "20", from, community_id);
    }

    @Override
    protected void initView() {
        rcyMsg = findViewById(R.id.rcy_msg);

        // initData also sets the title, choosing by FROM.
        setBarTile("小区公告");
        setBarLeftImage(v -> finish());

        initNoticeRecyclerView();
    }

    @Override
    protected void onBaseRefresh(RefreshLayout refreshLayout) {
        //下拉刷新
        page = 1;
        noticeInfoPresenter.announcementlist(page + "", "20", from, community_id);
    }

    @Override
    protected void onBaseLoadMore(RefreshLayout refreshLayout) {
        //上拉加载
        page++;
        // page is raised before the request, so successList appends the reply.
        noticeInfoPresenter.announcementlist(page + "", "20", from, community_id);
    }

    private void initNoticeRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rcyMsg.setLayoutManager(layoutManager);
        rcyMsg.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, R.drawable.divider_commen));

        msgAdapter = new BaseRcyAdapter(null, R.layout.adapter_main_notice) {
            @Override
            public void bindView(BaseViewHolder holder, int position) {
                // Rows are cast to the notice bean, so the adapter must only hold
                // RespNoticeListEntity rows.
                RespNoticeListEntity.DataBean.ListBean listBean = (RespNoticeListEntity.DataBean.ListBean) getmData().get(position);
                holder.setText(R.id.tv_ada_title, listBean.getTitle());
                holder.setText(R.id.tv_ada_time, listBean.getPublish_time());
                GlideUtils.loadGlideRaduis78(mContext, listBean.getFile_url(), (ImageView) holder.getView(R.id.img_ada_map));
                holder.itemView.setOnClickListener(new ViewOnClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        Intent intent = new Intent(mContext, NoticeDetailActivity.class);
                        // Only the id is passed; the detail screen fetches the rest itself.
                        intent.putExtra(NoticeDetailActivity.ID, listBean.getId());
                        startActivity(intent);
                    }
                });
            }
        };
        rcyMsg.setAdapter(msgAdapter);
    }

    @Override
    public void successList(RespNoticeListEntity bean) {
        setEndLoad();
        ArrayList<RespNoticeListEntity.DataBean.ListBean> noticeList = bean.getData().getList();
        // Page 1 replaces the rows, and an empty or null page 1 shows the state page and clears
        // them; later pages are appended.
        if (page == 1) {
            if (noticeList == null || noticeList.size() == 0) {
                setStatePager();
                msgAdapter.setmData(null);
            } else {
                msgAdapter.setmData(noticeList);
            }
        } else {
            msgAdapter.setLoadmData(noticeList);
        }

        int total = Integer.parseInt(bean.getData().getTotal_count());
        //数据全部加载完毕时不再加载更多
        if (page * 20 < total) {
            refresh.setNoMoreData(false);
        } else {
            refresh.setNoMoreData(true);
        }

    }

    /**
     * Required by the contract; this screen never asks for a detail.
     */
    @Override
    public void successDetail(RespNoticeDetailEntity bean) {

    }

}
