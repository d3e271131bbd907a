/*
 * Shows the user's messages as a paged list of 20 per request, tracked by the page counter. A load
 * starts from initData, onResume, pull-to-refresh, load-more, a RESULT_OK return from a detail
 * screen, or a finished mark-all-read, and every path calls messageList. The presenter answers
 * through successList, which reads page to decide between replacing and appending rows and sets
 * the no-more-data flag from total_count. Tapping a row opens the plain or the invite detail
 * screen by the row's type, with request code 1000.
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
import com.app.longguan.property.entity.resp.message.RespMessageDetailEntity;
import com.app.longguan.property.entity.resp.message.RespMessageListEntity;
import com.app.longguan.property.transfer.contract.message.MessageContract;
import com.app.longguan.property.transfer.presenter.message.MessagePresenter;
import com.app.longguan.property.utils.GlideUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;

/**
 * 消息中心
 */
public class MessageActivity extends BaseMvpActivity implements MessageContract.MessageView {
    @InjectPresenter
    MessagePresenter msgPresenter;

    private RecyclerView rcyMsg;
    private BaseRcyAdapter msgAdapter;
    private Intent intent;

    //消息详情页的消息id参数键
    public static String MESSAGE_ID = "MESSAGE";

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to this screen resets to page 1 and reloads, so changes made while away show
        // up; the null check skips the call while no presenter is set.
        if (msgPresenter != null) {
            page = 1;
            msgPresenter.messageList(page + "", "20");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        loadingDialog();
        msgPresenter.messageList("1", "20");
    }

    @Override
    protected void onBaseRefresh(RefreshLayout refreshLayout) {
        //下拉刷新
        page = 1;
        // Resetting page before the call matters, because successList reads page to choose
        // replacing over appending.
        msgPresenter.messageList(page + "", "20");
    }

    @Override
    protected void onBaseLoadMore(RefreshLayout refreshLayout) {
        //上拉加载
        page++;
        msgPresenter.messageList(page + "", "20");
    }

    @Override
    protected void initView() {
        rcyMsg = findViewById(R.id.rcy_msg);

        setBarTile("消息中心");
        setBarLeftImage(v -> finish());
        setBarRightTile("全部标记已读", v -> {
            loadingDialog();
            // Success of this request lands in successView, which reloads page 1.
            msgPresenter.messageMarkread();
        });
        initMsgRecyclerView();

    }

    private void initMsgRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rcyMsg.setLayoutManager(layoutManager);
        msgAdapter = new BaseRcyAdapter(null, R.layout.adapter_message_list) {
            @Override
            public void bindView(BaseViewHolder holder, int position) {
                RespMessageListEntity.DataBean.ListBean listBean = (RespMessageListEntity.DataBean.ListBean) getmData().get(position);
                holder.setText(R.id.tv_ada_msg_title, listBean.getTitle());
                holder.setText(R.id.tv_ada_msg_date, listBean.getCreated_at());
                // is_read "1" hides the unread dot and any other value shows it; equals is called
                // on getIs_read, so that value must not be null.
                if (listBean.getIs_read().equals("1")) {
                    holder.setVisible(R.id.red_ada_one, false);
                } else {
                    holder.setVisible(R.id.red_ada_one, true);
                }
                // type picks the head icon for "1", "2" and "3"; any other value loads no icon
                // here.
                switch (listBean.getType()) {
                    case "1":
                        GlideUtils.loadGlideResId(mContext, R.mipmap.icon_msg_xiaoxi, (ImageView) holder.getView(R.id.img_ada_msg_head));
                        break;
                    case "2":
                        GlideUtils.loadGlideResId(mContext, R.mipmap.icon_order, (ImageView) holder.getView(R.id.img_ada_msg_head));
                        break;
                    case "3":
                        GlideUtils.loadGlideResId(mContext, R.mipmap.icon_check_in, (ImageView) holder.getView(R.id.img_ada_msg_head));
                        break;
                }

                holder.setOnClickListener(R.id.rl_msg_item, new ViewOnClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // Types "1" and "2" open the plain detail screen and "3" the invite
                        // screen, both passing the row id under MESSAGE_ID with request code 1000,
                        // which onActivityResult checks; other types do nothing on tap.
                        switch (listBean.getType()) {
                            case "1":
                            case "2":
                                intent = new Intent(mContext, MessageDetailActivity.class);
                                intent.putExtra(MESSAGE_ID, listBean.getId());
                                startActivityForResult(intent, 1000);
                                break;
                            case "3":
                                intent = new Intent(mContext, MessageInviteDetailActivity.class);
                                intent.putExtra(MESSAGE_ID, listBean.getId());
                                startActivityForResult(intent, 1000);
                                break;
                        }
                    }
                });
            }
        };
        rcyMsg.setAdapter(msgAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK from request 1000 reloads from page 1.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            page = 1;
            msgPresenter.messageList(page + "", "20");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void successList(RespMessageListEntity bean) {

        loadingOnSuccess();
        ArrayList<RespMessageListEntity.DataBean.ListBean> msgList = bean.getData().getList();
        // On page 1 the list is replaced, and an empty or null list shows the state page and
        // clears the adapter; later pages are appended, even when empty.
        if (page == 1) {
            if (msgList == null || msgList.size() == 0) {
                setStatePager();
                msgAdapter.setmData(null);
            } else {
                msgAdapter.setmData(msgList);
            }
        } else {
            msgAdapter.setLoadmData(msgList);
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
     * Required by MessageContract.MessageView; this screen never requests a detail, so it stays
     * empty.
     */
    @Override
    public void successDetail(RespMessageDetailEntity bean) {

    }

    @Override
    public void successView(String msg) {
        loadingOnSuccess();
        showBaseToast(msg);
        page = 1;
        msgPresenter.messageList(page + "", "20");
    }
}
