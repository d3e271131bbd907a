/*
 * Lists the asset numbers for the community and unit carried in the ASSET_INFO extra, and passes
 * the chosen one on. initData shows the community and unit path, fetches the list through
 * AssetCommunityModel behind a loading dialog, and builds the list only when rows come back.
 * Tapping a row marks it as selected, writes its id and number into the shared AssetInfoBean, and
 * opens IdSelectActivity with that bean.
 */
package com.app.longguan.property.activity.asset;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.property.R;
import com.app.longguan.property.base.BaseRcyAdapter;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.RespAssetByItemEntity;
import com.app.longguan.property.entity.comm.AssetInfoBean;
import com.app.longguan.property.transfer.model.AssetCommunityModel;
import com.app.longguan.property.utils.GlideUtils;
import com.app.longguan.property.view.RecyclerViewDivider;

import java.util.ArrayList;

/**
 * 描述：提供选择资产功能
 */
public class AssetSelectActivity extends BaseMvpActivity {

    private TextView tvAsset;
    private RecyclerView rcyItem;
    private BaseRcyAdapter baseRcyAdapter;
    /**
     * Selection state built up across the asset screens; it comes from the caller and is extended
     * here before being forwarded.
     */
    AssetInfoBean infoBean;
    /**
     * Asset number of the last tapped row. It is null until the first tap, so no row starts out
     * selected.
     */
    private String label;

    @Override
    public void initData(Bundle savedInstanceState) {
        infoBean = (AssetInfoBean) getIntent().getSerializableExtra("ASSET_INFO");
        if (infoBean != null) {
            // For community "A" and unit "3", the header reads "A > 3".
            tvAsset.setText(infoBean.getCommunity_name() + " > " + infoBean.getAsset_unit_name());
        }
        loadingDialog();
        // The request uses the community and unit ids from the bean. The callback either ends the
        // loading state and shows the rows, or passes the error text to LoadingFail.
        AssetCommunityModel.getassetbyitem(infoBean.getCommunity_id(), infoBean.getAsset_unit_id(), new ResultCallBack<RespAssetByItemEntity>() {
            @Override
            public void onSuccess(RespAssetByItemEntity respGetAssetEntity) {
                loadingOnSuccess();
                ArrayList<RespAssetByItemEntity.DataBean.ListBean> list = respGetAssetEntity.getData().getList();
                // A null or empty list shows a toast and leaves the RecyclerView without an
                // adapter.
                if (list == null || list.size() == 0) {
                    showBaseToast("当前小区无资产项目!");
                } else {
                    initRecyclerView(list);
                }
            }

            @Override
            public void onError(String error) {
                LoadingFail(error);
            }
        });
    }

    @Override
    protected void initView() {
        rcyItem = findViewById(R.id.rcy_item);
        tvAsset = findViewById(R.id.tv_asset);
        setBarTile("选择资产编号");
        setBarLeftImage(v -> finish());
    }

    /**
     * Runs once per successful load. It sets a linear layout manager and a divider, then attaches
     * an adapter over the fetched rows.
     */
    private void initRecyclerView(ArrayList<RespAssetByItemEntity.DataBean.ListBean> list) {
        rcyItem.setLayoutManager(new LinearLayoutManager(mContext));
        rcyItem.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, R.drawable.divider_commen));
        baseRcyAdapter = new BaseRcyAdapter(list, R.layout.adapter_label_select_image) {
            @Override
            public void bindView(BaseViewHolder holder, int position) {
                RespAssetByItemEntity.DataBean.ListBean listBean = (RespAssetByItemEntity.DataBean.ListBean) getmData().get(position);
                holder.setText(R.id.tv_ada_label, listBean.getAsset_no());
                // Selection is matched by asset number, so rows that share a number are all drawn
                // as selected.
                if (listBean.getAsset_no().equals(label)) {
                    GlideUtils.loadGlideResId(mContext, R.mipmap.icon_xuanzeloudong_beixuan, (ImageView) holder.getView(R.id.img_ada_state));
                } else {
                    GlideUtils.loadGlideResId(mContext, R.mipmap.icon_kuaisuyanzheng_weixuan, (ImageView) holder.getView(R.id.img_ada_state));
                }
                holder.itemView.setOnClickListener(new ViewOnClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        label = listBean.getAsset_no();
                        // Rebinding every row moves the icon. If "A" was selected and the user
                        // taps "B", then "B" gets the selected icon and "A" reverts to unselected.
                        notifyDataSetChanged();
                        Intent intent = new Intent(mContext, IdSelectActivity.class);
                        // The bean is changed in place before it is attached. A later tap on
                        // another row after returning here overwrites the id and number written by
                        // the earlier tap.
                        infoBean.setAsset_id(listBean.getAsset_id()).setAsset_name(listBean.getAsset_no());
                        intent.putExtra("ASSET_INFO", infoBean);
                        startActivity(intent);
                    }
                });
            }
        };
        rcyItem.setAdapter(baseRcyAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_asset_select_select;
    }
}
