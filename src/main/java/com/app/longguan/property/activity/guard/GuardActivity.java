/*
 * Runs the door-access screen for the signed-in user's house. It loads the user's communities and
 * assets, settles on one bound house id (`bind_id`), and asks `GuardPresenter` for that house's
 * access-control detail. The detail fills a horizontal one-page-at-a-time carousel of doors and a
 * list of recent door openings. `bind_id` is the state every part shares: it comes from shared
 * preferences, from the first asset, from the wheel picker or from the switch dialog, and each
 * action button reads it. `open_id` tracks the door shown in the carousel and is sent with
 * `bind_id` on one-key open. The one-key result then opens an ad screen carrying both ids, or
 * shows the returned tips and reloads the detail.
 */
package com.app.longguan.property.activity.guard;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.app.longguan.baselibrary.AppManager;
import com.app.longguan.baselibrary.dialog.DialogCallBack;
import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.baselibrary.utils.GsonUtils;
import com.app.longguan.baselibrary.utils.SPUtils;
import com.app.longguan.property.LoginInfoUtils;
import com.app.longguan.property.R;
import com.app.longguan.property.activity.EmptyActivity;
import com.app.longguan.property.activity.first.AdActivity;
import com.app.longguan.property.activity.first.AdPicActivity;
import com.app.longguan.property.activity.house.MyHouseActivity;
import com.app.longguan.property.activity.login.LoginNextActivity;
import com.app.longguan.property.base.BaseRcyAdapter;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.base.basemvp.InjectPresenter;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.base.view.ElasticNestScrollView;
import com.app.longguan.property.dialog.GuardDialog;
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
import com.app.longguan.property.utils.GlideUtils;
import com.rd.PageIndicatorView;
import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;

public class GuardActivity extends BaseMvpActivity implements GuardContract.GuardView, OneKeyGuardContract.OneKeyGuardView {

    /**
     * 门禁ID
     */
    public static String BIND_ID = "BIND_ID";

    /**
     * Community name, asset title and bind id of the house now shown. The `choose_` fields below
     * hold a wheel-picker pick and are copied here only after both names pass the empty checks.
     */
    String estate_name;
    String asset_name;
    String bind_id;
    /**
     * The `choose_` fields are never cleared between picks. A pick whose community has no assets
     * therefore keeps the asset name and bind id left by an earlier pick.
     */
    String choose_estate_name;
    String choose_asset_name;
    String choose_bind_id;

    @InjectPresenter
    GuardPresenter guardPresenter;

    private ImageView imgGuardHead;
    private LinearLayout lnHaveNo;
    private LinearLayout lnHaveState;
    private TextView tvPassword;
    private TextView tvFace;
    private TextView tvVideo;
    private RecyclerView rcyItem;
    private BaseRcyAdapter baseRcyAdapter;
    private TextView tvMore;
    private RecyclerView rcyHistory;
    private BaseRcyAdapter visitAdapter;
    private RelativeLayout lnGuard;

    @InjectPresenter
    OneKeyGuardPresenter oneKeyGuardPresenter;
    LinearLayout lnEmpty;

    private TextView tvOneKey;
    /**
     * Houses offered by the switch dialog, built in `successHouse`. While it is null or empty,
     * tapping `lnGuard` only shows a toast.
     */
    private ArrayList<RespAccessControlListEntity.DataBean.ListBean.OtherBean> otherBeans;

