/*
 * Builds the personal-centre screen: a header with avatar, name and phone, plus entries that open
 * other activities. Most entries first check LoginInfoUtils.isLogin() and open LoginNextActivity
 * instead when signed out. The header is filled from stored login info in initViews and again on
 * every onResume, so it reflects a login or profile change made in another screen. Presenter
 * replies route the user: a non-empty house list opens MyHouseActivity, otherwise
 * HouseEmptyActivity. A user-info reply redraws the header and saves the data through
 * ConfigConstants.saveLoginInfo.
 */
package com.app.longguan.property.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.baselibrary.utils.GsonUtils;
import com.app.longguan.baselibrary.utils.SPUtils;
import com.app.longguan.property.ConfigConstants;
import com.app.longguan.property.LoginInfoUtils;
import com.app.longguan.property.R;
import com.app.longguan.property.activity.AllEmptyActivity;
import com.app.longguan.property.activity.bill.BillHistoryActivity;
import com.app.longguan.property.activity.car.CarManageVTActivity;
import com.app.longguan.property.activity.com.AboutActicity;
import com.app.longguan.property.activity.complaint.ComplaintListActivity;
import com.app.longguan.property.activity.house.HouseEmptyActivity;
import com.app.longguan.property.activity.house.MyHouseActivity;
import com.app.longguan.property.activity.login.LoginNextActivity;
import com.app.longguan.property.activity.main.ConTelephoneActivity;
import com.app.longguan.property.activity.set.info.UserInfoActivity;
import com.app.longguan.property.base.basemvp.BaseMVPFragment;
import com.app.longguan.property.base.basemvp.InjectPresenter;
import com.app.longguan.property.entity.resp.RespLoginInfoEntity;
import com.app.longguan.property.entity.resp.RespUserInfoEntity;
import com.app.longguan.property.entity.resp.house.RespHouseHolderEntity;
import com.app.longguan.property.entity.resp.house.RespMyHouseListEntity;
import com.app.longguan.property.transfer.contract.house.MyHouseContract;
import com.app.longguan.property.transfer.contract.user.UserInfoContract;
import com.app.longguan.property.transfer.presenter.house.MyHousePresenter;
import com.app.longguan.property.transfer.presenter.user.UserInfoPresenter;
import com.app.longguan.property.utils.GlideUtils;

import java.util.ArrayList;

/**
 * Plain menu ids share onClick below. The name, house, car and pay entries get their own
 * ViewOnClickListener instances.
 */
