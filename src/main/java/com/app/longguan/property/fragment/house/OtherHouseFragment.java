/*
 * Shows the signed-in user's houses as a list in which only one row at a time is expanded to show
 * the people bound to that house. A pull-to-refresh or the first lazy load asks MyHousePresenter
 * for the house list. Each row binds from a ListBean in the adapter's data. The selected row,
 * tracked by clickItem, fetches its holders through MyHouseModel. The reply fills a "current
 * holder" block and a nested list of other users, or hides them. Tapping a row changes clickItem
 * and rebinds every row, which collapses the old row and starts a request for the new one.
 */
package com.app.longguan.property.fragment.house;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.property.R;
import com.app.longguan.property.activity.house.ManageUserActivity;
import com.app.longguan.property.base.BaseRcyAdapter;
import com.app.longguan.property.base.basemvp.BaseMVPFragment;
import com.app.longguan.property.base.basemvp.InjectPresenter;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.resp.house.RespHouseHolderEntity;
import com.app.longguan.property.entity.resp.house.RespMyHouseListEntity;
import com.app.longguan.property.transfer.contract.house.MyHouseContract;
import com.app.longguan.property.transfer.model.house.MyHouseModel;
import com.app.longguan.property.transfer.presenter.house.MyHousePresenter;
import com.app.longguan.property.utils.GlideUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;

/**
 * The house list comes from the presenter, but holder details are fetched per row inside the
 * adapter through MyHouseModel rather than through successHolderView.
 */
