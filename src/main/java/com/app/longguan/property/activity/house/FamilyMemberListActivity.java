/*
 * Shows the members bound to one house and lets an owner manage them. The launching intent
 * supplies the house's bind id, community name, asset title and the viewer's own bind type. The
 * member list is requested in every onResume, so it also reloads after returning from the add or
 * verify screens. successList fills the adapter or shows the empty page. Deleting a member goes
 * through a confirmation dialog, and successMsg then reloads the list. The bind type decides which
 * row controls are shown: "1" (owner) gets delete and audit buttons, other values get neither.
 */
package com.app.longguan.property.activity.house;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.longguan.baselibrary.dialog.DialogCallBack;
import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.property.R;
import com.app.longguan.property.base.BaseRcyAdapter;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.base.basemvp.InjectPresenter;
import com.app.longguan.property.dialog.TipsNewComDialog;
import com.app.longguan.property.entity.resp.house.RespFamilyMemberDetailEntity;
import com.app.longguan.property.entity.resp.house.RespFamilyMemberEntity;
import com.app.longguan.property.transfer.contract.house.FamilyMemberContract;
import com.app.longguan.property.transfer.presenter.house.FamilyMemberPresenter;
import com.app.longguan.property.utils.GlideUtils;
import com.app.longguan.property.view.RecyclerViewDivider;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;

public class FamilyMemberListActivity extends BaseMvpActivity implements FamilyMemberContract.FamilyMemberView{
    /**
     * Intent extra keys. This screen reads them and passes the same keys on to the add-member and
     * verify screens.
     */
    public static final String BIND_ID = "BIND_ID";
    public static final String COMMUNITY_NAME = "COMMUNITY_NAME";
    public static final String ASSET_TITLE = "ASSET_TITLE";
    /**
     * Carries the viewer's own role for this house, using the member type codes ("1" owner, "2"
     * relative, "3" tenant).
     */
    public static final String BIND_TYPE = "BIND_TYPE";

    @InjectPresenter
    FamilyMemberPresenter familyMemberPresenter;

    private BaseRcyAdapter baseRcyAdapter;
    private String community_name;
    private String asset_title;
    private String bind_id;
    private String bind_type;

    private RecyclerView rcyItem;
    private TextView tvAdd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_family_member_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Missing extras leave these fields null. A null bind_type hides every management control,
        // because "1".equals(null) is false.
        bind_id = getIntent().getStringExtra(BIND_ID);
        community_name = getIntent().getStringExtra(COMMUNITY_NAME);
        asset_title = getIntent().getStringExtra(ASSET_TITLE);
        bind_type = getIntent().getStringExtra(BIND_TYPE);

