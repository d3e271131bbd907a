/*
 * Shows the signed-in user's assets in two lists and lets the user verify, resubmit, delete or
 * manage family members for each one. initData, onRestart, pull-to-refresh and both success
 * callbacks all call myHousePresenter.myHousesList(). The result comes back in successEstateView,
 * which splits the rows by audit status. Rows with status "0" or "2" go to the checked list
 * (rcyItem), and rows with "1" or "3" go to the pending list (rcyUnItem). A delete goes through
 * operateHousePresenterp; its success callback reloads the list, so the screen always redraws from
 * a fresh server response rather than editing rows locally.
 */
package com.app.longguan.property.activity.house;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.longguan.baselibrary.dialog.DialogCallBack;
import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.property.R;
import com.app.longguan.property.activity.asset.EstateSelectActivity;
import com.app.longguan.property.base.BaseRcyAdapter;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.base.basemvp.InjectPresenter;
import com.app.longguan.property.dialog.TipsComDialog;
import com.app.longguan.property.entity.resp.house.RespHouseHolderEntity;
import com.app.longguan.property.entity.resp.house.RespMyHouseListEntity;
import com.app.longguan.property.transfer.contract.house.MyHouseContract;
import com.app.longguan.property.transfer.contract.house.OperateHouseContract;
import com.app.longguan.property.transfer.presenter.house.MyHousePresenter;
import com.app.longguan.property.transfer.presenter.house.OperateHousePresenter;
import com.app.longguan.property.utils.GlideUtils;
import com.app.longguan.property.view.RecyclerViewDivider;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;

/**
 * Implements both view contracts so that one screen receives the list result from MyHousePresenter
 * and the delete or operate results from OperateHousePresenter.
 */
