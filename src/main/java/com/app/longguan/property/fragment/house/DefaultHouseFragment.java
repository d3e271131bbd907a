/*
 * Lists the user's houses and expands one row at a time to show who is bound to it. On lazy load
 * and on pull-to-refresh the presenter's myHousesList runs, and successEstateView hands the
 * returned rows to the adapter. The adapter remembers the selected index in clickItem, which
 * starts at 0. Binding that row calls MyHouseModel.houseHolderList with the row's bind_id, and the
 * callback fills in the first current holder plus a nested list of other users. Tapping a row
 * moves the selection and rebinds every row, so the old one collapses and the new one fetches its
 * holders.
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
 * Of the MyHouseView callbacks, only successEstateView does work. Holder lists come from
 * MyHouseModel callbacks inside the adapter, not from the presenter.
 */
public class DefaultHouseFragment extends BaseMVPFragment implements MyHouseContract.MyHouseView {
    /**
     * Never assigned in this class. It has to be set before lazyLoadData or onBaseRefresh calls
     * myHousesList.
     */
    @InjectPresenter
    MyHousePresenter myHousePresenter;
    private RecyclerView rcyHouseItem;
    private BaseRcyAdapter itemHouseAdapter;
    /**
     * Created the first time the selected row binds, then reused for every holder request after
     * that.
     */
    private MyHouseModel myHouseModel;
    /**
     * Index of the expanded row. Because it starts at 0, the first house expands on first load. It
     * is not reset when a new list arrives, so if it ends up at or beyond the new size, no
     * position matches and every row stays collapsed.
     */
    private int clickItem = 0;
    /**
     * Extra key under which the tapped row's ListBean is sent to ManageUserActivity.
     */
    public static final String ESTATE_INFO = "estate_info";

    public static DefaultHouseFragment newInstance() {
        // The arguments Bundle stays empty, and this class reads no arguments.
        Bundle args = new Bundle();
        DefaultHouseFragment fragment = new DefaultHouseFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void lazyLoadData() {
        // Shows the loading dialog before the first request. It is paired with loadingOnSuccess in
        // successEstateView. Load-more is turned off because the whole list comes back from one
        // call.
        loadingDialog();
        myHousePresenter.myHousesList();
        refresh.setEnableLoadMore(false);
    }

    @Override
    protected void onBaseRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh sends the same request without the loading dialog, and the result lands
        // in successEstateView.
        myHousePresenter.myHousesList();
    }

    @Override
    public void initViews(View view) {
        rcyHouseItem = (RecyclerView) view.findViewById(R.id.rcy_house_item);
        initRecyclerView();
        if (myHouseModel != null) {
            myHouseModel = new MyHouseModel();
        }
    }

