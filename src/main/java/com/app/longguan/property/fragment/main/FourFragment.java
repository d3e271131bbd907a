/*
 * Shows the door-access panel for one of the signed-in user's bound properties and lets the user
 * open doors, switch property and reach the related guard screens. load() fetches the user's
 * communities, takes the first asset of the first community and asks GuardPresenter for that
 * asset's access detail; successDetails() then fills the usage header, the visit-record list and
 * the quick-open grid. Tapping a grid item sends a one-key open request through
 * OneKeyGuardPresenter, and successAd() either launches an ad screen or reloads the detail. The
 * bind_id field is the shared selection: load(), successHouse(), the property picker and the
 * refresh observers all write or read it, and each action button needs it set.
 */
package com.app.longguan.property.fragment.main;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.longguan.baselibrary.bus.LiveDataBus;
import com.app.longguan.baselibrary.dialog.DialogCallBack;
import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.baselibrary.utils.GsonUtils;
import com.app.longguan.property.LoginInfoUtils;
import com.app.longguan.property.R;
import com.app.longguan.property.activity.first.AdActivity;
import com.app.longguan.property.activity.first.AdPicActivity;
import com.app.longguan.property.activity.guard.FaceManageActivity;
import com.app.longguan.property.activity.guard.GuardHistoryActivity;
import com.app.longguan.property.activity.guard.GuardVedioActivity;
import com.app.longguan.property.activity.guard.PWOpenDoorActivity;
import com.app.longguan.property.activity.login.LoginNextActivity;
import com.app.longguan.property.base.BaseRcyAdapter;
import com.app.longguan.property.base.basemvp.BaseMVPFragment;
import com.app.longguan.property.base.basemvp.InjectPresenter;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.base.view.ElasticNestScrollView;
import com.app.longguan.property.dialog.GuardListChooseDialog;
import com.app.longguan.property.entity.RespAssetByCommunityEntity;
import com.app.longguan.property.entity.req.guard.ReqFaceEntity;
import com.app.longguan.property.entity.resp.guard.RespAccessControlDetailEntity;
import com.app.longguan.property.entity.resp.guard.RespAccessControlListEntity;
import com.app.longguan.property.entity.resp.guard.RespOneKeyEntity;
import com.app.longguan.property.transfer.contract.guard.GuardContract;
import com.app.longguan.property.transfer.contract.guard.OneKeyGuardContract;
import com.app.longguan.property.transfer.model.AssetCommunityModel;
import com.app.longguan.property.transfer.presenter.guard.GuardPresenter;
import com.app.longguan.property.transfer.presenter.guard.OneKeyGuardPresenter;
import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;

/**
 * Acts as the view for two presenters at once: GuardPresenter answers through successHouse and
 * successDetails, OneKeyGuardPresenter through successAd. The fragment's own onClick serves only
 * the title bar.
 */
public class FourFragment extends BaseMVPFragment implements GuardContract.GuardView, OneKeyGuardContract.OneKeyGuardView, View.OnClickListener {


    /**
     * Toggled only by successDetails: lnHaveNo when neither a unit nor a community access record
     * exists for the asset, lnHaveState otherwise.
     */
    private LinearLayout lnHaveNo, lnHaveState;
    private ImageView imgGuardHead;
    private TextView tvGuardTitle, tvGuardNumber, tvPassword, tvFace, tvVideo, tvMore;
    private RecyclerView rcyHistory;
    /**
     * visitAdapter backs the open-door record list and baseRcyAdapter the two-column quick-open
     * grid; both start with null data until successDetails supplies lists.
     */
    private BaseRcyAdapter visitAdapter, baseRcyAdapter;
    /**
     * Intent extra key under which every guard screen launched here receives the selected bind_id.
     */
    public static String BIND_ID = "BIND_ID";
    @InjectPresenter
    GuardPresenter guardPresenter;
    /**
     * Binding id of the selected asset. An empty or null value means nothing is selected, and the
     * buttons, the grid and the refresh observers then either refuse to act or do nothing.
     */
    private String bind_id;
    /**
     * Filled by successHouse with the non-default houses, followed by a copy of the default house.
     */
    private ArrayList<RespAccessControlListEntity.DataBean.ListBean.OtherBean> otherBeans;