public class MyHouseActivity extends BaseMvpActivity implements MyHouseContract.MyHouseView, OperateHouseContract.OperateHouseView {
    private RecyclerView rcyItem;
    private RecyclerView rcyUnItem;
    private TextView tvSubmit, tvUnCheck, tvCheck;
    private BaseRcyAdapter baseRcyAdapter;
    private BaseRcyAdapter unbaseRcyAdapter;
    /**
     * Holds rows with audit status "0" or "2". This list is refilled by successEstateView and
     * handed to baseRcyAdapter.
     */
    ArrayList<RespMyHouseListEntity.DataBean.ListBean> checkedListBean;
    /**
     * Holds rows with audit status "1" or "3". This list is refilled by successEstateView and
     * handed to unbaseRcyAdapter.
     */
    ArrayList<RespMyHouseListEntity.DataBean.ListBean> unCheckListBean;
    /**
     * Both annotated presenters must be filled in before initData runs, since initData calls
     * myHousePresenter straight away.
     */
    @InjectPresenter
    MyHousePresenter myHousePresenter;
    @InjectPresenter
    OperateHousePresenter operateHousePresenterp;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The two lists are created here, before the first request, because successEstateView
        // clears and fills them and would fail on null.
        checkedListBean = new ArrayList<>();
        unCheckListBean = new ArrayList<>();
        loadingDialog();
        myHousePresenter.myHousesList();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Reloads whenever the user comes back from a screen this activity started. Verification,
        // resubmission and family-member screens may change audit status, so the list is fetched
        // again.
        myHousePresenter.myHousesList();
    }

    @Override
    protected void onBaseRefresh(RefreshLayout refreshLayout) {
        // Resetting page to 1 makes successEstateView take the replace branch, so a refresh
        // rebuilds both lists instead of appending to them.
        page = 1;
        myHousePresenter.myHousesList();
    }

    @Override
    protected void initView() {
        rcyItem = findViewById(R.id.rcy_item);
        tvSubmit = findViewById(R.id.tv_submit);
        rcyUnItem = findViewById(R.id.rcy_un_item);
        tvUnCheck = findViewById(R.id.tv_unCheck);
        tvCheck = findViewById(R.id.tv_check);
        setBarTile("我的资产");

        setBarLeftImage(v -> finish());
        // Load-more is turned off and marked as having no more data, so the list is only ever
        // fetched whole through refresh or reload.
        refresh.setEnableLoadMore(false);
        refresh.setNoMoreData(true);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, EstateSelectActivity.class));
            }
        });
        initRecyclerViewItem();
        initunRecyclerViewItem();
    }


    /**
     * Builds the pending list. Its rows only ever hold status "1" or "3", so each bind sets the
     * background, icon and action label again, and a recycled row never keeps the styling of its
     * earlier item.
     */
    private void initunRecyclerViewItem() {
        rcyUnItem.setLayoutManager(new LinearLayoutManager(mContext));
        rcyUnItem.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, R.drawable.divider_item_divider_style));
        unbaseRcyAdapter = new BaseRcyAdapter<RespMyHouseListEntity.DataBean.ListBean>(null, R.layout.adapter_house_vt_un_item) {

            @Override
            public void bindView(BaseViewHolder holder, final int position) {
                final RespMyHouseListEntity.DataBean.ListBean listBean = getmData().get(position);

                holder.setText(R.id.tv_ada_estate, listBean.getCommunity_name());
                holder.setText(R.id.tv_ada_type, "资产类型：" + listBean.getItem_type_name());
                holder.setText(R.id.tv_ada_asset, listBean.getAsset_title());
                LinearLayout llBg = holder.getView(R.id.ln_ada_bg);
                TextView tvFamily = holder.getView(R.id.tv_family);
                ImageView imgAdaDelete = holder.getView(R.id.img_ada_delete);
                //auditStatus 审核状态(1=待审核,2=审核通过,3=审核拒绝)
                switch (listBean.getAudit_status()) {
                    case "1":
                        holder.setVisible(R.id.tv_family, true);
                        llBg.setBackground(getResources().getDrawable(R.drawable.bg_asset_ing_style));
                        GlideUtils.loadGlideResId(mContext, R.mipmap.icon_wodezichang_shenhezhong, imgAdaDelete);
                        tvFamily.setTextColor(getResources().getColor(R.color.color_FF9000));
                        tvFamily.setText("快速验证");
                        break;
                    case "2":
                        holder.setVisible(R.id.tv_family, false);
                        break;
                    case "3":
                        llBg.setBackground(getResources().getDrawable(R.drawable.bg_error_style));
                        holder.setVisible(R.id.tv_family, true);
                        GlideUtils.loadGlideResId(mContext, R.mipmap.icon_wodezichan_shenhebai, imgAdaDelete);
                        tvFamily.setTextColor(getResources().getColor(R.color.color_ffff2e2e));
                        tvFamily.setText("重新提交");
                        break;
                    default:
                        holder.setVisible(R.id.tv_family, false);
                }
                holder.setOnClickListener(R.id.tv_family, new ViewOnClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // The click reads the status again at tap time. Pending rows open
                        // FastVerifyActivity keyed by BIND_ID. Rejected rows reopen
                        // EstateSelectActivity with ESTATE_ID set from getId(), not the bind id.
                        // Other statuses do nothing.
                        switch (listBean.getAudit_status()) {
                            case "1":
                                Intent intent = new Intent(mContext, FastVerifyActivity.class);
                                intent.putExtra("BIND_ID", listBean.getBind_id());
                                startActivity(intent);
                                break;
                            case "3":
                                Intent intent2 = new Intent(mContext, EstateSelectActivity.class);
                                intent2.putExtra("ESTATE_ID", listBean.getId());
                                startActivity(intent2);
                                break;
                            default:
                                break;
                        }
                    }
                });
                // Deleting asks for confirmation in TipsComDialog first. Its layout is filled in
                // from the DialogCallBack.initView hook, so the listeners are attached only once
                // the dialog's view exists.
                holder.setOnClickListener(R.id.tv_ada_delete, new ViewOnClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        TipsComDialog tipsComDialog = TipsComDialog.newInstance();
                        tipsComDialog.setmCallBak(new DialogCallBack() {
                            @Override
                            public void initView(View v) {
                                TextView tvDiaTitle = v.findViewById(R.id.tv_dia_title);
                                TextView tvDiaContent = v.findViewById(R.id.tv_dia_content);
                                TextView tvDiaCancel = v.findViewById(R.id.tv_dia_cancel);
                                TextView tvDiaOk = v.findViewById(R.id.tv_dia_ok);
                                tvDiaTitle.setText("删除资产");
                                tvDiaContent.setText("请谨慎操作，操作后无法恢复！");
                                tvDiaOk.setOnClickListener(new ViewOnClickListener() {
                                    @Override
                                    public void onSingleClick(View v) {
                                        // The dialog closes before the loading indicator appears.
                                        // The delete request sends the bind id, and successDelete
                                        // later hides the loading indicator and reloads the list.
                                        tipsComDialog.dismiss();
                                        loadingDialog();
                                        operateHousePresenterp.deleteMyHouses(listBean.getBind_id());
                                    }
                                });
                                tvDiaCancel.setOnClickListener(new ViewOnClickListener() {
                                    @Override
                                    public void onSingleClick(View v) {
                                        tipsComDialog.dismiss();
                                    }
                                });
                            }
                        });
                        // Casting mContext to FragmentActivity assumes the context is this
                        // activity, since the dialog is shown through a fragment manager.
                        tipsComDialog.show(((FragmentActivity) mContext));
                    }
                });
            }
        };
        rcyUnItem.setAdapter(unbaseRcyAdapter);
    }

    /**
     * Builds the checked list. Its rows hold status "0" or "2", and the action here opens the
     * family-member list instead of verification.
     */
    private void initRecyclerViewItem() {
        rcyItem.setLayoutManager(new LinearLayoutManager(mContext));
        rcyItem.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, R.drawable.divider_item_divider_style));
        baseRcyAdapter = new BaseRcyAdapter<RespMyHouseListEntity.DataBean.ListBean>(null, R.layout.adapter_house_vt_item) {

            @Override
            public void bindView(BaseViewHolder holder, final int position) {
                final RespMyHouseListEntity.DataBean.ListBean listBean = getmData().get(position);

                holder.setText(R.id.tv_ada_estate, listBean.getCommunity_name());
                holder.setText(R.id.tv_ada_type, "资产类型：" + listBean.getItem_type_name());
                holder.setText(R.id.tv_ada_asset, listBean.getAsset_title());
                LinearLayout lnAdaBg=holder.getView(R.id.ln_ada_bg);
                // The item type chooses the card background. Type "4" or "6" gets the vehicle
                // image, and every other type, including an unknown one, gets the property image.
                switch (listBean.getItem_type_id()){
                    case "4":
                    case "6":
                        lnAdaBg.setBackground(getResources().getDrawable(R.mipmap.icon_wodezichan_car));
                        break;
                    default:
                        lnAdaBg.setBackground(getResources().getDrawable(R.mipmap.icon_wodezichan_fangchan));
                        break;
                }

                // The family-member entry shows for "2" and for any status outside 1–3. Because
                // only "0" and "2" reach this adapter, it is in practice visible on every checked
                // row.
                switch (listBean.getAudit_status()) {
                    case "1":
                        holder.setVisible(R.id.tv_family, false);
                        break;
                    case "2":
                        holder.setVisible(R.id.tv_family, true);
                        break;
                    case "3":
                        holder.setVisible(R.id.tv_family, false);
                        break;
                    default:
                        holder.setVisible(R.id.tv_family, true);
                }
                holder.setOnClickListener(R.id.tv_family, new ViewOnClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // Passes the bind id, community name, asset title and bind type so the
                        // family-member screen can show and act on this asset without fetching it
                        // again.
                        Intent intent = new Intent(mContext, FamilyMemberListActivity.class);
                        intent.putExtra("BIND_ID", listBean.getBind_id());
                        intent.putExtra("COMMUNITY_NAME", listBean.getCommunity_name());
                        intent.putExtra("ASSET_TITLE", listBean.getAsset_title());
                        intent.putExtra("BIND_TYPE", listBean.getBind_type());
                        startActivity(intent);
                    }
                });
                // Same confirmation-then-delete flow as the pending list, with the same request
                // keyed by the row's bind id.
                holder.setOnClickListener(R.id.tv_ada_delete, new ViewOnClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        TipsComDialog tipsComDialog = TipsComDialog.newInstance();
                        tipsComDialog.setmCallBak(new DialogCallBack() {
                            @Override
                            public void initView(View v) {
                                TextView tvDiaTitle = v.findViewById(R.id.tv_dia_title);
                                TextView tvDiaContent = v.findViewById(R.id.tv_dia_content);
                                TextView tvDiaCancel = v.findViewById(R.id.tv_dia_cancel);
                                TextView tvDiaOk = v.findViewById(R.id.tv_dia_ok);
                                tvDiaTitle.setText("删除资产");
                                tvDiaContent.setText("请谨慎操作，操作后无法恢复！");
                                tvDiaOk.setOnClickListener(new ViewOnClickListener() {
                                    @Override
                                    public void onSingleClick(View v) {
                                        tipsComDialog.dismiss();
                                        loadingDialog();
                                        operateHousePresenterp.deleteMyHouses(listBean.getBind_id());
                                    }
                                });
                                tvDiaCancel.setOnClickListener(new ViewOnClickListener() {
                                    @Override
                                    public void onSingleClick(View v) {
                                        tipsComDialog.dismiss();
                                    }
                                });
                            }
                        });
                        tipsComDialog.show(((FragmentActivity) mContext));
                    }
                });
            }
        };
        rcyItem.setAdapter(baseRcyAdapter);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_house;
    }

    @Override
    public void successEstateView(RespMyHouseListEntity respMyHouseListEntity) {
        // Ends the refresh animation before any branch runs, so it stops even when the response is
        // empty.
        setEndLoad();
        ArrayList<RespMyHouseListEntity.DataBean.ListBean> list = respMyHouseListEntity.getData().getList();
        // On page 1 the response replaces both lists; any other page appends to the existing
        // lists. Clearing first stops repeated reloads (onRestart, after delete) from doubling
        // rows.
        if (page == 1) {
            // A null or empty list switches the base class's state page in and hides both headers.
            // Otherwise the state page is hidden and the rows are split.
            if (list != null && list.size() != 0) {
                setStateInVisible();

                checkedListBean.clear();
                unCheckListBean.clear();
                for (int i = 0; i < list.size(); i++) {
                    RespMyHouseListEntity.DataBean.ListBean listBean = list.get(i);
                    // Worked example: statuses ["0","1","2","3","5"] put the "0" and "2" rows into
                    // checked and the "1" and "3" rows into pending. The "5" row appears in
                    // neither list.
                    if ("0".equals(listBean.getAudit_status()) || "2".equals(listBean.getAudit_status())) {
                        checkedListBean.add(listBean);
                    } else if ("1".equals(listBean.getAudit_status()) || "3".equals(listBean.getAudit_status())) {
                        unCheckListBean.add(listBean);
                    }
                }
                // Each section header is shown only when its list has rows. If every returned row
                // has an unknown status, both headers hide and both lists stay empty, while the
                // state page stays hidden.
                if (checkedListBean == null || checkedListBean.size() == 0) {
                    tvCheck.setVisibility(View.GONE);
                }else {
                    tvCheck.setVisibility(View.VISIBLE);
                }
                baseRcyAdapter.setmData(checkedListBean);
                if (unCheckListBean == null || unCheckListBean.size() == 0) {
                    tvUnCheck.setVisibility(View.GONE);
                }else {
                    tvUnCheck.setVisibility(View.VISIBLE);
                }
                unbaseRcyAdapter.setmData(unCheckListBean);
            } else {
                // Passing null to both adapters clears rows left from an earlier load when the
                // server now returns nothing.
                setStatePager();
                tvCheck.setVisibility(View.GONE);
                tvUnCheck.setVisibility(View.GONE);
                baseRcyAdapter.setmData(null);
                unbaseRcyAdapter.setmData(null);
            }
        } else {
            // This append path adds to the lists already built and passes the whole accumulated
            // lists to setLoadmData, not just the new rows.
            for (int i = 0; i < list.size(); i++) {
                RespMyHouseListEntity.DataBean.ListBean listBean = list.get(i);
                if ("0".equals(listBean.getAudit_status()) || "2".equals(listBean.getAudit_status())) {
                    checkedListBean.add(listBean);
                } else if ("1".equals(listBean.getAudit_status()) || "3".equals(listBean.getAudit_status())) {
                    unCheckListBean.add(listBean);
                }
            }
            baseRcyAdapter.setLoadmData(checkedListBean);
            unbaseRcyAdapter.setLoadmData(unCheckListBean);
        }
    }

    /**
     * The holder response from the shared contract is accepted but not used on this screen.
     */
    @Override
    public void successHolderView(RespHouseHolderEntity respHouseHolderEntity) {

    }

    @Override
    public void successDelete(String msg) {
        loadingOnSuccess();
        showBaseToast(msg);
        myHousePresenter.myHousesList();
    }

    @Override
    public void successView(String msg) {
        loadingOnSuccess();
        myHousePresenter.myHousesList();
    }

}
