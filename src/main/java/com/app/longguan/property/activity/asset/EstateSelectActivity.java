/*
 * Loads the community list once when the screen starts and shows it as a tappable list. Tapping a
 * row opens AssetTypeActivity with an AssetInfoBean that holds the community's name and id plus
 * the estate id this screen received. The list comes from the same getcommunity call used in
 * AssetVTActivity. An empty result shows a toast and leaves the list without an adapter.
 */
package com.app.longguan.property.activity.asset;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.longguan.property.R;
import com.app.longguan.property.base.BaseRcyAdapter;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.comm.AssetInfoBean;
import com.app.longguan.property.entity.resp.RespCommunityListEntity;
import com.app.longguan.property.transfer.model.AssetCommunityModel;
import com.app.longguan.property.view.RecyclerViewDivider;

import java.util.ArrayList;

/**
 * 小区选择
 */
public class EstateSelectActivity extends BaseMvpActivity {


    /**
     * Intent extra key for the id that is copied unchanged into every AssetInfoBean this screen
     * builds.
     */
    public static final String ESTATE_ID = "ESTATE_ID";


    private RecyclerView rcyItem;

    private BaseRcyAdapter baseRcyAdapter;

    private String estate_id;




    @Override
    public int getLayoutId() {
        return R.layout.activity_estate_select;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Read as a Serializable and cast to String. If the extra is absent, this stays null and
        // null is passed on.
        estate_id = (String) getIntent().getSerializableExtra(ESTATE_ID);

        loadingDialog();
        AssetCommunityModel.getcommunity("1", "0", new ResultCallBack<RespCommunityListEntity>() {
            @Override
            public void onSuccess(RespCommunityListEntity respCommunityListEntity) {
                loadingOnSuccess();
                ArrayList<RespCommunityListEntity.DataBean.ListBean> list = respCommunityListEntity.getData().getList();
                if (list != null && list.size() != 0) {
                    initRecyclerView(list);
                } else {
                    showBaseToast("当前无小区选择!");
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
        setBarTile("选择小区");
        setBarLeftImage(view -> finish());
    }

    /**
     * Called only after a non-empty result, so the layout manager, divider and adapter are set up
     * once per load.
     */
    private void initRecyclerView(ArrayList<RespCommunityListEntity.DataBean.ListBean> list) {

        rcyItem.setLayoutManager(new LinearLayoutManager(mContext));
        rcyItem.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, R.drawable.divider_commen));
        // The adapter starts with null data and receives the list just below. Each row reads its
        // bean from getmData by position.
        baseRcyAdapter = new BaseRcyAdapter(null, R.layout.adapter_label_select) {
            @Override
            public void bindView(BaseViewHolder holder, int position) {
                RespCommunityListEntity.DataBean.ListBean communityListBean = (RespCommunityListEntity.DataBean.ListBean) getmData().get(position);
                holder.setText(R.id.tv_ada_label, communityListBean.getName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AssetInfoBean assetInfoBean = new AssetInfoBean();
                        assetInfoBean.setCommunity_name(communityListBean.getName()).setCommunity_id(communityListBean.getId())
                                .setId(estate_id);
                        Intent intent = new Intent(mContext, AssetTypeActivity.class);
                        intent.putExtra("ASSET_INFO", assetInfoBean);
                        startActivity(intent);
                    }
                });
            }
        };
        baseRcyAdapter.setmData(list);
        rcyItem.setAdapter(baseRcyAdapter);
    }
}
