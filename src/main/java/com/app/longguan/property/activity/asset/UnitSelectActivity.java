/*
 * Lists the asset units of the community carried in the ASSET_INFO extra and passes the chosen
 * unit on to AssetSelectActivity. initData shows the community name, then asks AssetCommunityModel
 * for the units that match the bean's community and asset type. The callback builds the list only
 * when the result is non-empty. Tapping a row marks it selected, writes the unit id and name into
 * the shared AssetInfoBean and starts the next screen with that bean.
 */
package com.app.longguan.property.activity.asset;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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

public class UnitSelectActivity extends BaseMvpActivity {

    private BaseRcyAdapter baseRcyAdapter;
    private RecyclerView rcyItem;
    private TextView tvAsset;
    /**
     * Carries the choices made so far; this screen adds the unit id and name before handing it on.
     */
    AssetInfoBean infoBean;
    /**
     * Name of the last tapped unit, used to pick each row's icon; rows are matched by name, so two
     * units with the same name would both show as selected.
     */
    private String label;

    @Override
    public void initData(Bundle savedInstanceState) {
        infoBean = (AssetInfoBean) getIntent().getSerializableExtra("ASSET_INFO");
        if (infoBean != null) {
            tvAsset.setText(infoBean.getCommunity_name());
        }
        // Closed again by loadingOnSuccess or LoadingFail in the callback below.
        loadingDialog();
        AssetCommunityModel.getgetitem(infoBean.getCommunity_id(), infoBean.getAsset_type_id(), new ResultCallBack<RespGetItemEntity>() {
            @Override
            public void onSuccess(RespGetItemEntity entity) {
                loadingOnSuccess();
                ArrayList<RespGetItemEntity.DataBean.ListBean> arrayList = entity.getData().getList();
                // On a missing or empty list only a toast is shown and no adapter is attached, so
                // the list stays blank.
                if (arrayList == null || arrayList.size() == 0) {
                    showBaseToast("当前小区无资产项目!");
                } else {
                    initRecyclerView(arrayList);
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
        setBarTile("选择资产");
        setBarLeftImage(view -> finish());

    }

    /**
     * Called once per successful load; the adapter holds the response list directly.
     */
    private void initRecyclerView(ArrayList<RespGetItemEntity.DataBean.ListBean> list) {
        rcyItem.setLayoutManager(new LinearLayoutManager(mContext));
        rcyItem.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, R.drawable.divider_commen));

        baseRcyAdapter = new BaseRcyAdapter<RespGetItemEntity.DataBean.ListBean>(list, R.layout.adapter_label_select_image) {
            @Override
            public void bindView(BaseViewHolder holder, int position) {
                RespGetItemEntity.DataBean.ListBean listBean = getmData().get(position);
                holder.setText(R.id.tv_ada_label, listBean.getName());
                if (listBean.getName().equals(label)) {
                    GlideUtils.loadGlideResId(mContext, R.mipmap.icon_xuanzeloudong_beixuan, (ImageView) holder.getView(R.id.img_ada_state));

                } else {
                    GlideUtils.loadGlideResId(mContext, R.mipmap.icon_kuaisuyanzheng_weixuan, (ImageView) holder.getView(R.id.img_ada_state));
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Marks this row before leaving, so the choice is still highlighted when
                        // the user comes back.
                        label = listBean.getName();
                        notifyDataSetChanged();
                        // The same infoBean is updated on every tap, so choosing another unit
                        // after returning overwrites the earlier unit id and name before the next
                        // screen opens.
                        infoBean.setAsset_unit_id(listBean.getId()).setAsset_unit_name(listBean.getName());
                        Intent intent = new Intent(mContext, AssetSelectActivity.class);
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
        return R.layout.activity_unit_select_select;
    }


}