    /**
     * Scratch values for the picker. onClick clears them each time it opens, and the confirm
     * handler copies them into estate_name, asset_name and bind_id only after both names pass the
     * empty checks.
     */
    private String choose_estate_name, choose_asset_name, choose_bind_id;
    /**
     * lnEmpty and electHave are opposites: lnEmpty shows when the community list is null or empty,
     * electHave shows otherwise.
     */
    private LinearLayout lnGuard, lnEmpty;
    private ElasticNestScrollView electHave;
    private RecyclerView rcyItem;
    private String estate_name, asset_name;
    @InjectPresenter
    OneKeyGuardPresenter oneKeyGuardPresenter;
    /**
     * Device id of the quick-open item tapped last, forwarded to the ad screens as OPEN_ID.
     */
    private String open_id;
    private TextView tvTime;

    public static FourFragment newInstance() {
        Bundle args = new Bundle();
        FourFragment fragment = new FourFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void load() {
        //获取当前登陆用户的所有小区
        AssetCommunityModel.getassetbycommunity(new ResultCallBack<RespAssetByCommunityEntity>() {
            @Override
            public void onSuccess(RespAssetByCommunityEntity respAssetByCommunityEntity) {

                // Ends the loading state before the data is checked, so the spinner also closes
                // when the early returns below are taken.
                loadingOnSuccess();
                RespAssetByCommunityEntity.DataBean data = respAssetByCommunityEntity.getData();
                ArrayList<RespAssetByCommunityEntity.DataBean.ListBean> list = data.getList();
                if (list == null || list.size() == 0) {
                    //默认隐藏头部，显示未绑定房产的ui
                    lnEmpty.setVisibility(View.VISIBLE);
                    electHave.setVisibility(View.GONE);
                    return;
                }
                lnEmpty.setVisibility(View.GONE);
                electHave.setVisibility(View.VISIBLE);
                // Example: for communities [A{assets x, y}, B{assets z}] the panel starts on
                // community A, asset x; the picker is the only way to reach y or z.
                RespAssetByCommunityEntity.DataBean.ListBean listBean = list.get(0);

                //默认显示第一个小区的第一个资产
                ArrayList<RespAssetByCommunityEntity.DataBean.ListBean.AssetListBean> asset_list = listBean.getAsset_list();
                if (asset_list == null || asset_list.size() == 0) {
                    return;
                }
                RespAssetByCommunityEntity.DataBean.ListBean.AssetListBean assetListBean = asset_list.get(0);

                estate_name = listBean.getCommunity_name();
                asset_name = assetListBean.getAsset_title();
                // bind_id is assigned before the name check, so an asset whose community or title
                // is blank still becomes the selection for the buttons, but no detail is requested
                // for it.
                bind_id = assetListBean.getBind_id();
                if (!TextUtils.isEmpty(estate_name) && !TextUtils.isEmpty(asset_name)) {
                    tvGuardTitle.setText(asset_name);
                    tvTitleCon.setText(estate_name);
                    // This loadingDialog is closed by loadingOnSuccess at the top of
                    // successDetails.
                    loadingDialog();
                    //获取绑定资产的门禁详情
                    guardPresenter.accesscontrolAcdetail(bind_id);
                }
            }

            @Override
            public void onError(String msg) {

                loadingFail(msg);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_four;
    }

    /**
     * 观察登录状态，如果是登录成功（state == 1），拿到资产bindId去请求接口
     */
    @Override
    public void lazyLoadData() {

        LiveDataBus.get().with("LOGIN_STATE", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer state) {

                // state is an Integer unboxed for the comparison with 1.
                if (state == 1 && !TextUtils.isEmpty(bind_id)) {
                    guardPresenter.accesscontrolAcdetail(bind_id);
                }
            }
        });
        LiveDataBus.get().with("LV_GUARD_REFRESH", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {

                if (!TextUtils.isEmpty(bind_id)) {
                    guardPresenter.accesscontrolAcdetail(bind_id);
                }
            }
        });
    }

    @Override
    public void initMvpData(Bundle savedInstanceState) {

    }

    /**
     * Binds the views and puts a placeholder title with a down arrow on the bar; the title click
     * opens the picker through onClick. The four action buttons share one guard: a signed-out user
     * goes to LoginNextActivity, a missing bind_id shows a toast, and otherwise the target screen
     * starts with BIND_ID.
     */
    @Override
    public void initViews(View rootView) {
        lnHaveNo = rootView.findViewById(R.id.ln_have_no);
        lnHaveState = rootView.findViewById(R.id.ln_have_state);
        imgGuardHead = rootView.findViewById(R.id.img_guard_head);
        tvGuardTitle = rootView.findViewById(R.id.tv_guard_title);
        tvGuardNumber = rootView.findViewById(R.id.tv_guard_number);
        tvPassword = rootView.findViewById(R.id.tv_password);
        tvFace = rootView.findViewById(R.id.tv_face);
        tvVideo = rootView.findViewById(R.id.tv_video);
        tvMore = rootView.findViewById(R.id.tv_more);
        rcyHistory = rootView.findViewById(R.id.rcy_history);
        lnGuard = rootView.findViewById(R.id.ln_guard);
        lnEmpty = rootView.findViewById(R.id.ln_empty);
        electHave = rootView.findViewById(R.id.elect_have);
        rcyItem = rootView.findViewById(R.id.rcy_item);
        tvTime = rootView.findViewById(R.id.tv_time);
        //设置标题
        setBarTile("请选择小区");
        // setCompoundDrawables draws a drawable with its own bounds rather than its intrinsic
        // size, so the bounds must be set first or the arrow is drawn with empty bounds.
        Drawable dra = getResources().getDrawable(R.mipmap.icon_comm_down);
        dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
        tvTitleCon.setCompoundDrawables(null, null, dra, null);
        // Clicks are routed to this fragment's onClick, whose switch handles only
        // R.id.tv_bar_title.
        tvTitleCon.setOnClickListener(this);

        initRecyclerVisit();
        initRecyclerViewItem();
        // Opens the password screen. The login check comes before the bind_id check, so a
        // signed-out user is sent to log in even when no property is chosen.
        tvPassword.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!LoginInfoUtils.isLogin()) {
                    startActivity(new Intent(mContext, LoginNextActivity.class));
                    return;
                }
                if (TextUtils.isEmpty(bind_id)) {
                    showBaseToast("请选择小区!");
                    return;
                }
                Intent intent = new Intent(mContext, PWOpenDoorActivity.class);
                intent.putExtra(BIND_ID, bind_id);
                startActivity(intent);
            }
        });
        // Same guard order as the password button, then the video screen for the selected asset.
        tvVideo.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!LoginInfoUtils.isLogin()) {
                    startActivity(new Intent(mContext, LoginNextActivity.class));
                    return;
                }
                if (TextUtils.isEmpty(bind_id)) {
                    showBaseToast("请选择小区!");
                    return;
                }
                //启动视屏监控页面
                Intent intent = new Intent(mContext, GuardVedioActivity.class);
                intent.putExtra(BIND_ID, bind_id);
                startActivity(intent);
            }
        });
        // Same guard order, then the face management screen.
        tvFace.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!LoginInfoUtils.isLogin()) {
                    startActivity(new Intent(mContext, LoginNextActivity.class));
                    return;
                }
                if (TextUtils.isEmpty(bind_id)) {
                    showBaseToast("请选择小区!");
                    return;
                }
                Intent intent = new Intent(mContext, FaceManageActivity.class);
                intent.putExtra(BIND_ID, bind_id);
                startActivity(intent);
            }
        });

        // Same guard order, then the full access history screen.
        tvMore.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!LoginInfoUtils.isLogin()) {
                    startActivity(new Intent(mContext, LoginNextActivity.class));
                    return;
                }
                if (TextUtils.isEmpty(bind_id)) {
                    showBaseToast("请选择小区!");
                    return;
                }
                Intent intent = new Intent(mContext, GuardHistoryActivity.class);
                intent.putExtra(BIND_ID, bind_id);
                startActivity(intent);
            }
        });
    }


    /**
     * 快捷开门列表
     */
    private void initRecyclerViewItem() {

        rcyItem.setLayoutManager(new GridLayoutManager(mContext, 2));
        rcyItem.setNestedScrollingEnabled(false);
        baseRcyAdapter = new BaseRcyAdapter<RespAccessControlDetailEntity.DataBean.AcListBean>(null, R.layout.adapter_label_guard) {
            @Override
            public void bindView(BaseViewHolder holder, int position) {

                // The item is captured per bind, so each click listener keeps the entry it was
                // bound with.
                RespAccessControlDetailEntity.DataBean.AcListBean acListBean = getmData().get(position);
                holder.setText(R.id.tv_ada_label, acListBean.getName());

                holder.itemView.setOnClickListener(new ViewOnClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // open_id is stored before the request because successAd reads it later,
                        // when it builds the ad intent.
                        open_id = acListBean.getId();
                        loadingDialog();
                        ReqFaceEntity reqFaceEntity = new ReqFaceEntity();
                        // bind_id is read at tap time, so a property switched after the grid was
                        // filled is still the one sent; device_id is the tapped entry's id.
                        reqFaceEntity.setBind_id(bind_id).setDevice_id(acListBean.getId());
                        oneKeyGuardPresenter.onekeyopen(reqFaceEntity);
                    }
                });
            }
        };
        rcyItem.setAdapter(baseRcyAdapter);
    }

    /**
     * Vertical list that shows only each record's title in the date slot of the row layout.
     */
    private void initRecyclerVisit() {

        rcyHistory.setLayoutManager(new LinearLayoutManager(mContext));
        visitAdapter = new BaseRcyAdapter<RespAccessControlDetailEntity.DataBean.OpenDoorListBean>(null, R.layout.adapter_guadrd) {
            @Override
            public void bindView(BaseViewHolder holder, int position) {

                RespAccessControlDetailEntity.DataBean.OpenDoorListBean recordEntityBean = getmData().get(position);
                holder.setText(R.id.tv_ada_guard_date, recordEntityBean.getTitle());
            }
        };
        rcyHistory.setAdapter(visitAdapter);
    }

    @Override
    public void successlog(String content) {
    }


    //门禁列表回调
    @Override
    public void successHouse(RespAccessControlListEntity respAccessControlListEntity) {

        //设置数据（第一条默认数据）
        RespAccessControlListEntity.DataBean.ListBean data = respAccessControlListEntity.getData().getList();
        ArrayList<RespAccessControlListEntity.DataBean.ListBean.DefaultBean> defaultX = data.getDefaultX();
        if (defaultX == null || defaultX.size() <= 0) {

        } else {
            RespAccessControlListEntity.DataBean.ListBean.DefaultBean defaultBean = defaultX.get(0);
            //默认房屋对应的信息
            if (defaultBean != null) {
                if (!TextUtils.isEmpty(defaultBean.getCommunity_name())) {
                    setBarTile(defaultBean.getCommunity_name());
                } else {
                    setBarTile("");
                }
                tvGuardTitle.setText(defaultBean.getAsset_title());
                bind_id = defaultBean.getBind_id();
                //获取首页的门禁使用明细
                guardPresenter.accesscontrolAcdetail(defaultBean.getBind_id());
            }
        }
        //非默认房屋数据
        otherBeans = data.getOther();
        if (otherBeans == null) {
            otherBeans = new ArrayList<>();
        }
        //把默认房屋追加到房屋列表
        if (defaultX == null || defaultX.size() <= 0) {
            return;
        }
        // Fetched again because the earlier defaultBean local exists only inside the else block.
        RespAccessControlListEntity.DataBean.ListBean.DefaultBean defaultBean = defaultX.get(0);
        // The default entry is a different type, so it is copied into an OtherBean field by field.
        RespAccessControlListEntity.DataBean.ListBean.OtherBean bean = new RespAccessControlListEntity.DataBean.ListBean.OtherBean();
        if (defaultBean != null) {
            bean.setBind_id(defaultBean.getBind_id());
            bean.setItem_name(defaultBean.getItem_name());
            bean.setUnit(defaultBean.getUnit());
            bean.setFloor(defaultBean.getFloor());
            bean.setRoom(defaultBean.getRoom());
            bean.setAsset_no(defaultBean.getAsset_no());
            bean.setBind_type(defaultBean.getBind_type());
            bean.setIs_default(defaultBean.getIs_default());
            bean.setCommunity_name(defaultBean.getCommunity_name());
            bean.setAsset_title(defaultBean.getAsset_title());
            otherBeans.add(bean);
        }
    }

    //门禁详情回调
    @Override
    public void successDetails(RespAccessControlDetailEntity respAccessControlDetailEntity) {
        loadingOnSuccess();
        RespAccessControlDetailEntity.DataBean data = respAccessControlDetailEntity.getData();
        RespAccessControlDetailEntity.DataBean.UnitAcDetailBean unit_ac_detail = data.getUnit_ac_detail();
        if (!data.isUnit_exists() && !data.isCommunity_exists()) {
            lnHaveNo.setVisibility(View.VISIBLE);
            lnHaveState.setVisibility(View.GONE);
        } else {
            lnHaveNo.setVisibility(View.GONE);
            lnHaveState.setVisibility(View.VISIBLE);

            String remaining_times = data.getRemaining_times();//剩余次数
            // The value is placed between fixed text as is; for example "5" is shown inside the
            // parentheses followed by the unit.
            tvTime.setText("（当前可用次数：" + remaining_times+"次）");

            if (unit_ac_detail != null) {
                String today_open_num = unit_ac_detail.getToday_open_num();

                // A missing or empty today_open_num shows as 0 instead of leaving the label blank.
                tvGuardNumber.setText(TextUtils.isEmpty(today_open_num) ? "今日我的住户开门次数  0" : "今日我的住户开门次数  " + today_open_num);
            }
            //到访记录------------------------------------------------------------------------------
            ArrayList<RespAccessControlDetailEntity.DataBean.OpenDoorListBean> open_door_list = data.getOpen_door_list();
            // setmData replaces the adapter's whole list with the new response.
            visitAdapter.setmData(open_door_list);

            //快捷开门
            ArrayList<RespAccessControlDetailEntity.DataBean.AcListBean> ac_list = data.getAc_list();
            baseRcyAdapter.setmData(ac_list);
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_bar_title: {
                //判读是否登录
                if (!LoginInfoUtils.isLogin()) {
                    startActivity(new Intent(mContext, LoginNextActivity.class));
                    return;
                }
                //切换小区选择器
                choose_asset_name = "";
                choose_estate_name = "";
                choose_bind_id = "";
                loadingDialog();
                //获取当前登陆用户的所有小区
                AssetCommunityModel.getassetbycommunity(new ResultCallBack<RespAssetByCommunityEntity>() {
                    @Override
                    public void onSuccess(RespAssetByCommunityEntity respAssetByCommunityEntity) {

                        loadingOnSuccess();
                        RespAssetByCommunityEntity.DataBean data = respAssetByCommunityEntity.getData();
                        ArrayList<RespAssetByCommunityEntity.DataBean.ListBean> list = data.getList();
                        if (list == null || list.size() == 0) {
                            //默认隐藏头部，显示未绑定房产的ui
                            lnEmpty.setVisibility(View.VISIBLE);
                            electHave.setVisibility(View.GONE);
                            return;
                        }
                        // Both visibility states are set again here, so a user who gained a
                        // property since load() gets the panel back.
                        lnEmpty.setVisibility(View.GONE);
                        electHave.setVisibility(View.VISIBLE);
                        //显示对话框
                        GuardListChooseDialog chooseDialog = GuardListChooseDialog.newInstance();
                        chooseDialog.setmCallBak(new DialogCallBack() {
                            @Override
                            public void initView(View view) {

                                TextView tvDiaCancle = view.findViewById(R.id.tv_dia_cancel);
                                TextView tvDiaOK = view.findViewById(R.id.tv_dia_ok);
                                WheelView pick_pro = view.findViewById(R.id.pick_pro);
                                WheelView pick_asset = view.findViewById(R.id.pick_asset);
                                // The asset wheel starts on the first community's assets, matching
                                // the community wheel's starting position; if that community has
                                // no assets the asset wheel's data is not set.
                                if (list != null && list.size() > 0) {
                                    pick_pro.setData(list);//小区
                                    ArrayList<RespAssetByCommunityEntity.DataBean.ListBean.AssetListBean> asset_list = list.get(0).getAsset_list();
                                    if (asset_list == null || asset_list.size() <= 0) {

                                    } else {
                                        pick_asset.setData(asset_list);//房子
                                    }
                                } else {
                                    pick_pro.setData(null);
                                    pick_asset.setData(null);
                                }
                                // Selecting a community swaps the asset wheel to that community's
                                // assets so the two wheels stay in step.
                                pick_pro.setOnItemSelectedListener(new WheelView.OnItemSelectedListener<RespAssetByCommunityEntity.DataBean.ListBean>() {
                                    @Override
                                    public void onItemSelected(WheelView wheelView, RespAssetByCommunityEntity.DataBean.ListBean data, int i) {
                                        ArrayList<RespAssetByCommunityEntity.DataBean.ListBean.AssetListBean> asset_list = data.getAsset_list();
                                        if (asset_list == null || asset_list.size() > 0) {
                                            pick_asset.setData(asset_list);//房子
                                        } else {
                                            pick_asset.setData(null);//房子
                                        }
                                    }
                                });
                                // No action on asset scroll; the confirm handler reads the current
                                // positions directly from both wheels.
                                pick_asset.setOnItemSelectedListener(new WheelView.OnItemSelectedListener<RespAssetByCommunityEntity.DataBean.ListBean.AssetListBean>() {
                                    @Override
                                    public void onItemSelected(WheelView wheelView, RespAssetByCommunityEntity.DataBean.ListBean.AssetListBean assetListBean, int i) {

                                    }
                                });
                                //点击确定
                                tvDiaOK.setOnClickListener(new ViewOnClickListener() {
                                    @Override
                                    public void onSingleClick(View v) {

                                        // The dialog closes before validation, so a rejected
                                        // choice ends with only the toast and the user must open
                                        // the picker again.
                                        chooseDialog.dismiss();
                                        //获取切换小区房源确定的item
                                        int currentItemPosition_pro = pick_pro.getCurrentItemPosition();
                                        int currentItemPosition_asset = pick_asset.getCurrentItemPosition();
                                        if (list != null && list.size() > 0) {
                                            RespAssetByCommunityEntity.DataBean.ListBean listBean = list.get(currentItemPosition_pro);
                                            choose_estate_name = listBean.getCommunity_name();
                                            ArrayList<RespAssetByCommunityEntity.DataBean.ListBean.AssetListBean> asset_list = listBean.getAsset_list();
                                            // A community without assets leaves choose_asset_name
                                            // empty, so the second check below rejects it.
                                            if (asset_list == null || asset_list.size() <= 0) {

                                            } else {
                                                choose_asset_name = asset_list.get(currentItemPosition_asset).getAsset_title();
                                                choose_bind_id = asset_list.get(currentItemPosition_asset).getBind_id();
                                            }
                                        }

                                        //判断选择的小区和房间号码存在异常情况
                                        if (TextUtils.isEmpty(choose_estate_name)) {
                                            showBaseToast("请选择要切换的小区房屋!");
                                            return;
                                        }
                                        if (TextUtils.isEmpty(choose_asset_name)) {
                                            showBaseToast("请选择要切换的小区房屋!");
                                            return;
                                        }
                                        // The new selection is committed before the request, so
                                        // the buttons and grid use it from this point on.
                                        estate_name = choose_estate_name;
                                        asset_name = choose_asset_name;
                                        bind_id = choose_bind_id;
                                        tvGuardTitle.setText(asset_name);
                                        setBarTile(estate_name);
                                        tvGuardTitle.setText(asset_name);
                                        // Paired with loadingOnSuccess in successDetails.
                                        loadingDialog();
                                        //获取绑定资产的门禁详情
                                        guardPresenter.accesscontrolAcdetail(bind_id);
                                    }
                                });

                                //点击取消按钮
                                tvDiaCancle.setOnClickListener(new ViewOnClickListener() {
                                    @Override
                                    public void onSingleClick(View v) {
                                        chooseDialog.dismiss();
                                    }
                                });
                            }

                        });
                        // Requires the hosting context to be a FragmentActivity; any other context
                        // fails the cast.
                        chooseDialog.show((FragmentActivity) mContext);
                    }

                    @Override
                    public void onError(String msg) {

                        loadingFail(msg);
                    }
                });
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void successAd(RespOneKeyEntity respOneKeyEntity) {
        loadingOnSuccess();
        RespOneKeyEntity.DataBean data = respOneKeyEntity.getData();
        if (data == null) {
            return;
        }
        if (data.getIs_open() == 0) {
            //广告播放
            Object ad_info = data.getAd_info();
            if (ad_info == null) {
                return;
            }
            // ad_info arrives as a plain Object, so it is turned back into JSON and parsed again
            // into the typed bean.
            String json = GsonUtils.GsonString(ad_info);
            RespOneKeyEntity.DataBean.AdInfoBean adInfoBean = GsonUtils.GsonToBean(json, RespOneKeyEntity.DataBean.AdInfoBean.class);
            // Both "1.0" and "1" count as a picture ad: Gson reads numbers inside an untyped
            // object as doubles, so after the JSON round trip a numeric 1 becomes "1.0".
            if ("1.0".equals(adInfoBean.getFile_type()) || "1".equals(adInfoBean.getFile_type())) {
                //图片广告播放
                ArrayList<String> file_list = adInfoBean.getFile_list();
                Intent intent = new Intent(mContext, AdPicActivity.class);
                // The time is parsed as a double so decimal text such as "5.0" is accepted; null
                // text still throws here.
                int adTime = (int) Double.parseDouble(adInfoBean.getCommercial_time());
                intent.putExtra("AD_ID", adInfoBean.getId());
                intent.putExtra("AD_TIME", adTime);
                intent.putExtra("AD_PATH", file_list);
                intent.putExtra(BIND_ID, bind_id);
                intent.putExtra("OPEN_ID", open_id);
                startActivity(intent);
            } else {
                //视屏播放
                ArrayList<String> file_list = adInfoBean.getFile_list();
                // ad_path stays null when the file list is empty, and AdActivity then receives a
                // null AD_PATH.
                String ad_path = null;
                if (file_list.size() > 0) {
                    ad_path = file_list.get(0);
                }
                Intent intent = new Intent(mContext, AdActivity.class);
                // Cast to int drops the fraction, so "7.9" becomes 7 seconds.
                int adTime = (int) Double.parseDouble(adInfoBean.getCommercial_time());
                intent.putExtra("AD_ID", adInfoBean.getId());
                intent.putExtra("AD_TIME", adTime);
                intent.putExtra("AD_PATH", ad_path);
                intent.putExtra(BIND_ID, bind_id);
                intent.putExtra("OPEN_ID", open_id);
                startActivity(intent);
            }
        } else {
            //没有广告情况下重新调用门禁详情接口
            showBaseToast(respOneKeyEntity.getTips());
            guardPresenter.accesscontrolAcdetail(bind_id);
        }
    }
}
