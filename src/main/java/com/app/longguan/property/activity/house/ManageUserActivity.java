/*
 * Shows one house's main resident and its other residents, lets the user delete another resident
 * after a confirm dialog, and opens InviteUserActivity for the same house. initData reads the
 * serialized ListBean from the "estate_info" extra, fills the header, builds bind_address and
 * loads the resident list. The initial load, pull-to-refresh and each successful deletion all call
 * houseHolderList with the house bind id. successHolderView puts the first current resident in the
 * header and the other residents in the adapter.
 */
package com.app.longguan.property.activity.house;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.app.longguan.property.transfer.presenter.house.MyHousePresenter;
import com.app.longguan.property.utils.GlideUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;

public class ManageUserActivity extends BaseMvpActivity implements MyHouseContract.MyHouseView {

    /**
     * Public, non-final keys that InviteUserActivity reads back; changing a value here changes
     * both screens.
     */
    public static String BIND_ID = "BIND_ID";

    public static String BIND_ADDRESS = "BIND_ADDRESS";
    /**
     * If the intent lacks "estate_info", nothing loads, refresh does nothing, and bind_id and
     * bind_address stay null when passed to the invite screen.
     */
    RespMyHouseListEntity.DataBean.ListBean defaultBean;
    private BaseRcyAdapter userManageAdapter;

    @InjectPresenter
    MyHousePresenter myHousePresenter;

    private RelativeLayout rlAdaEstateUser;

    private LinearLayout lnAdaType;

    private TextView tvEstateName;

    private TextView tvEstateNumber;
    private TextView tvEstateType;

    private ImageView imgEstateHead;
    private RecyclerView rcyEstateUserItem;
    private RelativeLayout tvAdaEstateUserOther;

    private TextView tvInvite;
    private String bind_id;
    private String bind_address;

