/*
 * Builds the home screen: it asks HomePresenter for the home index of one community and fills the
 * banner, the community notice list, the system notice marquee and the header community name from
 * the reply in success. The id sent with each request is current_id. It comes from SPUtils when
 * logged in, becomes "" after a logout broadcast, or is taken from the community picker dialog.
 * success stores the returned community name and id in SPUtils. That stored id is what later loads
 * read back, and the returned id in community_id is what child screens receive. Most tool taps
 * check LoginInfoUtils.isLogin() first and open LoginNextActivity when the user is not logged in.
 */
package com.app.longguan.property.fragment.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.longguan.baselibrary.bus.LiveDataBus;
import com.app.longguan.baselibrary.dialog.DialogCallBack;
import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.baselibrary.utils.BarUtils;
import com.app.longguan.baselibrary.utils.SPUtils;
import com.app.longguan.property.LoginInfoUtils;
import com.app.longguan.property.R;
import com.app.longguan.property.activity.AllEmptyActivity;
import com.app.longguan.property.activity.EmptyActivity;
import com.app.longguan.property.activity.complaint.ComplaintInputActivity;
import com.app.longguan.property.activity.guard.GuardActivity;
import com.app.longguan.property.activity.login.LoginNextActivity;
import com.app.longguan.property.activity.main.ConTelephoneActivity;
import com.app.longguan.property.activity.message.MessageActivity;
import com.app.longguan.property.activity.message.NoticeActivity;
import com.app.longguan.property.activity.message.NoticeDetailActivity;
import com.app.longguan.property.activity.water.PayManageActivity;
import com.app.longguan.property.adapter.SimpleTextAdapter;
import com.app.longguan.property.base.BaseRcyAdapter;
import com.app.longguan.property.base.basemvp.BaseMVPFragment;
import com.app.longguan.property.base.basemvp.InjectPresenter;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.base.view.banner.CustomBanner;
import com.app.longguan.property.dialog.EstateChooseDialog;
import com.app.longguan.property.entity.resp.RespCommunityListEntity;
import com.app.longguan.property.entity.resp.RespHomeIndexEntity;
import com.app.longguan.property.transfer.contract.HomeContract;
import com.app.longguan.property.transfer.model.AssetCommunityModel;
import com.app.longguan.property.transfer.presenter.HomSearchPresenter;
import com.app.longguan.property.transfer.presenter.HomePresenter;
import com.app.longguan.property.utils.GlideUtils;
import com.app.longguan.property.view.RecyclerViewDivider;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.xj.marqueeview.MarqueeView;
import com.xj.marqueeview.base.MultiItemTypeAdapter;

import java.util.ArrayList;

/**
 * Implements HomeContract.HomeView so the injected HomePresenter can hand the loaded home index
 * back through success.
 */
public class MainFragment extends BaseMVPFragment implements HomeContract.HomeView {

    private RelativeLayout rlTitle, rlRootBar, rlNotice;
    private LinearLayout lnAddress, lnParkPay, lnEstateNotice,ln_house_pay;
    private TextView tvAddress, tvMyHouse, tvEstateMore, tvInvite, tvConnection, tvCancel, tvSuggest;
    private MarqueeView tvNotice;
    private ImageView imgRightScan, imgBanner, imgSearch, img_info_tips;
    private CustomBanner banner;
    private NestedScrollView scrollLayout;
    private RecyclerView rcyEstateNotice;
    private BaseRcyAdapter estateNoticeAdapter;
    private EditText etSearch;
    public static final String ESTATE_ID = "main_estate_id";
    IWXAPI api;
    @InjectPresenter
    HomePresenter homePresenter;
    @InjectPresenter
    HomSearchPresenter homSearchPresenter;

    /**
     * community_id is set only in success, from the server reply, and is passed to child screens;
     * it stays null until the first success. current_id is the id sent to homeIndex and stays null
     * on a first load done while logged out.
     */
    String community_id, current_id;


