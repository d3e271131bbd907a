/*
 * Certifies a parking lot or garage for the logged-in user. The intent's TOTAL_TYPE ("4" or "6")
 * sets the titles, filters the asset list and picks which LiveDataBus channel to refresh. The user
 * picks a community, then a project/asset pair from two linked wheels, then an identity.
 * community_id, assetPro_id and assetNum_id are shared by all the click branches: a project can
 * only be picked after a community, and choosing a different community clears the asset choice.
 * Submit checks that all six values are present and sends housecertified. successVT then reloads
 * the login info, which successInfo saves, and offers fast verification.
 */
package com.app.longguan.property.activity.car;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.app.longguan.baselibrary.AppManager;
import com.app.longguan.baselibrary.bus.LiveDataBus;
import com.app.longguan.baselibrary.dialog.DialogCallBack;
import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.baselibrary.utils.GsonUtils;
import com.app.longguan.property.ConfigConstants;
import com.app.longguan.property.LoginInfoUtils;
import com.app.longguan.property.R;
import com.app.longguan.property.activity.house.FastVerifyActivity;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.base.basemvp.InjectPresenter;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.dialog.EstateChooseDialog;
import com.app.longguan.property.dialog.GuardListChooseDialog;
import com.app.longguan.property.dialog.IdentityChooseDialog;
import com.app.longguan.property.dialog.TipsNewComDialog;
import com.app.longguan.property.entity.req.house.ReqHouseInfoEntity;
import com.app.longguan.property.entity.resp.RespAssetListEntity;
import com.app.longguan.property.entity.resp.RespCommunityListEntity;
import com.app.longguan.property.entity.resp.RespLoginInfoEntity;
import com.app.longguan.property.entity.resp.RespUserInfoEntity;
import com.app.longguan.property.entity.resp.house.RespFaseVerifyEntity;
import com.app.longguan.property.entity.resp.house.RespHouseCertifiedDetailEntity;
import com.app.longguan.property.transfer.contract.house.MyHouseVTContract;
import com.app.longguan.property.transfer.contract.user.UserInfoContract;
import com.app.longguan.property.transfer.model.AssetCommunityModel;
import com.app.longguan.property.transfer.presenter.house.MyHouseVTPresenter;
import com.app.longguan.property.transfer.presenter.user.UserInfoPresenter;
import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;

public class AddCarGPVTActivity extends BaseMvpActivity implements MyHouseVTContract.MyHouseVTView, UserInfoContract.UserInfoView,View.OnClickListener {

    /**
     * Intent extra key. "4" gives the parking lot titles and "6" the garage titles; any other
     * value keeps the layout's own titles.
     */
    public static final String TOTAL_TYPE = "TOTAL_TYPE";
    private String total_type;
    private TextView tvCarTitle;
    private TextView tvEstate;
    private EditText edtName;
    private EditText edtCard;
    private TextView tvIdentity;
    private EditText edtTel;
    private TextView tvSubmit;
    /**
     * Set by the community dialog; it must be set before the project dialog can open.
     */
    private String community_id;
    private TextView tvProject;
    /**
     * Item id of the chosen project entry; cleared with assetNum_id whenever the community
     * changes.
     */
    private String assetPro_id;
    /**
     * Asset id of the chosen asset inside that project; null when the project has no assets.
     */
    private String assetNum_id;

    @InjectPresenter
    MyHouseVTPresenter myHouseVTPresenter;

    @InjectPresenter
    UserInfoPresenter userInfoPresenter;

    @Override
    public void initData(Bundle bundle) {

        total_type = getIntent().getStringExtra(TOTAL_TYPE);
        if(!TextUtils.isEmpty(total_type)){
            if("4".equals(total_type)){
                setBarTile("车位认证");
                tvCarTitle.setText("车位信息");
            }else if("6".equals(total_type)){
                setBarTile("车库认证");
                tvCarTitle.setText("车库信息");
            }
        }

        //设置页面数据
        RespLoginInfoEntity.DataBean.UserInfoBean loginInfo = LoginInfoUtils.getLoginInfo();
        if (LoginInfoUtils.isRealName()) {
            edtName.setEnabled(false);
            edtCard.setEnabled(false);
            edtName.setText(loginInfo.getReal_name());
            edtCard.setText(loginInfo.getIdentity_no());
        }
        edtTel.setEnabled(false);
        edtTel.setText(loginInfo.getPhone());
    }