    private void initRecyclerView() {
        rcyHouseItem.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with null data until successEstateView calls setmData.
        itemHouseAdapter = new BaseRcyAdapter<RespMyHouseListEntity.DataBean.ListBean>(null, R.layout.adapter_house_default_house) {

            @Override
            public void bindView(BaseViewHolder holder, int position) {
                RespMyHouseListEntity.DataBean.ListBean dataBean = getmData().get(position);
                holder.setText(R.id.tv_ada_estate_name, dataBean.getCommunity_name());
                holder.setText(R.id.tv_ada_estate_type, dataBean.getItem_type_name());
                holder.setText(R.id.tv_ada_estate_number, dataBean.getAsset_title());
                // A listener is set on every bind. A tap stores this position and rebinds every
                // row, so the previous row collapses and this one expands and sends its own holder
                // request.
                holder.setOnClickListener(R.id.ln_root_item, new ViewOnClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        clickItem = position;
                        notifyDataSetChanged();
                    }
                });
                // Each bind of the selected row fires a new network request. Scrolling it back
                // into view or calling notifyDataSetChanged therefore fetches again.
                if (position == clickItem) {
                    if (myHouseModel == null) {
                        myHouseModel = new MyHouseModel();
                    }
                    // The bind_id of the row being bound selects whose holders are fetched.
                    myHouseModel.houseHolderList(dataBean.getBind_id(), new ResultCallBack<RespHouseHolderEntity>() {
                        @Override
                        public void onSuccess(RespHouseHolderEntity entity) {
                            // Drops the result if this view holder was recycled to another
                            // position, or if another row was selected while the request ran.
                            // Without this check, one house's holders could be drawn into a
                            // different row.
                            if (holder.getAdapterPosition() != position || clickItem != position) {
                                return;
                            }
                            RespHouseHolderEntity.DataBean holderData = entity.getData();
                            ArrayList<RespHouseHolderEntity.DataBean.ListBean.CurrentBean> current = holderData.getList().getCurrent();
                            if (current == null || current.size() <= 0) {
                                holder.setVisible(R.id.ln_ada_user, false);
                                holder.setVisible(R.id.v_ada_estate_line, false);
                                holder.setVisible(R.id.tv_ada_estate_user_other, false);
                                holder.setVisible(R.id.v_ada_estate_user_line, false);
                                holder.setVisible(R.id.rl_ada_estate_user, false);
                            } else {
                                // When a current holder exists, the holder block and its dividers
                                // are shown; they are hidden in the empty branch above.
                                holder.setVisible(R.id.ln_ada_user, true);
                                holder.setVisible(R.id.v_ada_estate_line, true);
                                holder.setVisible(R.id.tv_ada_estate_user_other, true);
                                holder.setVisible(R.id.v_ada_estate_user_line, true);
                                holder.setVisible(R.id.rl_ada_estate_user, true);
                                // Only the first current entry is shown, and any later entries are
                                // ignored.
                                RespHouseHolderEntity.DataBean.ListBean.CurrentBean currentBean = current.get(0);
                                GlideUtils.loadGlideRaduis78(mContext, currentBean.getAvatar(), (ImageView) holder.getView(R.id.img_ada_estate_head));
                                holder.setText(R.id.tv_ada_estate_user_name, currentBean.getReal_name());
                                // Shows just the last four digits, so an 11-digit number ending
                                // 5678 shows 5678. With fewer than four digits or an empty phone,
                                // the text view is left empty.
                                holder.setText(R.id.tv_ada_estate_user_tel, "");
                                if (!TextUtils.isEmpty(currentBean.getPhone()) && currentBean.getPhone().length() >= 4) {
                                    String phone = currentBean.getPhone();
                                    String subPhone = phone.substring(phone.length() - 4, phone.length());
                                    String type = "";
                                    // Bind types 1, 2 and 3 choose the label prefix, and any other
                                    // value leaves the text empty. A null bind type makes the
                                    // String switch throw.
                                    switch (currentBean.getBind_type()) {
                                        case "1":
                                            type = "业主  手机尾号";
                                            holder.setText(R.id.tv_ada_estate_user_tel, type + subPhone);
                                            break;
                                        case "2":
                                            type = "家属  手机尾号";
                                            holder.setText(R.id.tv_ada_estate_user_tel, type + subPhone);
                                            break;
                                        case "3":
                                            type = "租客  手机尾号";
                                            holder.setText(R.id.tv_ada_estate_user_tel, type + subPhone);
                                            break;
                                    }
                                }
                                // Unlike the switch above, equals tolerates a null bind type. The
                                // manage link appears only for bind type 1.
                                if ("1".equals(currentBean.getBind_type())) {
                                    holder.setVisible(R.id.tv_ada_estate_user_manage, true);
                                } else {
                                    holder.setVisible(R.id.tv_ada_estate_user_manage, false);
                                }

                                holder.setOnClickListener(R.id.tv_ada_estate_user_manage, new ViewOnClickListener() {
                                    @Override
                                    public void onSingleClick(View v) {
                                        Intent intent = new Intent(mContext, ManageUserActivity.class);
                                        // Sends the house row, not the holder, so
                                        // ManageUserActivity receives the same ListBean the row
                                        // displays.
                                        intent.putExtra(ESTATE_INFO, dataBean);
                                        // Request code 1000 marks this launch when a result comes
                                        // back to the fragment.
                                        startActivityForResult(intent, 1000);
                                    }
                                });
                            }
                            // Other users are checked separately from the current holder, so the
                            // nested list can show even when the current-holder block is hidden.
                            ArrayList<RespHouseHolderEntity.DataBean.ListBean.OtherBean> other = holderData.getList().getOther();
                            if (other == null || other.size() <= 0) {
                                holder.setVisible(R.id.rcy_ada_estate_user_item, false);
                            } else {
                                holder.setVisible(R.id.rcy_ada_estate_user_item, true);
                                RecyclerView rcyAdaEstateItemUser = (RecyclerView) holder.getView(R.id.rcy_ada_estate_user_item);
                                // A fresh layout manager and adapter are attached on each
                                // successful callback, replacing whatever this reused view held
                                // before.
                                rcyAdaEstateItemUser.setLayoutManager(new LinearLayoutManager(mContext));
                                rcyAdaEstateItemUser.setAdapter(new BaseRcyAdapter<RespHouseHolderEntity.DataBean.ListBean.OtherBean>(other, R.layout.adapter_house_default_other_user) {
                                    @Override
                                    public void bindView(BaseViewHolder holder, int position) {
                                        RespHouseHolderEntity.DataBean.ListBean.OtherBean otherBean = getmData().get(position);
                                        GlideUtils.loadGlideRaduis78(mContext, otherBean.getAvatar(), (ImageView) holder.getView(R.id.img_ada_use_head));
                                        holder.setText(R.id.tv_ada_use_user_name, otherBean.getReal_name());
                                        // Uses the same last-four-digits rule and the same three
                                        // bind-type labels as the current-holder row.
                                        if (!TextUtils.isEmpty(otherBean.getPhone()) && otherBean.getPhone().length() >= 4) {
                                            String phone = otherBean.getPhone();
                                            String subPhone = phone.substring(phone.length() - 4, phone.length());
                                            String type = "";
                                            switch (otherBean.getBind_type()) {
                                                case "1":
                                                    type = "业主  手机尾号";
                                                    holder.setText(R.id.tv_ada_use_user_tel, type + subPhone);
                                                    break;
                                                case "2":
                                                    type = "家属  手机尾号";
                                                    holder.setText(R.id.tv_ada_use_user_tel, type + subPhone);
                                                    break;
                                                case "3":
                                                    type = "租客  手机尾号";
                                                    holder.setText(R.id.tv_ada_use_user_tel, type + subPhone);
                                                    break;
                                            }
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(String e) {
                            // A failed holder request goes to the fragment-wide error view, not
                            // just to this row.
                            onErrorView(e);
                        }
                    });
                } else {
                    // Collapsed rows hide the holder block, its dividers and the other-users list.
                    holder.setVisible(R.id.rcy_ada_estate_user_item, false);
                    holder.setVisible(R.id.ln_ada_user, false);
                    holder.setVisible(R.id.v_ada_estate_line, false);
                    holder.setVisible(R.id.tv_ada_estate_user_other, false);
                    holder.setVisible(R.id.v_ada_estate_user_line, false);
                    holder.setVisible(R.id.rl_ada_estate_user, false);

                }
            }
        };
        rcyHouseItem.setAdapter(itemHouseAdapter);
    }

    /**
     * Left empty because holder data is fetched through MyHouseModel in the adapter.
     */
    @Override
    public void successHolderView(RespHouseHolderEntity entity) {

    }

    @Override
    public void successEstateView(RespMyHouseListEntity entity) {
        loadingOnSuccess();
        // The house rows come from the data object's list.
        ArrayList<RespMyHouseListEntity.DataBean.ListBean> list = entity.getData().getList();

        // A null or empty list switches to the empty-state page. The list is still passed to
        // setmData afterwards, so the adapter always receives the latest result.
        if (list == null || list.size() == 0) {
            setStatePager();
        }
        itemHouseAdapter.setmData(list);

    }

    @Override
    public void successDelete(String entity) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_default_house;
    }

    @Override
    public void initMvpData(Bundle savedInstanceState) {

    }
}