    private PageIndicatorView indicView;
    ElasticNestScrollView electHave;
    private TextView tvTarget;
    /**
     * Id of the door currently centred in the carousel. It is sent as the device id for one-key
     * open and as `OPEN_ID` to the ad screens.
     */
    private String open_id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guard;
    }

    @Override
    public void initData(Bundle savedInstanceState) {


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Key written by the wheel picker's OK handler, so a house chosen there survives leaving
        // and returning to the screen. An empty result falls through to the first asset below.
        bind_id = SPUtils.getString("guard_estate_id");

        AssetCommunityModel.getassetbycommunity(new ResultCallBack<RespAssetByCommunityEntity>() {
            @Override
            public void onSuccess(RespAssetByCommunityEntity entity) {

                loadingOnSuccess();

                RespAssetByCommunityEntity.DataBean data = entity.getData();
                ArrayList<RespAssetByCommunityEntity.DataBean.ListBean> list = data.getList();

                // No communities at all: the empty-state layout replaces the door content, and no
                // detail request is made.
                if (list == null || list.size() == 0) {
                    lnEmpty.setVisibility(View.VISIBLE);
                    electHave.setVisibility(View.GONE);
                    return;
                }

                lnEmpty.setVisibility(View.GONE);
                electHave.setVisibility(View.VISIBLE);


                // Only the first community is examined when the stored id is not used.
                RespAssetByCommunityEntity.DataBean.ListBean listBean = list.get(0);

                // A stored bind_id is honoured when there is more than one house to pick from:
                // more than one community, or more than one asset in the only one. With a single
                // house, that house's asset replaces it below.
                if (!TextUtils.isEmpty(bind_id) && (list.size() > 1
                        || listBean.getAsset_list() != null && listBean.getAsset_list().size() > 1)) {

                    loadingDialog();
                    guardPresenter.accesscontrolAcdetail(bind_id);

                    return;
                }

                ArrayList<RespAssetByCommunityEntity.DataBean.ListBean.AssetListBean> asset_list = listBean.getAsset_list();

                // The first community has no assets: no request is made, and `bind_id` keeps
                // whatever was read from preferences.
                if (asset_list == null || asset_list.size() == 0) {
                    return;
                }

                RespAssetByCommunityEntity.DataBean.ListBean.AssetListBean bean = asset_list.get(0);


                estate_name = listBean.getCommunity_name();
                asset_name = bean.getAsset_title();
                bind_id = bean.getBind_id();

                // `bind_id` has already been overwritten at this point, but with a missing name
                // neither the title nor the detail is refreshed.
                if (TextUtils.isEmpty(estate_name) || TextUtils.isEmpty(asset_name)) {
                    return;
                }

                // `tvTitleCon` is the title view from the base class. The detail result later
                // replaces this text with the first door's name.
                tvTitleCon.setText(estate_name);

                loadingDialog();
                guardPresenter.accesscontrolAcdetail(bind_id);
            }

            @Override
            public void onError(String error) {
                LoadingFail(error);
            }
        });
    }

    @Override
    protected void initView() {
        // Binds views, then wires the title-bar actions, the two lists and the click handlers.
        // Every handler reads `bind_id` and `open_id` at click time, not at setup time.
        electHave = findViewById(R.id.elect_have);
        lnGuard = findViewById(R.id.ln_guard);
        imgGuardHead = findViewById(R.id.img_guard_head);
        lnHaveNo = findViewById(R.id.ln_have_no);
        lnHaveState = findViewById(R.id.ln_have_state);
        tvPassword = findViewById(R.id.tv_password);
        tvFace = findViewById(R.id.tv_face);
        tvVideo = findViewById(R.id.tv_video);
        rcyItem = findViewById(R.id.rcy_item);
        tvMore = findViewById(R.id.tv_more);
        rcyHistory = findViewById(R.id.rcy_history);

        lnEmpty = findViewById(R.id.ln_empty);
        tvOneKey = findViewById(R.id.tv_one_key);
        indicView = findViewById(R.id.indic_view);
        tvTarget = findViewById(R.id.tv_target);


        setBarLeftImage((view) -> {
            finish();
        });

        GlideUtils.loadGlideResId(mContext, R.mipmap.icon_menjin_zhuanhuanxiaoqu, imgTitleRight);
        setBarBgColor(R.drawable.label_com_style);

        // The right title-bar icon lets the user pick a house. After a login check, the house list
        // is fetched again so the two-wheel picker shows current data, not the list loaded in
        // `onResume`.
        setBarRightImage((view) -> {

            if (!LoginInfoUtils.isLogin()) {
                startActivity(new Intent(mContext, LoginNextActivity.class));
                return;
            }

            loadingDialog();

            AssetCommunityModel.getassetbycommunity(new ResultCallBack<RespAssetByCommunityEntity>() {
                @Override
                public void onSuccess(RespAssetByCommunityEntity entity) {

                    loadingOnSuccess();

                    RespAssetByCommunityEntity.DataBean data = entity.getData();
                    ArrayList<RespAssetByCommunityEntity.DataBean.ListBean> list = data.getList();

                    if (list == null || list.size() == 0) {
                        lnEmpty.setVisibility(View.VISIBLE);
                        electHave.setVisibility(View.GONE);
                        return;
                    }

                    GuardListChooseDialog dialog = GuardListChooseDialog.newInstance();

                    dialog.setmCallBak(new DialogCallBack() {
                        @Override
                        public void initView(View view) {

                            TextView tv_dia_cancel = view.findViewById(R.id.tv_dia_cancel);
                            TextView tv_dia_ok = view.findViewById(R.id.tv_dia_ok);

                            WheelView pick_pro = view.findViewById(R.id.pick_pro);
                            WheelView pick_asset = view.findViewById(R.id.pick_asset);

                            ArrayList<RespAssetByCommunityEntity.DataBean.ListBean.AssetListBean> asset_list;

                            if (list != null && list.size() > 0) {

                                // The left wheel lists communities. The right wheel starts with
                                // the first community's assets, matching the left wheel's initial
                                // position of 0.
                                pick_pro.setData(list);
                                asset_list = list.get(0).getAsset_list();
                                if (asset_list != null && asset_list.size() > 0) {
                                    pick_asset.setData(asset_list);
                                }

                            } else {
                                pick_pro.setData(null);
                                pick_asset.setData(null);
                            }

                            // Changing the community refills the asset wheel with that community's
                            // assets. An empty asset list clears the wheel.
                            pick_pro.setOnItemSelectedListener(new WheelView.OnItemSelectedListener<RespAssetByCommunityEntity.DataBean.ListBean>() {
                                @Override
                                public void onItemSelected(WheelView wheelView, RespAssetByCommunityEntity.DataBean.ListBean data, int position) {
                                    ArrayList<RespAssetByCommunityEntity.DataBean.ListBean.AssetListBean> asset_list = data.getAsset_list();
                                    if (asset_list != null && asset_list.size() <= 0) {
                                        pick_asset.setData(null);
                                        return;
                                    }
                                    pick_asset.setData(asset_list);
                                }
                            });

                            pick_asset.setOnItemSelectedListener(new WheelView.OnItemSelectedListener<RespAssetByCommunityEntity.DataBean.ListBean.AssetListBean>() {
                                @Override
                                public void onItemSelected(WheelView wheelView, RespAssetByCommunityEntity.DataBean.ListBean.AssetListBean data, int position) {

                                }
                            });

                            tv_dia_ok.setOnClickListener(new ViewOnClickListener() {
                                @Override
                                public void onSingleClick(View view) {

                                    // The dialog is dismissed first, so it closes on every path
                                    // below, including the early returns that leave the selection
                                    // unchanged.
                                    dialog.dismiss();

                                    // Wheel positions index straight into `list` and the chosen
                                    // community's asset list. For example, community position 1
                                    // with asset position 2 in a two-asset community hits the
                                    // `asset >= assets.size()` guard and returns without
                                    // switching.
                                    int estate = pick_pro.getCurrentItemPosition();
                                    int asset = pick_asset.getCurrentItemPosition();

                                    RespAssetByCommunityEntity.DataBean.ListBean listBean;
                                    ArrayList<RespAssetByCommunityEntity.DataBean.ListBean.AssetListBean> assets;

                                    if (list != null && list.size() > 0) {
                                        listBean = list.get(estate);
                                        choose_estate_name = listBean.getCommunity_name();

                                        assets = listBean.getAsset_list();
                                        if (assets != null && assets.size() > 0) {
                                            if (asset >= assets.size()) {
                                                return;
                                            }

                                            choose_asset_name = assets.get(asset).getAsset_title();
                                            choose_bind_id = assets.get(asset).getBind_id();
                                        }
                                    }

                                    if (TextUtils.isEmpty(choose_estate_name)) {
                                        showBaseToast("请选择要切换的小区房屋!");
                                        return;
                                    }

                                    if (TextUtils.isEmpty(choose_asset_name)) {
                                        showBaseToast("请选择要切换的小区房屋!");
                                        return;
                                    }

                                    // Only now does the pick become current. The detail request
                                    // and the stored preference both use the new `bind_id`, so the
                                    // next `onResume` can restore it when more than one house
                                    // exists.
                                    estate_name = choose_estate_name;
                                    asset_name = choose_asset_name;
                                    bind_id = choose_bind_id;

                                    loadingDialog();
                                    guardPresenter.accesscontrolAcdetail(bind_id);
                                    SPUtils.putString("guard_estate_id", bind_id);


                                }
                            });

                            tv_dia_cancel.setOnClickListener(new ViewOnClickListener() {
                                @Override
                                public void onSingleClick(View view) {
                                    dialog.dismiss();
                                }
                            });

                        }
                    });

                    dialog.show(((FragmentActivity) mContext));

                }

                @Override
                public void onError(String error) {
                    LoadingFail(error);
                }
            });
        });

        initRecyclerVisit();
        initRecyclerViewItem();


        // The password, video, face and history buttons share one guard. Users who are not logged
        // in go to login, and an empty `bind_id` shows a toast instead of opening a screen without
        // a house.
        tvPassword.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View view) {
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

        tvVideo.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (!LoginInfoUtils.isLogin()) {
                    startActivity(new Intent(mContext, LoginNextActivity.class));
                    return;
                }

                if (TextUtils.isEmpty(bind_id)) {
                    showBaseToast("请选择小区!");
                    return;
                }

                Intent intent = new Intent(mContext, GuardVedioActivity.class);
                intent.putExtra(BIND_ID, bind_id);
                startActivity(intent);
            }
        });

        tvFace.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View view) {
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

        tvMore.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View view) {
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

        // Opens a list dialog of `otherBeans`. Tapping a row makes it current by setting `bind_id`
        // and the title, then requesting its detail.
        lnGuard.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View view) {

                if (otherBeans == null || otherBeans.size() <= 0) {
                    showBaseToast("暂无其他房屋切换!");
                    return;
                }

                GuardDialog guardDialog = GuardDialog.newInstance();
                guardDialog.setmCallBak(new DialogCallBack() {
                    @Override
                    public void initView(View view) {
                        RecyclerView rcyDiaItem = view.findViewById(R.id.rcy_dia_item);
                        rcyDiaItem.setLayoutManager(new LinearLayoutManager(mContext));
                        rcyDiaItem.setAdapter(new BaseRcyAdapter<RespAccessControlListEntity.DataBean.ListBean.OtherBean>(otherBeans, R.layout.adapter_dialog_guard) {
                            @Override
                            public void bindView(BaseViewHolder holder, int position) {
                                RespAccessControlListEntity.DataBean.ListBean.OtherBean otherBean = getmData().get(position);
                                holder.setText(R.id.tv_guard_title, otherBean.getCommunity_name());
                                holder.setText(R.id.tv_guard_number, otherBean.getAsset_title());
                                holder.setOnClickListener(R.id.ln_dia_root, new ViewOnClickListener() {
                                    @Override
                                    public void onSingleClick(View view) {

                                        // Unlike the wheel picker, this choice is not written to
                                        // `SPUtils`, so the next `onResume` decides again from the
                                        // stored id or the first asset.
                                        bind_id = otherBean.getBind_id();
                                        loadingDialog();
                                        setBarTile(otherBean.getCommunity_name());
                                        guardPresenter.accesscontrolAcdetail(otherBean.getBind_id());
                                        guardDialog.dismiss();
                                    }
                                });
                            }
                        });
                    }
                });

                guardDialog.show(((FragmentActivity) mContext));

            }
        });


        // One-key open sends the current house and the carousel's door. The answer arrives in
        // `successAd`.
        tvOneKey.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View view) {
                loadingDialog();

                ReqFaceEntity entity = new ReqFaceEntity();
                // open_id is the door shown in the carousel, set in successDetails, on a fling or
                // when a drag settles. Before any detail arrives it is still null.
                entity.setBind_id(bind_id).setDevice_id(open_id);

                oneKeyGuardPresenter.onekeyopen(entity);
            }
        });

        // Opens the house-management screen and asks `AppManager` to finish any `EmptyActivity`
        // instance on its stack.
        tvTarget.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View view) {
                startActivity(new Intent(mContext, MyHouseActivity.class));
                AppManager.getInstance().finishActivity(EmptyActivity.class);
            }
        });

    }

    /**
     * Sets up the door carousel as a horizontal list with a pager snap, so one door is centred at
     * a time. The snap target also drives the page indicator, the title and `open_id`.
     */
    private void initRecyclerViewItem() {

        // Widths derive from the screen width. For example, 1080 px gives `mMinWidth` (int)(1080 ×
        // 0.28) = 302 and `mMaxWidth` 1080 − 2 × 302 = 476.
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        mMinWidth = (int) (mScreenWidth * 0.28f);
        mMaxWidth = mScreenWidth - mMinWidth * 2;

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        rcyItem.setLayoutManager(linearLayoutManager);

        // SnapHelper calls findTargetSnapPosition when a fling ends a gesture. Indicator, title
        // and open_id follow the page reached by a fling, and the page a slow drag settles on.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper() {
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                // Overridden only to observe the chosen page. The returned position is unchanged,
                // so snapping behaves as in the plain `PagerSnapHelper`.
                int p = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
                // No snap target (e.g. empty list): nothing to select
                if (p == RecyclerView.NO_POSITION) {
                    return p;
                }
                indicView.setSelected(p);

                // The adapter is raw, so the item is cast. This relies on `successDetails` having
                // filled it with `AcListBean` items, and on `p` indexing the same data.
                RespAccessControlDetailEntity.DataBean.AcListBean listBean = (RespAccessControlDetailEntity.DataBean.AcListBean) baseRcyAdapter.getmData().get(p);

                setBarTile(listBean.getName());
                open_id = listBean.getId();
                return p;
            }
        };

        pagerSnapHelper.attachToRecyclerView(rcyItem);
        rcyItem.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // A slow drag ends without a fling. The page it settles on is selected as a fling
                // would select it: the distance left to that page points the way to it.
                View snapView = pagerSnapHelper.findSnapView(linearLayoutManager);
                // `findSnapView` runs on every state change, but its result is used only once
                // scrolling stops. The returned position is ignored, since the call is made for
                // its side effects on indicator, title and `open_id`.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && snapView != null) {
                    int[] distance = pagerSnapHelper.calculateDistanceToFinalSnap(linearLayoutManager, snapView);
                    pagerSnapHelper.findTargetSnapPosition(linearLayoutManager, distance[0], distance[1]);
                }
            }
        });
        // Raw adapter with no data and an empty `bindView`: each door cell shows its layout as
        // inflated. Its data is replaced in `successDetails`.
        baseRcyAdapter = new BaseRcyAdapter(null, R.layout.adapter_guard_item) {
            @Override
            public void bindView(BaseViewHolder holder, int position) {
            }
        };

        rcyItem.setAdapter(baseRcyAdapter);
        // Starting indicator state. `successDetails` resets count and selection whenever a new
        // door list arrives.
        indicView.setCount(baseRcyAdapter.getmData().size());
        indicView.setSelected(0);
    }

    /**
     * Sets up the vertical list of recent door openings. Its data comes from the detail's
     * `open_door_list`.
     */
    private void initRecyclerVisit() {
        rcyHistory.setLayoutManager(new LinearLayoutManager(mContext));

        visitAdapter = new BaseRcyAdapter<RespAccessControlDetailEntity.DataBean.OpenDoorListBean>(null, R.layout.adapter_guadrd_history) {
            @Override
            public void bindView(BaseViewHolder holder, int position) {

                RespAccessControlDetailEntity.DataBean.OpenDoorListBean openDoorListBean = getmData().get(position);

                ImageView img_ada_open_type = holder.getView(R.id.img_ada_open_type);
                // Icon depends on the open type code
                switch (openDoorListBean.getType()) {
                    case "1":

                        GlideUtils.loadGlideResId(mContext, R.mipmap.open_icon_portrait_gurad_management, img_ada_open_type);
                        break;

                    case "2":

                        GlideUtils.loadGlideResId(mContext, R.mipmap.open_icon_ic, img_ada_open_type);
                        break;

                    case "3":
                    case "4":

                        GlideUtils.loadGlideResId(mContext, R.mipmap.open_icon_password, img_ada_open_type);
                        break;

                    case "5":
                    case "6":

                        GlideUtils.loadGlideResId(mContext, R.mipmap.open_icon_ship, img_ada_open_type);
                        break;

                    case "7":

                        GlideUtils.loadGlideResId(mContext, R.mipmap.icon_menjin_dianji, img_ada_open_type);
                        break;

                    default:
                        break;

                }

                holder.setText(R.id.tv_ada_open_type, openDoorListBean.getTitle());
                // The time view in each row is always hidden, so a row shows only the icon and the
                // title.
                holder.setVisible(R.id.tv_ada_open_time, false);
            }
        };

        rcyHistory.setAdapter(visitAdapter);
    }

    @Override
    public void successlog(String msg) {

    }

    /**
     * Takes the first default house as current. It sets the title and `bind_id` and requests that
     * house's detail, then builds the switch dialog's list.
     */
    @Override
    public void successHouse(RespAccessControlListEntity entity) {
        RespAccessControlListEntity.DataBean.ListBean listBean = entity.getData().getList();
        ArrayList<RespAccessControlListEntity.DataBean.ListBean.DefaultBean> default1 = listBean.getDefaultX();

        if (default1!=null&&default1.size() > 0) {
            RespAccessControlListEntity.DataBean.ListBean.DefaultBean defaultBean = default1.get(0);

            if (defaultBean != null) {
                if (!TextUtils.isEmpty(defaultBean.getCommunity_name())) {
                    setBarTile(defaultBean.getCommunity_name());
                } else {
                    setBarTile("");
                }
                bind_id = defaultBean.getBind_id();
                // Passes the same id just stored in `bind_id`, so later button taps and the detail
                // refer to one house.
                guardPresenter.accesscontrolAcdetail(defaultBean.getBind_id());

            }
        }

        // The default house is appended as an OtherBean so it also appears in the switch dialog,
        // to an empty list when the server sends none.
        otherBeans = listBean.getOther();
        if (otherBeans == null) {
            otherBeans = new ArrayList<>();
        }

        if (default1!=null&&default1.size() > 0) {

            RespAccessControlListEntity.DataBean.ListBean.DefaultBean defaultBean = default1.get(0);
            // The default is added after the server's other houses, so it is the last row of the
            // switch dialog. Only the fields listed are copied, and `OtherBean` fields not set
            // here keep their defaults.
            RespAccessControlListEntity.DataBean.ListBean.OtherBean otherBean = new RespAccessControlListEntity.DataBean.ListBean.OtherBean();

            if (defaultBean != null) {

                otherBean.setBind_id(defaultBean.getBind_id());
                otherBean.setItem_name(defaultBean.getItem_name());
                otherBean.setUnit(defaultBean.getUnit());
                otherBean.setFloor(defaultBean.getFloor());
                otherBean.setRoom(defaultBean.getRoom());
                otherBean.setAsset_no(defaultBean.getAsset_no());
                otherBean.setBind_type(defaultBean.getBind_type());
                otherBean.setIs_default(defaultBean.getIs_default());
                otherBean.setCommunity_name(defaultBean.getCommunity_name());
                otherBean.setAsset_title(defaultBean.getAsset_title());

                otherBeans.add(otherBean);
            }
        }

    }

    /**
     * Renders one house's detail and ends the loading state. It chooses among three layouts: no
     * access control at all, no doors, or doors with the first one selected.
     */
    @Override
    public void successDetails(RespAccessControlDetailEntity entity) {

        loadingOnSuccess();

        RespAccessControlDetailEntity.DataBean entityData = entity.getData();

        entityData.getUnit_ac_detail();

        lnEmpty.setVisibility(View.GONE);
        electHave.setVisibility(View.VISIBLE);

        // Neither a unit-level nor a community-level flag is set. The "none" layout replaces the
        // door content and the title is blanked.
        if (!entityData.isUnit_exists() && !entityData.isCommunity_exists()) {
            lnHaveNo.setVisibility(View.VISIBLE);
            electHave.setVisibility(View.GONE);
            setBarTile("");
            return;
        }

        lnHaveNo.setVisibility(View.GONE);
        lnHaveState.setVisibility(View.VISIBLE);

        ArrayList<RespAccessControlDetailEntity.DataBean.OpenDoorListBean> openDoorList = entityData.getOpen_door_list();
        visitAdapter.setmData(openDoorList);

        ArrayList<RespAccessControlDetailEntity.DataBean.AcListBean> acList = entityData.getAc_list();

        // Set before the empty check, so the carousel's data is replaced even when the new house
        // has no doors.
        baseRcyAdapter.setmData(acList);

        if (acList == null || acList.size() <= 0) {
            setBarTile("");
            return;
        }

        RespAccessControlDetailEntity.DataBean.AcListBean acListBean = acList.get(0);

        // The first door becomes the one-key target until a fling or settled drag picks another.
        open_id = acListBean.getId();

        setBarTile(acListBean.getName());
        // Indicator dots are recounted for the new door list and reset to the first page.
        indicView.setCount(baseRcyAdapter.getmData().size());
        indicView.setSelected(0);

    }

    /**
     * Handles the one-key result. When `is_open` is 0 and `ad_info` is present, an ad screen is
     * opened and given the ad id, display time, media, house and door. When `is_open` is 0 without
     * `ad_info`, only the loading state ends. Any other `is_open` shows the returned tips and
     * requests the house detail again.
     */
    @Override
    public void successAd(RespOneKeyEntity entity) {

        loadingOnSuccess();

        RespOneKeyEntity.DataBean data = entity.getData();

        if (data == null) {
            return;
        }

        if (data.getIs_open() == 0) {

            Object ad_info = data.getAd_info();

            if (ad_info != null) {

                // `ad_info` is typed as `Object`, so it is serialized back to JSON and parsed
                // again as `AdInfoBean` to get typed fields.
                String json = GsonUtils.GsonString(ad_info);

                RespOneKeyEntity.DataBean.AdInfoBean adInfoBean = GsonUtils.GsonToBean(json, RespOneKeyEntity.DataBean.AdInfoBean.class);

                // Both "1" and "1.0" are accepted because a number held in an untyped Gson value
                // is read as a double, so 1 can come back as "1.0". Type 1 goes to the picture
                // screen with the whole file list. Any other type goes to the single-path screen.
                if ("1.0".equals(adInfoBean.getFile_type()) || "1".equals(adInfoBean.getFile_type())) {
                    ArrayList<String> file_list = adInfoBean.getFile_list();
                    Intent intent = new Intent(mContext, AdPicActivity.class);
                    // commercial_time is parsed as a double so decimal text such as "5.0" is
                    // accepted; null text still throws here.
                    int commercial_time = (int) Double.parseDouble(adInfoBean.getCommercial_time());
                    intent.putExtra("AD_ID", adInfoBean.getId());
                    intent.putExtra("AD_TIME", commercial_time);
                    intent.putExtra("AD_PATH", file_list);
                    intent.putExtra("BIND_ID", bind_id);
                    intent.putExtra("OPEN_ID", open_id);
                    startActivity(intent);
                } else {
                    String path = null;
                    ArrayList<String> file_list = adInfoBean.getFile_list();
                    // An empty file list leaves `path` null, and the ad screen still starts with a
                    // null `AD_PATH`.
                    if (file_list.size() > 0) {
                        path = file_list.get(0);
                    }
                    Intent intent = new Intent(mContext, AdActivity.class);
                    int commercial_time = (int) Double.parseDouble(adInfoBean.getCommercial_time());
                    intent.putExtra("AD_ID", adInfoBean.getId());
                    intent.putExtra("AD_TIME", commercial_time);
                    intent.putExtra("AD_PATH", path);
                    intent.putExtra("BIND_ID", bind_id);
                    intent.putExtra("OPEN_ID", open_id);
                    startActivity(intent);
                }

            }
        } else {
            showBaseToast(entity.getTips());
            // Refreshes the same house's detail with the current `bind_id`, without the loading
            // dialog other detail requests show.
            guardPresenter.accesscontrolAcdetail(bind_id);
        }

    }

    /**
     * Carousel widths computed once in `initRecyclerViewItem` from the display width.
     */
    private int mScreenWidth;
    private int mMinWidth;
    private int mMaxWidth;
    private static final float MAX_SCALE = 1.15f;
    private static final float MIN_SCALE = 0.95f;
}