public class OtherHouseFragment extends BaseMVPFragment implements MyHouseContract.MyHouseView {
    @InjectPresenter
    MyHousePresenter myHousePresenter;
    private RecyclerView rcyHouseItem;
    private BaseRcyAdapter itemHouseAdapter;
    /**
     * Extra key under which the tapped row's ListBean is passed to ManageUserActivity.
     */
    public static final String ESTATE_INFO = "estate_info";
    /**
     * Adapter position of the one expanded row. Starting at 0 means the first row expands and
     * loads its holders as soon as it is bound.
     */
    private int clickItem = 0;
    /**
     * Shared model for holder requests. bindView creates it the first time the selected row binds
     * and reuses it for every later request.
     */
    private MyHouseModel myHouseModel;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_other_house;
    }

    @Override
    public void initMvpData(Bundle bundle) {
    }

    @Override
    public void lazyLoadData() {
        // Only the first lazy load shows the loading dialog. Pull-to-refresh repeats the same
        // request without it.
        loadingDialog();
        myHousePresenter.myHousesList();
        // Only pull-to-refresh stays active, so onBaseRefresh is the only way to reload after the
        // first load.
        refresh.setEnableLoadMore(false);
    }

    @Override
    protected void onBaseRefresh(RefreshLayout refreshlayout) {
        myHousePresenter.myHousesList();
    }

    /**
     * Arguments are an empty Bundle, so the fragment needs no input to be created.
     */
    public static OtherHouseFragment newInstance() {
        Bundle bundle = new Bundle();
        OtherHouseFragment otherHouseFragment = new OtherHouseFragment();
        otherHouseFragment.setArguments(bundle);
        return otherHouseFragment;
    }

    @Override
    public void initViews(View view) {
        rcyHouseItem = view.findViewById(R.id.rcy_house_item);
        initRecyclerView();
        if (myHouseModel != null) {
            myHouseModel = new MyHouseModel();
        }
    }

    private void initRecyclerView() {
        rcyHouseItem.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with null data. bindView casts each item of getmData() to a house
        // ListBean, so the data list must hold only that type.
        itemHouseAdapter = new BaseRcyAdapter(null, R.layout.adapter_house_default_house) {
            @Override
            public void bindView(BaseViewHolder holder, final int position) {
                final RespMyHouseListEntity.DataBean.ListBean dataBean = (RespMyHouseListEntity.DataBean.ListBean) getmData().get(position);
                holder.setText(R.id.tv_ada_estate_name, dataBean.getCommunity_name());
                holder.setText(R.id.tv_ada_estate_type, dataBean.getItem_type_name());
                holder.setText(R.id.tv_ada_estate_number, dataBean.getAsset_title());
                // The bound bean is stored as a tag on the row root. The async holder callback
                // compares it to detect that the holder was recycled for another house.
                holder.getView(R.id.ln_root_item).setTag(R.id.ln_root_item, dataBean);
                holder.setOnClickListener(R.id.ln_root_item, new ViewOnClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        // Tapping only records the position; notifyDataSetChanged then rebinds all
                        // rows. For example, with clickItem 0, tapping row 2 sends row 0 to the
                        // hiding branch and makes row 2 request its holders.
                        clickItem = position;
                        notifyDataSetChanged();
                    }
                });
                // Only the selected row talks to the network. Every rebind of it, from scrolling
                // back or notifyDataSetChanged, sends a fresh holder request.
                if (position == clickItem) {
                    if (myHouseModel == null) {
                        myHouseModel = new MyHouseModel();
                    }
                    myHouseModel.houseHolderList(dataBean.getBind_id(), new ResultCallBack<RespHouseHolderEntity>() {
                        @Override
                        public void onSuccess(RespHouseHolderEntity respHouseHolderEntity) {
                            // Drops late replies. If the user taps row 1 and then row 2 before row
                            // 1 answers, clickItem is 2, so row 1's reply returns here instead of
                            // filling a view that now shows another house.
                            if (clickItem != position || holder.getView(R.id.ln_root_item).getTag(R.id.ln_root_item) != dataBean) {
                                return;
                            }
                            RespHouseHolderEntity.DataBean holderData = respHouseHolderEntity.getData();
                            ArrayList<RespHouseHolderEntity.DataBean.ListBean.CurrentBean> current = holderData.getList().getCurrent();
                            // A null or empty current list takes the else branch, which hides the
                            // five holder views while leaving the other-users list to the check
                            // below.
                            if (current != null && current.size() > 0) {
                                holder.setVisible(R.id.ln_ada_user, true);
                                holder.setVisible(R.id.v_ada_estate_line, true);
                                holder.setVisible(R.id.tv_ada_estate_user_other, true);
                                holder.setVisible(R.id.v_ada_estate_user_line, true);
                                holder.setVisible(R.id.rl_ada_estate_user, true);
                                // Only the first entry of current is shown, even when the list
                                // holds more than one holder.
                                RespHouseHolderEntity.DataBean.ListBean.CurrentBean currentBean = current.get(0);
                                GlideUtils.loadGlideRaduis78(mContext, currentBean.getAvatar(), (ImageView) holder.getView(R.id.img_ada_estate_head));
                                holder.setText(R.id.tv_ada_estate_user_name, currentBean.getReal_name());
                                // Shows the last four digits, so "13800001234" gives "1234". If
                                // the phone is empty or shorter than 4 characters, the tel text is
                                // left empty.
                                holder.setText(R.id.tv_ada_estate_user_tel, "");
                                if (!TextUtils.isEmpty(currentBean.getPhone()) && currentBean.getPhone().length() >= 4) {
                                    String substring = currentBean.getPhone().substring(currentBean.getPhone().length() - 4, currentBean.getPhone().length());
                                    // 1 means owner, 2 family member, 3 tenant. Any other bind
                                    // type leaves the tel text empty.
                                    switch (currentBean.getBind_type()) {
                                        case "1":
                                            //业主
                                            holder.setText(R.id.tv_ada_estate_user_tel, "业主  手机尾号" + substring);
                                            break;
                                        case "2":
                                            holder.setText(R.id.tv_ada_estate_user_tel, "家属  手机尾号" + substring);
                                            break;
                                        case "3":
                                            holder.setText(R.id.tv_ada_estate_user_tel, "租客  手机尾号" + substring);
                                            break;
                                    }
                                }
                                // The manage button opens ManageUserActivity for this house with
                                // request code 1000. It is wired only when a current holder
                                // exists, because the else branch hides its container.
                                holder.setOnClickListener(R.id.tv_ada_estate_user_manage, new ViewOnClickListener() {
                                    @Override
                                    public void onSingleClick(View view) {
                                        Intent intent = new Intent(mContext, ManageUserActivity.class);
                                        intent.putExtra(ESTATE_INFO, dataBean);
                                        startActivityForResult(intent, 1000);
                                    }
                                });
                            } else {
                                holder.setVisible(R.id.ln_ada_user, false);
                                holder.setVisible(R.id.v_ada_estate_line, false);
                                holder.setVisible(R.id.tv_ada_estate_user_other, false);
                                holder.setVisible(R.id.v_ada_estate_user_line, false);
                                holder.setVisible(R.id.rl_ada_estate_user, false);
                            }
                            // The other-users part is decided independently of the current holder,
                            // so a house can show other users with no current holder block.
                            ArrayList<RespHouseHolderEntity.DataBean.ListBean.OtherBean> other = holderData.getList().getOther();
                            if (other != null && other.size() > 0) {
                                holder.setVisible(R.id.rcy_ada_estate_user_item, true);
                                RecyclerView rcyOtherUser = (RecyclerView) holder.getView(R.id.rcy_ada_estate_user_item);
                                rcyOtherUser.setLayoutManager(new LinearLayoutManager(mContext));
                                // A new layout manager and adapter are built on every reply, so
                                // each rebind replaces the nested list rather than updating it.
                                BaseRcyAdapter otherUserAdapter = new BaseRcyAdapter(other, R.layout.adapter_house_default_other_user) {
                                    @Override
                                    public void bindView(BaseViewHolder holder, int position) {
                                        RespHouseHolderEntity.DataBean.ListBean.OtherBean otherBean = (RespHouseHolderEntity.DataBean.ListBean.OtherBean) getmData().get(position);
                                        GlideUtils.loadGlideRaduis78(mContext, otherBean.getAvatar(), (ImageView) holder.getView(R.id.img_ada_use_head));
                                        holder.setText(R.id.tv_ada_use_user_name, otherBean.getReal_name());
                                        // Same last-four-digits rule as the current holder. A
                                        // phone under 4 characters or an unknown bind type leaves
                                        // the tel text as the layout had it.
                                        if (!TextUtils.isEmpty(otherBean.getPhone()) && otherBean.getPhone().length() >= 4) {
                                            String substring = otherBean.getPhone().substring(otherBean.getPhone().length() - 4, otherBean.getPhone().length());
                                            switch (otherBean.getBind_type()) {
                                                case "1":
                                                    //业主
                                                    holder.setText(R.id.tv_ada_use_user_tel, "业主  手机尾号" + substring);
                                                    break;
                                                case "2":
                                                    holder.setText(R.id.tv_ada_use_user_tel, "家属  手机尾号" + substring);
                                                    break;
                                                case "3":
                                                    holder.setText(R.id.tv_ada_use_user_tel, "租客  手机尾号" + substring);
                                                    break;
                                            }
                                        }
                                    }
                                };
                                rcyOtherUser.setAdapter(otherUserAdapter);
                            } else {
                                holder.setVisible(R.id.rcy_ada_estate_user_item, false);
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            // A failed holder request goes to the fragment-wide error view, not to
                            // the row.
                            onErrorView(msg);
                        }
                    });
                } else {
                    // Rows other than the selected one hide all six sections, including the nested
                    // list. Holders are reused, so this clears views that were expanded when the
                    // holder showed the selected row.
                    holder.setVisible(R.id.ln_ada_user, false);
                    holder.setVisible(R.id.v_ada_estate_line, false);
                    holder.setVisible(R.id.tv_ada_estate_user_other, false);
                    holder.setVisible(R.id.v_ada_estate_user_line, false);
                    holder.setVisible(R.id.rl_ada_estate_user, false);
                    holder.setVisible(R.id.rcy_ada_estate_user_item, false);
                }
            }
        };
        rcyHouseItem.setAdapter(itemHouseAdapter);
    }

    @Override
    public void successEstateView(RespMyHouseListEntity respMyHouseEntity) {
    }

    /**
     * Holder data for rows arrives through the model callback in bindView, so this presenter
     * callback has no work here.
     */
    @Override
    public void successHolderView(RespHouseHolderEntity respHouseHolderEntity) {
    }

    @Override
    public void successDelete(String json) {
    }
}