public class FiveFragment extends BaseMVPFragment implements MyHouseContract.MyHouseView, UserInfoContract.UserInfoView, View.OnClickListener {
    private RelativeLayout rlBarRoot;
    /**
     * tvTel shows the stored phone number and is not clickable. The other text views are menu
     * entries.
     */
    private TextView tvPay, tvHouse, tvCar, tvSuggest, tvListSet, tvAbout, tvTel, tvPhone, tvMoney, tvJf, tvJz, tvBx, tvFp, tvFx;
    private ImageView tvSet, imgHead;
    private TextView tvName;
    @InjectPresenter
    MyHousePresenter myHousePresenter;
    @InjectPresenter
    UserInfoPresenter userInfoPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_five;
    }

    @Override
    public void initMvpData(Bundle bundle) {
    }

    @Override
    public void lazyLoadData() {
    }

    public static FiveFragment newInstance() {
        Bundle bundle = new Bundle();
        FiveFragment fiveFragment = new FiveFragment();
        fiveFragment.setArguments(bundle);
        return fiveFragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 提示
     *
     * @param msg
     */
    private void infoPopText(String msg) {
        alertText("", msg);
    }

    @Override
    public void initViews(View view) {
        rlBarRoot = view.findViewById(R.id.rl_bar_root);
        tvPay = view.findViewById(R.id.tv_pay);
        tvHouse = view.findViewById(R.id.tv_house);
        tvCar = view.findViewById(R.id.tv_car);
        tvSuggest = view.findViewById(R.id.tv_suggest);
        tvSet = view.findViewById(R.id.tv_set);
        imgHead = view.findViewById(R.id.img_head);
        tvName = view.findViewById(R.id.tv_name);
        tvListSet = view.findViewById(R.id.tv_list_set);
        tvAbout = view.findViewById(R.id.tv_about);
        tvTel = view.findViewById(R.id.tv_tel);
        tvPhone = view.findViewById(R.id.tv_phone);
        tvMoney = view.findViewById(R.id.tv_money);
        tvJf = view.findViewById(R.id.tv_jf);
        tvJz = view.findViewById(R.id.tv_jz);
        tvBx = view.findViewById(R.id.tv_bx);
        tvFp = view.findViewById(R.id.tv_fp);
        tvFx = view.findViewById(R.id.tv_fx);
        setBarRelate(rlBarRoot);
        tvListSet.setOnClickListener(this);
        tvAbout.setOnClickListener(this);
        tvSet.setOnClickListener(this);
        tvSuggest.setOnClickListener(this);
        imgHead.setOnClickListener(this);
        tvPhone.setOnClickListener(this);
        tvMoney.setOnClickListener(this);
        tvJf.setOnClickListener(this);
        tvJz.setOnClickListener(this);
        tvBx.setOnClickListener(this);
        tvFp.setOnClickListener(this);
        tvFx.setOnClickListener(this);
        // Tapping the name opens login only when signed out. When signed in, the tap does nothing.
        tvName.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (!LoginInfoUtils.isLogin()) {
                    startActivity(new Intent(mContext, LoginNextActivity.class));
                }
            }
        });
        tvHouse.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (LoginInfoUtils.isLogin()) {
                    startActivity(new Intent(mContext, MyHouseActivity.class));
                } else {
                    startActivity(new Intent(mContext,LoginNextActivity.class));
                }
            }
        });
        tvCar.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (LoginInfoUtils.isLogin()) {
                    startActivity(new Intent(mContext, CarManageVTActivity.class));
                }else{
                    startActivity(new Intent(mContext,LoginNextActivity.class));
                }
            }
        });
        // Initial header fill. Signed in with null login info leaves name and avatar as laid out,
        // and tvTel is only filled later in onResume.
        if (LoginInfoUtils.isLogin()) {
            RespLoginInfoEntity.DataBean.UserInfoBean loginInfo = LoginInfoUtils.getLoginInfo();
            if (loginInfo != null) {
                tvName.setText(loginInfo.getUsername());
                GlideUtils.loadCircle(mContext, loginInfo.getAvatar(), imgHead);
            }
        } else {
            // Signed-out state: placeholder name text, the bundled default head image and an empty
            // phone.
            tvName.setText("请登录");
            GlideUtils.loadGlideResId(mContext, R.mipmap.my_icon_head_portrait, imgHead);
            tvTel.setText("");
        }
        tvPay.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (LoginInfoUtils.isLogin()) {
                    startActivity(new Intent(mContext, BillHistoryActivity.class));
                }else{
                    startActivity(new Intent(mContext,LoginNextActivity.class));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Avatar, list-settings entry and settings icon share one target: UserInfoActivity
            // when signed in, login otherwise.
            case R.id.img_head:
            case R.id.tv_list_set:
            case R.id.tv_set:
                if (LoginInfoUtils.isLogin()) {
                    startActivity(new Intent(mContext, UserInfoActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginNextActivity.class));
                }
                break;
            case R.id.tv_about:
                // About is the only entry in this switch with no login check.
                startActivity(new Intent(mContext, AboutActicity.class));
                break;
            // These six entries all open the same AllEmptyActivity when signed in.
            case R.id.tv_money:
            case R.id.tv_jz:
            case R.id.tv_jf:
            case R.id.tv_bx:
            case R.id.tv_fp:
            case R.id.tv_fx:
                if (LoginInfoUtils.isLogin()) {
                    startActivity(new Intent(mContext, AllEmptyActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginNextActivity.class));
                }
                break;
            case R.id.tv_phone:
                if (LoginInfoUtils.isLogin()) {
                    // The community id comes from preferences under "ESTATE_ID" and is passed to
                    // ConTelephoneActivity as its COMMUNITY_ID extra.
                    String eId = SPUtils.getString("ESTATE_ID");
                    Intent intent = new Intent(mContext, ConTelephoneActivity.class);
                    intent.putExtra(ConTelephoneActivity.COMMUNITY_ID, eId);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(mContext, LoginNextActivity.class));
                }
                break;
            case R.id.tv_suggest:
                if (LoginInfoUtils.isLogin()) {
                    startActivity(new Intent(mContext, ComplaintListActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginNextActivity.class));
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The branch is chosen by whether stored login info exists, not by isLogin(). Running this
        // on every resume refreshes the header after returning from login or profile screens.
        RespLoginInfoEntity.DataBean.UserInfoBean loginInfo = LoginInfoUtils.getLoginInfo();
        if (loginInfo != null) {
            tvName.setText(loginInfo.getUsername());
            GlideUtils.loadCircle(mContext, loginInfo.getAvatar(), imgHead);
            tvTel.setText(loginInfo.getPhone());
        }else{
            tvName.setText("请登录");
            GlideUtils.loadGlideResId(mContext, R.mipmap.my_icon_head_portrait, imgHead);
            tvTel.setText("");
        }
    }

    @Override
    public void successEstateView(RespMyHouseListEntity respMyHouseEntity) {
        // A list with two houses opens MyHouseActivity. A null or empty list opens
        // HouseEmptyActivity.
        RespMyHouseListEntity.DataBean data = respMyHouseEntity.getData();
        ArrayList<RespMyHouseListEntity.DataBean.ListBean> list = data.getList();
        if (list != null && list.size() > 0) {
            startActivity(new Intent(mContext, MyHouseActivity.class));
        } else {
            startActivity(new Intent(mContext, HouseEmptyActivity.class));
        }
    }

    @Override
    public void successView(String json) {
    }

    @Override
    public void successDelete(String json) {
    }

    @Override
    public void successHolderView(RespHouseHolderEntity respHouseHolderEntity) {
    }

    @Override
    public void successInfo(RespUserInfoEntity respUserInfoEntity) {
        Object data = respUserInfoEntity.getData();
        // The loading state is ended before the data is checked, so an empty reply also closes it.
        loadingOnSuccess();
        if (!GsonUtils.isEmpty(data)){
            // getData() is typed as Object, so it is serialised to JSON and parsed back into a
            // typed DataBean to read avatar and username.
            String json = GsonUtils.GsonString(data);
            RespUserInfoEntity.DataBean infoBean = GsonUtils.GsonToBean(json, RespUserInfoEntity.DataBean.class);
            GlideUtils.loadCircle(mContext, infoBean.getAvatar(), imgHead);
            tvName.setText(infoBean.getUsername());
        }
        System.out.println("===========用户"+GsonUtils.GsonString(data));
        // The data is saved only when it is not empty, with the other two arguments passed as
        // null.
        if (!GsonUtils.isEmpty(data)) {
            ConfigConstants.saveLoginInfo(GsonUtils.GsonString(data), null, null);
        }
    }
}