    private TextView tvEstateUserName;
    private TextView tvEstateUserTel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_manage_user;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Writes to text views, so initView must have run before this method.
        defaultBean = (RespMyHouseListEntity.DataBean.ListBean) getIntent().getSerializableExtra("estate_info");
        if(defaultBean!=null){
          bind_id = defaultBean.getBind_id();
          tvEstateName.setText(defaultBean.getCommunity_name());
          tvEstateNumber.setText(defaultBean.getAsset_title());
          tvEstateType.setText(defaultBean.getItem_type_name());
          // Joins community name and asset title with one space, for example "A" and "3-101" give
          // "A 3-101", which the invite screen shows as its address.
          bind_address = defaultBean.getCommunity_name() + " " + defaultBean.getAsset_title();

          loadingDialog();
          myHousePresenter.houseHolderList(bind_id);
        }
    }

    @Override
    protected void initView() {
        tvEstateName = (TextView) findViewById(R.id.tv_estate_name);
        tvEstateNumber = (TextView) findViewById(R.id.tv_estate_number);
        lnAdaType = (LinearLayout) findViewById(R.id.ln_ada_type);
        tvEstateType = (TextView) findViewById(R.id.tv_estate_type);
        rlAdaEstateUser = (RelativeLayout) findViewById(R.id.rl_ada_estate_user);
        imgEstateHead = (ImageView) findViewById(R.id.img_estate_head);
        tvAdaEstateUserOther = (RelativeLayout) findViewById(R.id.tv_ada_estate_user_other);
        rcyEstateUserItem = (RecyclerView) findViewById(R.id.rcy_estate_user_item);
        tvInvite = (TextView) findViewById(R.id.tv_invite);
        tvEstateUserName = (TextView) findViewById(R.id.tv_estate_user_name);
        tvEstateUserTel = (TextView) findViewById(R.id.tv_estate_user_tel);
        setBarTile("管理住户");
        setBarLeftImage(view -> {
            finish();
        });
        initUserRecycler();

        // refresh comes from the base class; only pull-to-refresh remains because houseHolderList
        // returns the whole list with no paging.
        refresh.setEnableLoadMore(false);
        tvInvite.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(mContext,InviteUserActivity.class);
                intent.putExtra(BIND_ADDRESS,bind_address);
                intent.putExtra(BIND_ID,bind_id);
                startActivity(intent);
            }
        });
    }

    private void initUserRecycler() {
        rcyEstateUserItem.setLayoutManager(new LinearLayoutManager(mContext));
        userManageAdapter = new BaseRcyAdapter<RespHouseHolderEntity.DataBean.ListBean.OtherBean>(null,R.layout.adapter_house_user_manage) {
            @Override
            public void bindView(BaseViewHolder holder, int position) {
                RespHouseHolderEntity.DataBean.ListBean.OtherBean otherBean = getmData().get(position);
                holder.setText(R.id.tv_ada_use_user_name,otherBean.getReal_name());
                holder.setText(R.id.tv_ada_use_user_tel,otherBean.getPhone());
                GlideUtils.loadGlideRaduis78(ManageUserActivity.this.mContext,otherBean.getAvatar(),holder.getView(R.id.img_ada_use_head));

                // Each row's remove button opens a confirm dialog; its views are looked up only
                // when the dialog calls initView.
                holder.setOnClickListener(R.id.tv_ada_remove,new ViewOnClickListener(){
                    @Override
                    public void onSingleClick(View v) {
                        TipsComDialog tipsComDialog = TipsComDialog.newInstance();
                        tipsComDialog.setmCallBak(new DialogCallBack() {
                            @Override
                            public void initView(View view) {
                                TextView tvDiaTitle = (TextView) view.findViewById(R.id.tv_dia_title);
                                TextView tvDiaContent = (TextView) view.findViewById(R.id.tv_dia_content);
                                TextView tvDiaCancel = (TextView) view.findViewById(R.id.tv_dia_cancel);
                                TextView tvDiaOk = (TextView) view.findViewById(R.id.tv_dia_ok);

                                tvDiaTitle.setText("删除住户");
                                tvDiaContent.setText("请谨慎操作，操作后无法恢复！");
                                tvDiaOk.setOnClickListener(new ViewOnClickListener() {
                                    @Override
                                    public void onSingleClick(View v) {
                                        // Deletion uses the resident row's own bind id, not the
                                        // house bind id.
                                        loadingDialog();
                                        tipsComDialog.dismiss();
                                        myHousePresenter.deleteHouseHolder(otherBean.getBind_id());
                                    }
                                });

                                tvDiaCancel.setOnClickListener(new ViewOnClickListener(){
                                    @Override
                                    public void onSingleClick(View v) {
                                        tipsComDialog.dismiss();
                                    }
                                });
                            }
                        });
                        // The cast works only while mContext is a FragmentActivity, such as this
                        // activity.
                        tipsComDialog.show((FragmentActivity)ManageUserActivity.this.mContext);
                    }
                });
            }
        };
        rcyEstateUserItem.setAdapter(userManageAdapter);
    }

    @Override
    protected void onBaseRefresh(RefreshLayout refreshlayout) {
        if(defaultBean!=null){
            myHousePresenter.houseHolderList(defaultBean.getBind_id());
        }
    }

    @Override
    public void successHolderView(RespHouseHolderEntity respHouseHolderEntity) {
        loadingOnSuccess();
        // Only the first current resident is shown; when the list is empty the header keeps its
        // earlier text and image.
        ArrayList<RespHouseHolderEntity.DataBean.ListBean.CurrentBean> current = respHouseHolderEntity.getData().getList().getCurrent();
        if(current.size()>0){
            RespHouseHolderEntity.DataBean.ListBean.CurrentBean currentBean = current.get(0);
            tvEstateUserName.setText(currentBean.getReal_name());
            tvEstateUserTel.setText(currentBean.getPhone());
            GlideUtils.loadGlideRaduis78(mContext, currentBean.getAvatar(),imgEstateHead);
        }
        ArrayList<RespHouseHolderEntity.DataBean.ListBean.OtherBean> other = respHouseHolderEntity.getData().getList().getOther();
        // Replaces the adapter data with the fresh list of other residents, so a deleted resident
        // disappears.
        userManageAdapter.setmData(other);
    }

    @Override
    public void successEstateView(RespMyHouseListEntity respMyHouseListEntity) {
    }

    @Override
    public void successDelete(String tips) {
        loadingOnSuccess();
        showBaseToast(tips);
        // Reloads the list after deletion; successHolderView then refreshes both the header and
        // the rows.
        myHousePresenter.houseHolderList(bind_id);
    }
}
