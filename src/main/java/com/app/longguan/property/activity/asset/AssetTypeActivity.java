/*
 * Lists the asset types of the community held in the ASSET_INFO extra and forwards the choice to
 * the next step. initData fetches the types through AssetCommunityModel behind a loading dialog
 * and builds the list only when rows come back. Tapping a row marks it as selected, records its
 * name and id in the shared AssetInfoBean, and opens UnitSelectActivity with that bean.
 */
package com.app.longguan.property.activity.asset;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.longguan.property.R;
import com.app.longguan.property.base.BaseRcyAdapter;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.comm.AssetInfoBean;
import com.app.longguan.property.entity.resp.RespGetItemEntity;
import com.app.longguan.property.transfer.model.AssetCommunityModel;
import com.app.longguan.property.utils.GlideUtils;
import com.app.longguan.property.view.RecyclerViewDivider;

import java.util.ArrayList;

/**
 * 描述：提供选择资产所在项目
 * <p>
 */
public class AssetTypeActivity extends BaseMvpActivity {

    private RecyclerView rcyItem;
    private BaseRcyAdapter baseRcyAdapter;
    /**
     * Selection state passed along the asset screens. It must be present in the intent, because
     * initData reads its community id without a check.
     */
    AssetInfoBean infoBean;
    /**
     * Name of the last tapped type. It stays null until a tap, so no row starts out selected.
     */
    private String label;

    @Override
    public void initData(Bundle savedInstanceState) {
        infoBean = (AssetInfoBean) getIntent().getSerializableExtra("ASSET_INFO");
        loadingDialog();
        // Only the community id is sent. On success the loading state ends and the rows are shown;
        // on error the message goes to LoadingFail.
        AssetCommunityModel.getItemtype(infoBean.getCommunity_id(), new ResultCallBack<RespGetItemEntity>() {
            @Override
            public void onSuccess(RespGetItemEntity entity) {
                loadingOnSuccess();
                ArrayList<RespGetItemEntity.DataBean.ListBean> list = entity.getData().getList();
                // A null or empty list only shows a toast, and no adapter is set.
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
        setBarTile("选择资产类型");
        setBarLeftImage(v -> finish());
    }

    private void initRecyclerView(ArrayList<RespGetItemEntity.DataBean.ListBean> list) {
        rcyItem.setLayoutManager(new LinearLayoutManager(mContext));
        rcyItem.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, R.drawable.divider_commen));
        baseRcyAdapter = new BaseRcyAdapter(list, R.layout.adapter_label_select_image) {
            @Override
            public void bindView(BaseViewHolder holder, int position) {
                RespGetItemEntity.DataBean.ListBean listBean = (RespGetItemEntity.DataBean.ListBean) getmData().get(position);
                holder.setText(R.id.tv_ada_label, listBean.getName());
                // Selection is matched by name, so two types with the same name would both show
                // the selected icon.
                if (listBean.getName().equals(label)) {
                    GlideUtils.loadGlideResId(mContext, R.mipmap.icon_xuanzeloudong_beixuan, (ImageView) holder.getView(R.id.img_ada_state));
                } else {
                    GlideUtils.loadGlideResId(mContext, R.mipmap.icon_kuaisuyanzheng_weixuan, (ImageView) holder.getView(R.id.img_ada_state));
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        label = listBean.getName();
                        // Rebinding all rows clears the icon from the previously tapped row and
                        // sets it on the new one.
                        baseRcyAdapter.notifyDataSetChanged();
                        // The setters are chained on the same bean. A later tap overwrites the
                        // type name and id before the bean is forwarded again.
                        infoBean.setAsset_type_name(listBean.getName()).setAsset_type_id(listBean.getId());
                        Intent intent = new Intent(mContext, UnitSelectActivity.class);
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
        return R.layout.activity_asset_type_select;
    }
}