        setBarTile(community_name);
        setBarLeftImage(view -> {
            finish();
        });
        // tvAdd is assigned in initView, so initView must run before initData or this call throws
        // a NullPointerException.
        tvAdd.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                //新增家庭成员
                Intent intent = new Intent(mContext, AddFamilyMemberActivity.class);
                intent.putExtra(BIND_ID, bind_id);
                intent.putExtra(COMMUNITY_NAME, community_name);
                intent.putExtra(ASSET_TITLE, asset_title);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadingDialog();
        // Loading in onResume instead of initData refreshes the list each time the user returns
        // from AddFamilyMemberActivity or AddFamilyMemberVerifyActivity.
        familyMemberPresenter.familyMemberList(bind_id);
    }

    @Override
    protected void initView() {
        rcyItem = (RecyclerView) findViewById(R.id.rcy_item);
        tvAdd = (TextView) findViewById(R.id.tv_add);

        //初始化刷新数据
        refresh.setEnableLoadMore(false);
        // All members come in one response, so load-more is disabled and the footer is marked as
        // having no more data.
        refresh.setNoMoreData(true);

        //初始化适配器
        initRecyViewItem();
    }

    private void initRecyViewItem() {
        rcyItem.setLayoutManager(new LinearLayoutManager(mContext));
        rcyItem.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, R.drawable.divider_item_divider_style));
        baseRcyAdapter = new BaseRcyAdapter(null, R.layout.adapter_family_member) {
            @Override
            public void bindView(BaseViewHolder holder, int position) {
                RespFamilyMemberEntity.DataBean.ListBean listBean = (RespFamilyMemberEntity.DataBean.ListBean) getmData().get(position);
                holder.setText(R.id.tv_ada_name, listBean.getReal_name());
                holder.setText(R.id.tv_ada_tel, listBean.getPhone());

                ImageView img_ada_head = (ImageView) holder.getView(R.id.img_ada_head);

                //类型：1业主 2亲属 3租客
                switch (listBean.getBind_type()) {
                    case "1":
                        holder.setText(R.id.tv_ada_type, "业主");
                        GlideUtils.loadGlideResId(mContext, R.mipmap.icon_jiatingchengyuan_yezhu, img_ada_head);
                        break;
                    case "2":
                        holder.setText(R.id.tv_ada_type, "亲属");
                        GlideUtils.loadGlideResId(mContext, R.mipmap.icon_jiatingchengyuan_qinshu, img_ada_head);
                        break;
                    case "3":
                        holder.setText(R.id.tv_ada_type, "租客");
                        GlideUtils.loadGlideResId(mContext, R.mipmap.icon_jiatingchengyuan_zuke, img_ada_head);
                        break;
                    default:
                }
                //审核状态：1待审核
                switch (listBean.getAudit_status()) {
                    case "1":
                        //设置状态
                        holder.setText(R.id.tv_ada_state, "待审核");
                        holder.setVisible(R.id.tv_ada_state, true);
                        break;
                    default:
                        holder.setVisible(R.id.tv_ada_state, false);
                }

                // Compares the viewer's role, not the row's. For an owner viewer, every row except
                // other owners gets a delete button, and pending rows also get the audit button.
                // For example, a relative row with audit status "1" shows both buttons.
                if ("1".equals(bind_type)) {
                    //业主
                    if ("1".equals(listBean.getBind_type())) {
                        holder.setVisible(R.id.img_ada_delete, false);
                    } else {
                        holder.setVisible(R.id.img_ada_delete, true);
                    }

                    switch (listBean.getAudit_status()) {
                        case "1":
                            //设置状态
                            holder.setText(R.id.tv_ada_state, "待审核");
                            holder.setVisible(R.id.tv_ada_state, true);
                            holder.setVisible(R.id.img_ada_check, true);
                            break;
                        default:
                            holder.setVisible(R.id.tv_ada_state, false);
                            holder.setVisible(R.id.img_ada_check, false);
                    }
                } else {
                    // Non-owners get no delete or audit buttons. The pending label set by the
                    // first audit switch stays visible.
                    holder.setVisible(R.id.img_ada_delete, false);
                    holder.setVisible(R.id.img_ada_check, false);
                }

                //删除item
                holder.setOnClickListener(R.id.img_ada_delete, new ViewOnClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        TipsNewComDialog tipsNewComDialog = TipsNewComDialog.newInstance();
                        tipsNewComDialog.setmCallBak(new DialogCallBack() {
                            @Override
                            public void initView(View rootView) {
                                //初始化数据显示
                                TextView tv_dia_content = rootView.findViewById(R.id.tv_dia_content);
                                TextView tv_dia_cancel = rootView.findViewById(R.id.tv_dia_cancel);
                                TextView tv_dia_ok = rootView.findViewById(R.id.tv_dia_ok);

                                tv_dia_content.setText("确认删除用户!");
                                tv_dia_ok.setText("确定");
                                tv_dia_cancel.setText("取消");

                                //控制点击
                                tv_dia_ok.setOnClickListener(new ViewOnClickListener() {
                                    @Override
                                    public void onSingleClick(View v) {
                                        tipsNewComDialog.dismiss();
                                        loadingDialog();
                                        // Sends both the house's bind id and the member's own bind
                                        // id. The result arrives in successMsg, which reloads the
                                        // list.
                                        familyMemberPresenter.familyMemberdelete(bind_id, listBean.getBind_id());
                                    }
                                });

                                tv_dia_cancel.setOnClickListener(new ViewOnClickListener() {
                                    @Override
                                    public void onSingleClick(View v) {
                                        tipsNewComDialog.dismiss();
                                    }
                                });
                            }
                        });

                        tipsNewComDialog.show((FragmentActivity) mContext);
                    }
                });

                //审核item
                holder.setOnClickListener(R.id.img_ada_check, new ViewOnClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        Intent intent = new Intent(mContext, AddFamilyMemberVerifyActivity.class);
                        intent.putExtra(BIND_ID, bind_id);
                        // The member's bind id goes under the literal key "NEW_BIND_ID", while the
                        // house's id uses BIND_ID.
                        intent.putExtra("NEW_BIND_ID", listBean.getBind_id());
                        startActivity(intent);
                    }
                });
            }
        };
        rcyItem.setAdapter(baseRcyAdapter);
    }

    @Override
    public void successList(RespFamilyMemberEntity response) {
        loadingOnSuccess();
        // Assumes getData() is non-null; only the list inside it is checked for null or empty.
        ArrayList<RespFamilyMemberEntity.DataBean.ListBean> list = response.getData().getList();
        if (list == null || list.size() == 0) {
            setStatePager(); //空页面
            // Passing null clears any rows left from an earlier load, so the empty page is not
            // shown over old entries.
            baseRcyAdapter.setmData(null);
        } else {
            setStateInVisible(); //内容
            baseRcyAdapter.setmData(list);
        }
    }

    @Override
    public void successDetail(RespFamilyMemberDetailEntity response) {

    }

    @Override
    public void successMsg(String message) {
        // Reloads after a delete without reopening the loading dialog, since loadingOnSuccess has
        // just closed it.
        loadingOnSuccess();
        familyMemberPresenter.familyMemberList(bind_id);
    }

    @Override
    protected void onBaseRefresh(RefreshLayout refreshLayout) {
        // A pull-to-refresh re-requests the same house's members and relies on the refresh header
        // for progress.
        familyMemberPresenter.familyMemberList(bind_id);
    }
}