    @Override
    protected void initView() {
        tvCarTitle = findViewById(R.id.tv_car_title);
        tvEstate = findViewById(R.id.tv_estate);
        edtName = findViewById(R.id.edt_name);
        edtCard = findViewById(R.id.edt_card);
        tvIdentity = findViewById(R.id.tv_identity);
        edtTel = findViewById(R.id.edt_tel);
        tvSubmit = findViewById(R.id.tv_submit);
        tvProject = findViewById(R.id.tv_project);
        setBarLeftImage(view -> finish());
        tvEstate.setOnClickListener(this);
        tvProject.setOnClickListener(this);
        tvIdentity.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_add_car_vt;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_estate:
                loadingDialog();
                // Loads the community list; an empty or null list gives a toast and no dialog.
                AssetCommunityModel.getcommunity("1","0",new ResultCallBack<RespCommunityListEntity>() {
                    @Override
                    public void onSuccess(RespCommunityListEntity data) {
                        loadingOnSuccess();
                        ArrayList<RespCommunityListEntity.DataBean.ListBean> list = data.getData().getList();
                        if (list == null || list.size() == 0) {
                            showBaseToast("当前无小区选择!");
                            return;
                        }
                        EstateChooseDialog estateChooseDialog = EstateChooseDialog.newInstance(list);
                        estateChooseDialog.setmCallBak(new DialogCallBack() {
                            @Override
                            public void initView(View v) {
                                estateChooseDialog.tvDiaOk.setOnClickListener(new ViewOnClickListener() {
                                    @Override
                                    public void onSingleClick(View v) {
                                        estateChooseDialog.dismiss();
                                        RespCommunityListEntity.DataBean.ListBean dataBean = estateChooseDialog.getChooseDataBean();
                                        tvEstate.setText(dataBean.getName());
                                        // Example: after community A and an asset in A, choosing B
                                        // clears both asset ids and the project text, while
                                        // choosing A again keeps them.
                                        if (!TextUtils.equals(community_id, dataBean.getId())) {
                                            assetPro_id = null;
                                            assetNum_id = null;
                                            tvProject.setText("");
                                        }
                                        community_id = dataBean.getId();
                                    }
                                });
                            }
                        });
                        estateChooseDialog.show((FragmentActivity) mContext);
                    }

                    @Override
                    public void onError(String msg) {
                        LoadingFail(msg);
                    }
                });
                break;
            case R.id.tv_project:
                //楼栋编号选择
                if (TextUtils.isEmpty(community_id)) {
                    showBaseToast("请选择小区!");
                    return;
                }
                loadingDialog();
                // total_type is sent with the community id, so parking lots and garages get
                // different asset lists.
                AssetCommunityModel.getAssetList(community_id, total_type,new ResultCallBack<RespAssetListEntity>() {
                    @Override
                    public void onSuccess(RespAssetListEntity data) {
                        loadingOnSuccess();
                        ArrayList<RespAssetListEntity.DataBean.ListBean> list = data.getData().getList();
                        if (list == null || list.size() == 0) {
                            showBaseToast("当前无房屋编号!");
                            return;
                        }

                        //楼栋选择框
                        GuardListChooseDialog dialog = GuardListChooseDialog.newInstance();
                        dialog.setmCallBak(new DialogCallBack() {
                            @Override
                            public void initView(View v) {
                                TextView tvCancel = v.findViewById(R.id.tv_dia_cancel);
                                TextView tvOk = v.findViewById(R.id.tv_dia_ok);
                                WheelView wheelPro = v.findViewById(R.id.pick_pro);
                                WheelView wheelAsset = v.findViewById(R.id.pick_asset);

                                //设置数据
                                if (list != null && list.size() > 0) {
                                    wheelPro.setData(list);
                                    // The second wheel starts with the first project's assets,
                                    // matching the first wheel's initial position.
                                    ArrayList<RespAssetListEntity.DataBean.ListBean.AssetListBean> assetList = list.get(0).getAsset_list();
                                    if (assetList != null && assetList.size() > 0) {
                                        wheelAsset.setData(assetList);
                                    }
                                } else {
                                    wheelPro.setData(null);
                                    wheelAsset.setData(null);
                                }
                                wheelPro.setOnItemSelectedListener(new WheelView.OnItemSelectedListener<RespAssetListEntity.DataBean.ListBean>() {
                                    @Override
                                    public void onItemSelected(WheelView wheelView, RespAssetListEntity.DataBean.ListBean listBean, int i) {
                                        ArrayList<RespAssetListEntity.DataBean.ListBean.AssetListBean> assetList = listBean.getAsset_list();
                                        // Null and empty asset lists both leave the second wheel
                                        // with no data.
                                        if (assetList != null && assetList.size() <= 0) {
                                            wheelAsset.setData(null);
                                        } else {
                                            wheelAsset.setData(assetList);
                                        }
                                    }
                                });
                                wheelAsset.setOnItemSelectedListener(new WheelView.OnItemSelectedListener<RespAssetListEntity.DataBean.ListBean.AssetListBean>() {
                                    @Override
                                    public void onItemSelected(WheelView wheelView, RespAssetListEntity.DataBean.ListBean.AssetListBean assetListBean, int i) {

                                    }
                                });
                                tvOk.setOnClickListener(new ViewOnClickListener() {
                                    @Override
                                    public void onSingleClick(View v) {
                                        dialog.dismiss();
                                        // The positions are read from both wheels. Example:
                                        // positions 2 and 0 select list.get(2)'s item id and the
                                        // first asset of that entry.
                                        int projectPosition = wheelPro.getCurrentItemPosition();
                                        int assetPosition = wheelAsset.getCurrentItemPosition();
                                        if (list != null && list.size() > 0) {
                                            RespAssetListEntity.DataBean.ListBean listBean = list.get(projectPosition);
                                            assetPro_id = listBean.getItem_id();

                                            ArrayList<RespAssetListEntity.DataBean.ListBean.AssetListBean> assetList = listBean.getAsset_list();
                                            if (assetList != null && assetList.size() > 0) {
                                                // assetPosition indexes this entry's asset
                                                // list. It matches only because the first wheel's
                                                // listener reloads the second wheel with that
                                                // entry's assets.
                                                RespAssetListEntity.DataBean.ListBean.AssetListBean assetListBean = assetList.get(assetPosition);
                                                tvProject.setText(assetListBean.getAsset_no());
                                                assetNum_id = assetListBean.getAsset_id();
                                            } else {
                                                // A project with no assets keeps its assetPro_id but
                                                // clears the asset, so submit then fails the
                                                // completeness check.
                                                assetNum_id = null;
                                                tvProject.setText("");
                                            }

                                        }
                                    }
                                });

                                tvCancel.setOnClickListener(new ViewOnClickListener() {
                                    @Override
                                    public void onSingleClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        });
                        dialog.show((FragmentActivity) mContext);
                    }

                    @Override
                    public void onError(String msg) {
                        LoadingFail(msg);
                    }
                });
                break;
            case R.id.tv_identity:
                //身份
                IdentityChooseDialog identityChooseDialog = IdentityChooseDialog.newInstance();
                identityChooseDialog.setmCallBak(new DialogCallBack() {
                    @Override
                    public void initView(View v) {
                        identityChooseDialog.tvDiaOk.setOnClickListener(new ViewOnClickListener() {
                            @Override
                            public void onSingleClick(View v) {
                                // Stores the chosen label text; submit later maps this text back
                                // to a number.
                                String identity = identityChooseDialog.getChooseItem();   // (1-业主 2-亲属 3-租户)
                                tvIdentity.setText(identity);
                                identityChooseDialog.dismiss();
                            }
                        });
                    }
                });
                identityChooseDialog.show((FragmentActivity) mContext);
                break;
            case R.id.tv_submit:
                //取值
                String identity = tvIdentity.getText().toString().trim();
                String idCard = edtCard.getText().toString().trim();
                String userName = edtName.getText().toString().trim();
                // All six values must be non-empty; the phone is not checked because it always
                // comes from the login info.
                if (TextUtils.isEmpty(community_id) || TextUtils.isEmpty(assetPro_id) || TextUtils.isEmpty(assetNum_id)
                        || TextUtils.isEmpty(identity) || TextUtils.isEmpty(userName) || TextUtils.isEmpty(idCard)) {
                    showBaseToast("请填写完成用户信息!");
                    return;
                }
                // "业主" maps to 1 and "亲属" to 2; any other non-empty label maps to 3.
                int bindType = 1;// (1-业主 2-亲属 3-租户)
                if ("业主".equals(identity)) {
                    bindType = 1;

                } else if ("亲属".equals(identity)) {
                    bindType = 2;
                } else {
                    bindType = 3;
                }
                loadingDialog();
                ReqHouseInfoEntity reqHouseInfoEntity = new ReqHouseInfoEntity();
                // bind_type is sent as a string, for example bindType 2 becomes "2".
                reqHouseInfoEntity.setCommunity_id(community_id)
                        .setItem_id(assetPro_id)
                        .setAsset_id(assetNum_id)
                        .setBind_type(bindType+"")
                        .setName(userName)
                        .setIdentity_no(idCard);
                // The result arrives in successVT.
                myHouseVTPresenter.housecertified(reqHouseInfoEntity);
                break;
        }
    }

    @Override
    public void successVT(RespFaseVerifyEntity data) {
        loadingOnSuccess();
        RespFaseVerifyEntity.DataBean dataBean = data.getData();
        //重新获取登录信息刷新缓存
        userInfoPresenter.loginInfo();
        // Posting 1 on the channel for this type tells observers of that list to reload.
        if(!TextUtils.isEmpty(total_type)){
            if("4".equals(total_type)){
                LiveDataBus.get().with("LV_PARKLOT_REFRESH").postValue(1);
            }else if("6".equals(total_type)){
                LiveDataBus.get().with("LV_GARAGE_REFRESH").postValue(1);
            }
        }
        //提交成功弹窗
        TipsNewComDialog tipsNewComDialog = TipsNewComDialog.newInstance();
        tipsNewComDialog.setmCallBak(new DialogCallBack() {
            @Override
            public void initView(View v) {
                TextView tvContent = v.findViewById(R.id.tv_dia_content);
                TextView tvCancel = v.findViewById(R.id.tv_dia_cancel);
                TextView tvOk = v.findViewById(R.id.tv_dia_ok);
                // The dialog text is chosen by type; other types keep the layout's text.
                if(!TextUtils.isEmpty(total_type)){
                    if("4".equals(total_type)){
                        tvContent.setText(R.string.string_tel_paringLot);
                    }else if("6".equals(total_type)){
                        tvContent.setText(R.string.string_tel_garage);
                    }
                }
                tvOk.setText("快速验证");
                tvCancel.setText("等待审核");
                tvOk.setOnClickListener(new ViewOnClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        tipsNewComDialog.dismiss();
                        //跳转快速验证
                        Intent intent = new Intent(mContext, FastVerifyActivity.class);
                        // Passes the bind_id from the certification response so the fast
                        // verification screen knows which binding to verify.
                        intent.putExtra("BIND_ID",dataBean.getBind_id());
                        startActivity(intent);
                        // Both buttons close this form after the dialog, so the user does not come
                        // back to a submitted form.
                        AppManager.getInstance().finishActivity();
                    }
                });
                tvCancel.setOnClickListener(new ViewOnClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        tipsNewComDialog.dismiss();
                        AppManager.getInstance().finishActivity();
                    }
                });
            }
        });
        tipsNewComDialog.show((FragmentActivity) mContext);
    }

    /**
     * Results of MyHouseVTView that this form does not use.
     */
    @Override
    public void successView(String data) {

    }

    @Override
    public void successCerDetail(RespHouseCertifiedDetailEntity data) {

    }

    @Override
    public void successInfo(RespUserInfoEntity data) {
        Object dataU = data.getData();
        System.out.println("===========用户"+ GsonUtils.GsonString(dataU));
        // Only non-empty user data is serialized and saved as the login info, with the other two
        // arguments left null.
        if (!GsonUtils.isEmpty(dataU)) {
            ConfigConstants.saveLoginInfo(GsonUtils.GsonString(dataU),null,null);
        }
    }


}
