/*
 * Shows the logged-in user's messages as a paged RecyclerView with pull-to-refresh, load-more and
 * a mark-all-read action in the title bar. Every load goes through MessagePresenter.messageList
 * with a page number and a page size of 20. The presenter answers through successList, which
 * replaces or appends rows depending on the shared page counter. Broadcasts on the LOGIN_STATE and
 * UPDATE_MESSAGE_INFO channels of LiveDataBus both reset that counter and reload the first page.
 * Tapping a row opens a detail screen chosen by the message type.
 */
package com.app.longguan.property.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.longguan.baselibrary.bus.LiveDataBus;
import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.property.LoginInfoUtils;
import com.app.longguan.property.R;
import com.app.longguan.property.activity.message.MessageDetailActivity;
import com.app.longguan.property.activity.message.MessageInviteDetailActivity;
import com.app.longguan.property.base.BaseRcyAdapter;
import com.app.longguan.property.base.basemvp.BaseMVPFragment;
import com.app.longguan.property.base.basemvp.InjectPresenter;
import com.app.longguan.property.base.view.ToastUtil;
import com.app.longguan.property.entity.resp.message.RespMessageDetailEntity;
import com.app.longguan.property.entity.resp.message.RespMessageListEntity;
import com.app.longguan.property.transfer.contract.message.MessageContract;
import com.app.longguan.property.transfer.presenter.message.MessagePresenter;
import com.app.longguan.property.utils.GlideUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;

public class ThreeFragment extends BaseMVPFragment implements MessageContract.MessageView{
    @InjectPresenter
    MessagePresenter msgPresenter;
    private RecyclerView rcyMsg;
    private BaseRcyAdapter msgAdapter;
    private Intent intent;
    /**
     * Intent extra key under which each row click passes the message id to the detail activity it
     * opens.
     */
    public static String MESSAGE_ID = "MESSAGE";

    /**
     * Builds the fragment with an empty argument bundle; no arguments are read back in this class.
     */
    public static ThreeFragment newInstance() {
        Bundle args = new Bundle();
        ThreeFragment fragment = new ThreeFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void lazyLoadData() {
        // The list is only fetched on first show when a user is logged in; otherwise it arrives
        // later through the LOGIN_STATE observer below.
        if (LoginInfoUtils.isLogin()) {
            loadingDialog();
            msgPresenter.messageList("1", "20");
        }
        // 登录状态
        LiveDataBus.get().with("LOGIN_STATE", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer state) {
                // Only the value 1 resets paging and reloads page 1; any other value is ignored.
                if (state == 1 && msgPresenter != null){
                    page = 1;
                    msgPresenter.messageList("1", "20");
                }
            }
        });
        LiveDataBus.get().with("UPDATE_MESSAGE_INFO", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer state) {
                // Same reset-and-reload as the login observer, run whenever 1 is posted on
                // UPDATE_MESSAGE_INFO.
                if (state == 1){
                    page = 1;
                    msgPresenter.messageList("1", "20");
                }
            }
        });
    }

    @Override
    protected void onBaseRefresh(RefreshLayout refreshlayout) {
        // Refresh restarts at page 1 so that successList replaces the adapter data instead of
        // appending to it.
        page = 1;
        msgPresenter.messageList(page + "", "20");
    }

    @Override
    protected void onBaseLoadMore(RefreshLayout refreshLayout) {
        // The counter is advanced before the request, so successList sees a page above 1 and
        // appends the returned rows.
        page++;
        msgPresenter.messageList(page + "", "20");
    }

    @Override
    public void initViews(View view) {
        rcyMsg = view.findViewById(R.id.rcy_msg);
        setBarTile("消息");
        setBarRightTile("全部已读", (v -> {
            loadingDialog();
            msgPresenter.messageMarkread();
        }));
        initMsgRecyclerView();
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }
    @Override
    public void initMvpData(Bundle savedInstanceState) {
    }
    private void initMsgRecyclerView() {
        rcyMsg.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no data, and rows reach it only through setmData or setLoadmData
        // in successList.
        msgAdapter = new BaseRcyAdapter(null, R.layout.adapter_message_list) {
            @Override
            public void bindView(BaseViewHolder holder, int position) {

                RespMessageListEntity.DataBean.ListBean listBean = (RespMessageListEntity.DataBean.ListBean) getmData().get(position);

                holder.setText(R.id.tv_ada_msg_title, listBean.getTitle());
                holder.setText(R.id.tv_ada_msg_date, listBean.getCreated_at());
                String is_read = listBean.getIs_read();
                // An is_read value of "1" hides the red unread dot, and any other value shows it.
                switch (is_read){
                    case "1":
                        holder.setVisible(R.id.red_ada_one, false);
                        break;
                    default:
                        holder.setVisible(R.id.red_ada_one, true);
                        break;
                }
                String type = listBean.getType();
                // The type picks the row icon: "1", "2" and "3" each have their own image, and
                // every other type falls back to a shared default icon.
                switch (type){
                    //主要包含：系统通知，工单回复，
                    case "1":
                        GlideUtils.loadGlideResId(mContext, R.mipmap.icon_msg_xiaoxi, (ImageView) holder.getView(R.id.img_ada_msg_head));
                        break;
                    case "2":
                        GlideUtils.loadGlideResId(mContext, R.mipmap.icon_order, (ImageView) holder.getView(R.id.img_ada_msg_head));
                        break;
                    case "3":
                        GlideUtils.loadGlideResId(mContext, R.mipmap.icon_check_in, (ImageView) holder.getView(R.id.img_ada_msg_head));
                        break;
                    default:
                        GlideUtils.loadGlideResId(mContext, R.mipmap.icon_xiaoxi_tousujianyi, (ImageView) holder.getView(R.id.img_ada_msg_head));
                        break;
                }
                holder.setOnClickListener(R.id.rl_msg_item, new ViewOnClickListener() {
                    @Override
                    public void onSingleClick(View v) {

                        // Type "3" opens the invite detail screen, while "1", "2" and any unknown
                        // type open the generic detail screen; every branch uses request code
                        // 1000.
                        switch (listBean.getType()){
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
                            default:
                                intent = new Intent(mContext, MessageDetailActivity.class);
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
    public void successList(RespMessageListEntity msgListEntity) {
        loadingOnSuccess();
        ArrayList<RespMessageListEntity.DataBean.ListBean> list = msgListEntity.getData().getList();
        // Page 1 replaces the list, and an empty first page shows the empty-state pager and clears
        // the adapter; later pages are appended.
        if (page == 1){
            if (list == null || list.size() == 0){
                setStatePager();
                msgAdapter.setmData(null);
            }else {
                msgAdapter.setmData(list);
            }
        }else {//加载更多操作
            msgAdapter.setLoadmData(list);
        }
        // No-more-data is set once the loaded pages cover the total. With 55 messages, page 2
        // gives 40 < 55, so loading stays on, and page 3 gives 60 >= 55, which stops it. The 20
        // here must match the page size sent in every messageList call.
        int totalCount = Integer.parseInt(msgListEntity.getData().getTotal_count());
        if (page * 20 >= totalCount){
            refresh.setNoMoreData(true);
        }else {
            refresh.setNoMoreData(false);
        }
    }

    @Override
    public void successView(String str) {
        loadingOnSuccess();
        ToastUtil.showToast(mContext, str);
        // After a successful action the list is reloaded from page 1, so read states and contents
        // match the server again.
        page = 1;
        msgPresenter.messageList(page + "", "20");
    }

    @Override
    public void successDetail(RespMessageDetailEntity respMsgDetail) {

    }
}