    /**
     * Attaches an empty Bundle; no arguments are read back in this class.
     */
    public static MainFragment newInstance() {
        Bundle args = new Bundle();
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public void initMvpData(Bundle savedInstanceState) {

    }


    /**
     * Uses rcyEstateNotice, tvAddress and the other views, so initViews must have bound them
     * before this runs.
     */
    @Override
    public void lazyLoadData() {
        // The adapter is set up before the first request so that success always finds
        // estateNoticeAdapter non-null.
        initRecyclerViewEstateNoticeItem();

        // When logged out, current_id is left unchanged rather than read from SPUtils, so the
        // first request may carry null.
        if (LoginInfoUtils.isLogin()) {
            //登录获取当前小区
            current_id = SPUtils.getString("ESTATE_ID");
        }
        homePresenter.homeIndex(current_id);
        // refresh is the base class's refresh layout, assigned in initViews; the home page has one
        // page of data, so load-more is turned off and only pull-to-refresh stays.
        if (refresh != null) {
            refresh.setEnableLoadMore(false);
        }
        // The observer is tied to this fragment's lifecycle through observe(this, ...). Only the
        // value 1 reloads; it re-reads the stored id when logged in and sends "" when logged out.
        LiveDataBus.get().with("LOGIN_STATE", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer == 1) {
                    if (LoginInfoUtils.isLogin()) {
                        current_id = SPUtils.getString("ESTATE_ID");
                    } else {
                        current_id = "";
                    }
                    // Guards against the injected presenter being absent before homeIndex is
                    // called.
                    if (homePresenter != null){
                        homePresenter.homeIndex(current_id);
                    }
                }
            }
        });
        // Any value of 1 posted on LV_MAIN_REFRESH reloads with the current_id already held,
        // without re-reading SPUtils.
        LiveDataBus.get().with("LV_MAIN_REFRESH", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer==1){
                    homePresenter.homeIndex(current_id);
                }
            }
        });
    }

    /**
     * The adapter starts with no data; success later supplies the list through setmData.
     */
    private void initRecyclerViewEstateNoticeItem() {
        rcyEstateNotice.setLayoutManager(new LinearLayoutManager(mContext));
        rcyEstateNotice.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, R.drawable.divider_commen));
        estateNoticeAdapter = new BaseRcyAdapter(null, R.layout.adapter_main_notice) {
            @Override
            public void bindView(BaseViewHolder holder, int position) {
                // Every item is cast to CommunityAnnouncementListBean, so the list given to
                // setmData must hold only that type.
                RespHomeIndexEntity.DataBean.CommunityAnnouncementListBean listBean = (RespHomeIndexEntity.DataBean.CommunityAnnouncementListBean) getmData().get(position);
                holder.setText(R.id.tv_ada_title, listBean.getTitle());
                holder.setText(R.id.tv_ada_time, listBean.getPublish_time());
                GlideUtils.loadGlideRaduis78(mContext, listBean.getFile_url(), (ImageView) holder.getView(R.id.img_ada_map));
                holder.itemView.setOnClickListener(new ViewOnClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        Intent intent = new Intent(mContext, NoticeDetailActivity.class);
                        // The notice's id goes to NoticeDetailActivity under the "ID" extra.
                        intent.putExtra("ID", listBean.getId());
                        startActivity(intent);
                    }
                });
            }
        };
        rcyEstateNotice.setAdapter(estateNoticeAdapter);
    }

    @Override
    protected void onBaseRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh requests current_id, the community last chosen or loaded.
        homePresenter.homeIndex(current_id);
    }

    @Override
    public void initViews(View inflate) {


        // Binds every view used later in this class; the listeners below depend on these lookups
        // having succeeded.
        rlTitle = inflate.findViewById(R.id.rl_title);
        lnAddress = inflate.findViewById(R.id.ln_address);
        tvAddress = inflate.findViewById(R.id.tv_address);
        imgRightScan = inflate.findViewById(R.id.img_right_scan);
        img_info_tips = inflate.findViewById(R.id.img_info_tips);

        refresh = inflate.findViewById(R.id.refresh);
        imgBanner = inflate.findViewById(R.id.img_banner);
        lnParkPay = inflate.findViewById(R.id.ln_park_pay);
        tvMyHouse = inflate.findViewById(R.id.tv_my_house);
        tvInvite = inflate.findViewById(R.id.tv_invite);
        tvConnection = inflate.findViewById(R.id.tv_connection);
        tvSuggest = inflate.findViewById(R.id.tv_suggest);
        banner = inflate.findViewById(R.id.banner);
        rlNotice = inflate.findViewById(R.id.rl_notice);
        scrollLayout = inflate.findViewById(R.id.scroll_layout);
        lnEstateNotice = inflate.findViewById(R.id.ln_estate_notice);
        rcyEstateNotice = inflate.findViewById(R.id.rcy_estate_notice);
        tvEstateMore = inflate.findViewById(R.id.tv_estate_more);
        tvNotice = inflate.findViewById(R.id.tv_notice);
        rlRootBar = inflate.findViewById(R.id.rl_root_bar);

        ln_house_pay=inflate.findViewById(R.id.ln_house_pay);
        img_info_tips = inflate.findViewById(R.id.img_info_tips);
        lnParkPay = inflate.findViewById(R.id.ln_park_pay);
        // House payment needs only a login and passes no community id.
        ln_house_pay.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (LoginInfoUtils.isLogin()){
                    startActivity(new Intent(mContext, PayManageActivity.class));
                }else {
                    startActivity(new Intent(mContext, LoginNextActivity.class));
                }

            }
        });
        // Parking pay has three outcomes. A user who is not logged in goes to login. A logged-in
        // user without real-name status goes to EmptyActivity with TYPE "1". Otherwise
        // GuardActivity opens with community_id, which is still null if no home index has loaded
        // yet.
        lnParkPay.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (LoginInfoUtils.isLogin()) {
                    if (!LoginInfoUtils.isRealName()) {
                        Intent intent = new Intent(mContext, EmptyActivity.class);
                        intent.putExtra("TYPE", "1");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, GuardActivity.class);
                        intent.putExtra(GuardActivity.BIND_ID, community_id);
                        startActivity(intent);
                    }
                } else {
                    startActivity(new Intent(mContext, LoginNextActivity.class));
                }
            }
        });
        // Adds top padding equal to the status bar height so the title sits below the status bar;
        // the layout params are read and set back unchanged.
        if (rlTitle != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlTitle.getLayoutParams();
            rlTitle.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
            rlTitle.setLayoutParams(layoutParams);
        }

        // Despite its name, imgRightScan opens MessageActivity for logged-in users.
        imgRightScan.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (LoginInfoUtils.isLogin()) {
                    startActivity(new Intent(mContext, MessageActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginNextActivity.class));
                }
            }
        });

        // Switching community works in four steps: show a loading dialog, fetch the selectable
        // communities, then either toast and stop on an empty list or open the picker. Confirming
        // a choice reloads the home index for that community.
        lnAddress.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (LoginInfoUtils.isLogin()) {
                    loadingDialog();
                    AssetCommunityModel.getcommunity("2", "0", new ResultCallBack<RespCommunityListEntity>() {
                        @Override
                        public void onSuccess(RespCommunityListEntity respESTEntity) {
                            loadingOnSuccess();
                            // getData() is used without a null check, so a reply without a data
                            // object would fail here.
                            ArrayList<RespCommunityListEntity.DataBean.ListBean> list = respESTEntity.getData().getList();
                            // Both a null and an empty list end here after the loading dialog was
                            // already closed by loadingOnSuccess.
                            if (list == null || list.size() == 0) {
                                showBaseToast("暂无可选小区，请先绑定资产!");
                                return;
                            }

                            EstateChooseDialog estateChooseDialog = EstateChooseDialog.newInstance(list);
                            //设置监听
                            estateChooseDialog.setmCallBak(new DialogCallBack() {
                                @Override
                                public void initView(View view) {
                                    // The OK button can only be wired inside initView, once the
                                    // dialog has created its views.
                                    estateChooseDialog.tvDiaOk.setOnClickListener(new ViewOnClickListener() {
                                        @Override
                                        public void onSingleClick(View v) {
                                            estateChooseDialog.dismiss();
                                            // The chosen id becomes current_id, so later loads
                                            // keep the chosen community.
                                            RespCommunityListEntity.DataBean.ListBean chooseDataBean = estateChooseDialog.getChooseDataBean();
                                            //lnAddress 小区切换重新加载
                                            loadingDialog();
                                            current_id = chooseDataBean.getCommunity_id();
                                            homePresenter.homeIndex(current_id);
                                        }
                                    });
                                }
                            });
                            // Casts mContext to FragmentActivity, so the host must be one.
                            estateChooseDialog.show((FragmentActivity) mContext);
                        }

                        @Override
                        public void onError(String error) {
                            // A failed fetch closes the loading state with the error text, and no
                            // dialog is shown.
                            loadingFail(error);
                        }
                    });
                } else {
                    startActivity(new Intent(mContext, LoginNextActivity.class));
                }
            }
        });


        // These six views share onMainToolClick, which tells them apart by view id.
        tvMyHouse.setOnClickListener(this::onMainToolClick);
        tvInvite.setOnClickListener(this::onMainToolClick);
        tvConnection.setOnClickListener(this::onMainToolClick);
        tvSuggest.setOnClickListener(this::onMainToolClick);
        rlNotice.setOnClickListener(this::onMainToolClick);
        tvEstateMore.setOnClickListener(this::onMainToolClick);
    }

    /**
     * The first four cases need a login. The system notice bar and the "more" link open
     * NoticeActivity for anyone, differing only by FROM ("2" for rl_notice, "1" for
     * tv_estate_more). The screens that take a community receive community_id from the last
     * success.
     */
    public void onMainToolClick(View v) {
        switch (v.getId()) {
            // My property and my invitations both open AllEmptyActivity.
            case R.id.tv_my_house://我的房产
                if (LoginInfoUtils.isLogin()) {
                    startActivity(new Intent(mContext, AllEmptyActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginNextActivity.class));
                }
                break;
            case R.id.tv_invite://我的邀约
                if (LoginInfoUtils.isLogin()) {
                    startActivity(new Intent(mContext, AllEmptyActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginNextActivity.class));
                }
                break;
            case R.id.tv_connection://常用
                if (LoginInfoUtils.isLogin()) {
                    Intent intent = new Intent(mContext, ConTelephoneActivity.class);
                    // ConTelephoneActivity reads the id under its own COMMUNITY_ID constant, while
                    // the complaint and notice screens use the literal "COMMUNITY_ID" extra.
                    intent.putExtra(ConTelephoneActivity.COMMUNITY_ID, community_id);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(mContext, LoginNextActivity.class));
                }
                break;
            case R.id.tv_suggest://投诉报修
                if (LoginInfoUtils.isLogin()) {
                    Intent intent = new Intent(mContext, ComplaintInputActivity.class);
                    intent.putExtra("COMMUNITY_ID", community_id);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(mContext, LoginNextActivity.class));
                }
                break;
            case R.id.rl_notice://通知
                //系统通知
                Intent intent = new Intent(mContext, NoticeActivity.class);
                intent.putExtra("FROM", "2");
                intent.putExtra("COMMUNITY_ID", community_id);
                startActivity(intent);
                break;
            case R.id.tv_estate_more://更多
                //Estate
                Intent intent2 = new Intent(mContext, NoticeActivity.class);
                intent2.putExtra("FROM", "1");
                intent2.putExtra("COMMUNITY_ID", community_id);
                startActivity(intent2);
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The name is only shown when the returning screen leaves RESULT_CANCELED and sends an
        // "estate_name" extra.
        if (requestCode == 1000 && resultCode == Activity.RESULT_CANCELED && null != data) {
            String stringExtra = data.getStringExtra("estate_name");
            if (stringExtra != null) {
                tvAddress.setText(stringExtra);
            }
        }
    }

    /**
     * Runs on every successful load, so the pages are replaced and auto-turning is restarted each
     * refresh.
     */
    private void initBanner(ArrayList<RespHomeIndexEntity.DataBean.BannerListBean> listBannerBeans) {
        banner.setPages(new CustomBanner.ViewCreator<RespHomeIndexEntity.DataBean.BannerListBean>() {
            @Override
            public View createView(Context context, int position) {
                // Inflates a fresh page view per position without a parent; updateUI then fills it
                // with that position's bean.
                return LayoutInflater.from(mContext).inflate(R.layout.adapter_banner_image, null, false);
            }

            @Override
            public void updateUI(Context context, View view, int position, RespHomeIndexEntity.DataBean.BannerListBean data) {
                ImageView imageView = view.findViewById(R.id.img_banner);
                // Loads each banner's file_url into the page's img_banner through Glide with the
                // page's context.
                Glide.with(context)
                        .load(data.getFile_url())
                        .into(imageView);
            }
        }, listBannerBeans);
        // Auto-turns every 2 × 1800 = 3600 ms, with each slide animating over 500 ms.
        banner.startTurning(2 * 1800);
        banner.setScrollDuration(500);
        banner.setOnPageClickListener(new CustomBanner.OnPageClickListener<RespHomeIndexEntity.DataBean.BannerListBean>() {
            @Override
            public void onPageClick(int position, RespHomeIndexEntity.DataBean.BannerListBean data) {

            }
        });
    }

    /**
     * Returns silently if the view or its background is null; alpha is handed straight to
     * Drawable.setAlpha, which takes 0 (transparent) to 255 (opaque).
     */
    public void setViewBackgroundAlpha(View mView, int alpha) {
        //如果传进来的 View 就是空的 分分钟崩溃给你看
        if (mView == null) return;
        //首先拿到原生的背景
        Drawable mBackground = mView.getBackground();
        //如果拿到是空的 又分分钟崩溃
        if (mBackground == null) return;
        mBackground.setAlpha(alpha);
    }

    /**
     * Called by HomePresenter after homeIndex succeeds. It fills the screen in this order: banner,
     * community notices, header name, stored community, then the system marquee.
     */
    @Override
    public void success(RespHomeIndexEntity respHomeIndexEntity) {
        // getData() is used without a null check, so every field below assumes the reply carries a
        // data object.
        RespHomeIndexEntity.DataBean data = respHomeIndexEntity.getData();
        setEndLoad();
        //banner
        ArrayList<RespHomeIndexEntity.DataBean.BannerListBean> bannerList = data.getBanner_list();
        initBanner(bannerList);
        //小区通知
        ArrayList<RespHomeIndexEntity.DataBean.CommunityAnnouncementListBean> community_announcement_list = data.getCommunity_announcement_list();
        // The community notice section becomes visible even when the announcement list is empty or
        // null.
        lnEstateNotice.setVisibility(View.VISIBLE);
        estateNoticeAdapter.setmData(community_announcement_list);
        //首页头部小区
        tvAddress.setText(data.getCurrent_community_name());
        // The server's current community is stored both here and in SPUtils, so a later
        // login-state reload requests that community. For example, a first load with current_id
        // null still stores the id the server picked.
        community_id = data.getCurrent_community_id();
        // ESTATE_NAME and ESTATE_ID are overwritten on every successful load, including a load
        // done while logged out.
        SPUtils.putString("ESTATE_NAME", data.getCurrent_community_name());
        SPUtils.putString("ESTATE_ID", data.getCurrent_community_id());

        ArrayList<RespHomeIndexEntity.DataBean.SystemAnnouncementListBean> system_announcement_list = data.getSystem_announcement_list();

        // The marquee is rebuilt only for a non-empty list; a null or empty list leaves the
        // previous adapter and its text in place.
        if (system_announcement_list != null && system_announcement_list.size() != 0) {
            SimpleTextAdapter simpleTextAdapter = new SimpleTextAdapter(mContext, system_announcement_list);
            simpleTextAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    // Tapping a marquee item toggles flipping: it stops a running marquee and
                    // starts a stopped one.
                    if (tvNotice.isStart()) {
                        tvNotice.stopFilp();

                    } else {
                        tvNotice.startFlip();
                    }
                }
            });
            tvNotice.setAdapter(simpleTextAdapter);
        }
    }
}
