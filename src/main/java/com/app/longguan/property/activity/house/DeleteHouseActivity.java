/*
 * Lets the user pick one house and delete it after a confirmation dialog. Two lists, "current" and
 * "other", use the same row layout and share one selection field, delete_id, which holds the
 * chosen row's bind id. The delete button opens the dialog only when something is selected. The
 * dialog's OK sends that id to operateHousePresenter. The presenter callbacks hide the loading
 * dialog, show the returned message and ask myHousePresenter for the house list again.
 */
package com.app.longguan.property.activity.house;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class DeleteHouseActivity extends BaseMvpActivity implements MyHouseContract.MyHouseView, OperateHouseContract.OperateHouseView {
    @InjectPresenter
    MyHousePresenter myHousePresenter;

    @InjectPresenter
    OperateHousePresenter operateHousePresenter;

    private LinearLayout lnCurrent;
    private RecyclerView rcyCurrent;
    private LinearLayout lnOther;
    private RecyclerView rcyOther;
    private TextView tvDelete;

    private BaseRcyAdapter currentAdapter;
    private BaseRcyAdapter otherAdapter;
    private boolean onCurrentBind;
    /**
     * Bind id of the selected row, shared by both adapters so only one row across the two lists
     * shows a check mark. "" means nothing is selected; it starts as "" and successView resets it
     * to "" after a deletion.
     */
    private String delete_id = "";


    @Override
    public void initData(Bundle savedInstanceState) {
        // The loading dialog opened here is closed by loadingOnSuccess in the presenter callbacks.
        loadingDialog();
        myHousePresenter.myHousesList();
    }

    @Override
    protected void onBaseRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads without opening the loading dialog, since the refresh header
        // already shows progress.
        myHousePresenter.myHousesList();
    }

    @Override
    protected void initView() {
        lnCurrent = (LinearLayout) findViewById(R.id.ln_current);
        rcyCurrent = (RecyclerView) findViewById(R.id.rcy_current);
        lnOther = (LinearLayout) findViewById(R.id.ln_other);
        rcyOther = (RecyclerView) findViewById(R.id.rcy_other);
        tvDelete = (TextView) findViewById(R.id.tv_delete);

        //设置头部数据
        setBarLeftImage(view -> {
            finish();
        });
        setBarTile("管理所有房屋");
        // The list comes back in one response, so only pull-down refresh is enabled and load-more
        // is turned off.
        refresh.setEnableLoadMore(false);
        initAdapter();

        tvDelete.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                // isEmpty is true for both null and "", so either state blocks the dialog and
                // shows a hint toast instead.
                if (TextUtils.isEmpty(delete_id)) {
                    showBaseToast("请选择删除的房屋!");
                } else {
                    TipsComDialog tipsComDialog = TipsComDialog.newInstance();
                    tipsComDialog.setmCallBak(new DialogCallBack() {
                        @Override
                        public void initView(View rootView) {
                            //初始化数据显示
                            TextView tv_dia_title = rootView.findViewById(R.id.tv_dia_title);
                            TextView tv_dia_content = rootView.findViewById(R.id.tv_dia_content);
                            TextView tv_dia_cancel = rootView.findViewById(R.id.tv_dia_cancel);
                            TextView tv_dia_ok = rootView.findViewById(R.id.tv_dia_ok);

                            tv_dia_title.setText("删除房屋");
                            tv_dia_content.setText("请谨慎操作，操作后无法恢复！");

                            //控制点击
                            tv_dia_ok.setOnClickListener(new ViewOnClickListener() {
                                @Override
                                public void onSingleClick(View v) {
                                    tipsComDialog.dismiss();
                                    loadingDialog();
                                    // Sends the id selected when OK is tapped. The result arrives
                                    // in successView, which clears the selection and reloads the
                                    // list.
                                    operateHousePresenter.deleteMyHouses(delete_id);
                                }
                            });

                            tv_dia_cancel.setOnClickListener(new ViewOnClickListener() {
                                @Override
                                public void onSingleClick(View v) {
                                    tipsComDialog.dismiss();
                                }
                            });
                        }
                    });

                    // The dialog's show method takes a FragmentActivity, so mContext must be one
                    // here or the cast throws ClassCastException.
                    tipsComDialog.show((FragmentActivity) mContext);
                }

            }
        });
    }

    private void initAdapter() {
        rcyCurrent.setLayoutManager(new LinearLayoutManager(mContext));
        currentAdapter = new BaseRcyAdapter(null, R.layout.adapter_house_delete_item) {
            @Override
            public void bindView(BaseViewHolder holder, int position) {
                // Rows are cast to the house list bean, so the adapter's data must hold only
                // RespMyHouseListEntity.DataBean.ListBean items.
                RespMyHouseListEntity.DataBean.ListBean list_bean = (RespMyHouseListEntity.DataBean.ListBean) getmData().get(position);
                //设置数据显示
                holder.setText(R.id.tv_ada_delete_name, list_bean.getCommunity_name());
                holder.setText(R.id.tv_ada_delete_address, list_bean.getAsset_title());
                holder.setText(R.id.tv_ada_delete_type, list_bean.getItem_type_name());

                //判断是哪一个item,显示相应的头像
                if ("写字楼".equals(list_bean.getItem_type_name())) {
                    holder.setImageResource(R.id.img_ada_delete_head, R.mipmap.icon_xieziou);
                    holder.setText(R.id.tv_ada_delete_number, "住户：" + list_bean.getHouseholder_num());
                    holder.setVisible(R.id.tv_ada_delete_number, true);
                } else if ("住宅".equals(list_bean.getItem_type_name())) {
                    holder.setImageResource(R.id.img_ada_delete_head, R.mipmap.icon_house);
                    holder.setText(R.id.tv_ada_delete_number, "住户：" + list_bean.getHouseholder_num());
                    holder.setVisible(R.id.tv_ada_delete_number, true);
                } else if ("商铺".equals(list_bean.getItem_type_name())) {
                    holder.setImageResource(R.id.img_ada_delete_head, R.mipmap.icon_shangpu);
                    holder.setText(R.id.tv_ada_delete_number, "住户：" + list_bean.getHouseholder_num());
                    holder.setVisible(R.id.tv_ada_delete_number, true);
                } else if ("车库".equals(list_bean.getItem_type_name())) {
                    holder.setImageResource(R.id.img_ada_delete_head, R.mipmap.icon_cheku);
                    holder.setVisible(R.id.tv_ada_delete_number, false);
                } else if ("储藏间".equals(list_bean.getItem_type_name())) {
                    holder.setImageResource(R.id.img_ada_delete_head, R.mipmap.icon_chucangjian);
                    holder.setVisible(R.id.tv_ada_delete_number, false);
                } else {
                    holder.setVisible(R.id.tv_ada_delete_number, false);
                }

                ImageView cb_ada_delete_house = (ImageView) holder.getView(R.id.cb_ada_delete_house);

                // The check mark comes from comparing this row's bind id with the shared
                // delete_id, so selecting a row in either list updates both lists once they are
                // rebound.
                if (delete_id.equals(list_bean.getBind_id())) {
                    //删除
                    GlideUtils.loadGlideResId(mContext, R.mipmap.icon_selected, cb_ada_delete_house);
                } else {
                    //保留
                    GlideUtils.loadGlideResId(mContext, R.mipmap.icon_not_selected, cb_ada_delete_house);
                }

                //item选择事件
                holder.itemView.setOnClickListener(new ViewOnClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // Both branches store this row's bind id. Tapping the already selected row
                        // leaves it selected, so the selection can move to another row but cannot
                        // be cleared by tapping.
                        if (delete_id.equals(list_bean.getBind_id())) {
                            delete_id = list_bean.getBind_id();
                        } else {
                            delete_id = list_bean.getBind_id();
                        }
                        // Rebinds every row of both lists so the previous row's check mark is
                        // cleared.
                        notifyDataSetChanged();
                        otherAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        rcyCurrent.setAdapter(currentAdapter);

        rcyOther.setLayoutManager(new LinearLayoutManager(mContext));
        otherAdapter = new BaseRcyAdapter(null, R.layout.adapter_house_delete_item) {
            @Override
            public void bindView(BaseViewHolder holder, int position) {
                RespMyHouseListEntity.DataBean.ListBean list_bean = (RespMyHouseListEntity.DataBean.ListBean) getmData().get(position);
                //设置数据显示
                holder.setText(R.id.tv_ada_delete_name, list_bean.getCommunity_name());
                holder.setText(R.id.tv_ada_delete_address, list_bean.getAsset_title());
                holder.setText(R.id.tv_ada_delete_type, list_bean.getItem_type_name());
                // Unlike the current list, rows here always show the resident count and keep the
                // layout's default icon, whatever the item type.
                holder.setText(R.id.tv_ada_delete_number, "住户：" + list_bean.getHouseholder_num());

                ImageView cb_ada_delete_house = (ImageView) holder.getView(R.id.cb_ada_delete_house);

                if (delete_id.equals(list_bean.getBind_id())) {
                    //删除
                    GlideUtils.loadGlideResId(mContext, R.mipmap.icon_selected, cb_ada_delete_house);
                } else {
                    //保留
                    GlideUtils.loadGlideResId(mContext, R.mipmap.icon_not_selected, cb_ada_delete_house);
                }

                //item选择事件
                holder.itemView.setOnClickListener(new ViewOnClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        if (delete_id.equals(list_bean.getBind_id())) {
                            delete_id = list_bean.getBind_id();
                        } else {
                            delete_id = list_bean.getBind_id();
                        }
                        // This mirrors the current list's handler. It refreshes this adapter and
                        // then currentAdapter, so a check mark left there by an earlier choice is
                        // cleared.
                        notifyDataSetChanged();
                        currentAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        rcyOther.setAdapter(otherAdapter);
    }

    /**
     * Required by MyHouseView; this screen does nothing with householder data.
     */
    @Override
    public void successHolderView(RespHouseHolderEntity response) {


    }

    @Override
    public void successEstateView(RespMyHouseListEntity response) {
        // Only closes the loading dialog; this callback does not pass the response to either
        // adapter.
        loadingOnSuccess();
    }

    /**
     * Reloads the list after a delete result but leaves delete_id as it is, unlike successView.
     */
    @Override
    public void successDelete(String msg) {
        loadingOnSuccess();
        showBaseToast(msg);
        myHousePresenter.myHousesList();
    }

    @Override
    public void successView(String msg) {
        loadingOnSuccess();
        // Clears the selection before reloading, so a bind id that no longer exists is not still
        // treated as selected.
        delete_id = "";
        showBaseToast(msg);
        myHousePresenter.myHousesList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_delete_house;
    }

}
