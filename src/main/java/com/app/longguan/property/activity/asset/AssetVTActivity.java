/*
 * Lets the user pick a community, an asset type in it, a project and house, and an identity, then
 * submits them as a house-binding request. Each picker first shows a loading dialog and fetches
 * its list through AssetCommunityModel, using the earlier picks as parameters. The callback closes
 * the loading dialog and opens a chooser whose OK button writes both the visible label and an id
 * field. Those id fields are the state the click cases share. Submit reads them with the identity
 * text, builds a ReqHouseInfoEntity and hands it to the presenter. On success, successVT refreshes
 * user info through the second presenter and offers fast verification or waiting; both choices end
 * with AppManager's finishActivity.
 */
package com.app.longguan.property.activity.asset;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.app.longguan.baselibrary.AppManager;
import com.app.longguan.baselibrary.dialog.DialogCallBack;
import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.baselibrary.utils.GsonUtils;
import com.app.longguan.baselibrary.utils.LogUtils;
import com.app.longguan.property.ConfigConstants;
import com.app.longguan.property.LoginInfoUtils;
import com.app.longguan.property.R;
import com.app.longguan.property.activity.house.FastVerifyActivity;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.base.basemvp.InjectPresenter;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.dialog.AssetProChooseDialog;
import com.app.longguan.property.dialog.EstateChooseDialog;
import com.app.longguan.property.dialog.GuardListChooseDialog;
import com.app.longguan.property.dialog.IdentityChooseDialog;
import com.app.longguan.property.dialog.TipsNewComDialog;
import com.app.longguan.property.entity.req.house.ReqHouseInfoEntity;
import com.app.longguan.property.entity.resp.RespAssetListEntity;
import com.app.longguan.property.entity.resp.RespCommunityListEntity;
import com.app.longguan.property.entity.resp.RespGetItemEntity;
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

/**
 * 房屋认证
 */
public class AssetVTActivity extends BaseMvpActivity implements MyHouseVTContract.MyHouseVTView, UserInfoContract.UserInfoView, View.OnClickListener {


    //小区id asset_type 项目类型id
    private String community_id, asset_type, item_id,asset_id;

    /**
     * community_id, asset_type, item_id and asset_id are filled only by the pickers below and
     * are read together at submit. Each stays null until its picker's OK button is pressed.
     */
    private TextView tvEstate, tvProjectType, tvProject, tvIdentity, tvSubmit;

    /**
     * Used only at submit; the reply handled on this screen is successVT.
     */
    @InjectPresenter
    MyHouseVTPresenter myHouseVTPresenter;

    /**
     * Used only in successVT to reload login info; its reply is handled in successInfo.
     */
    @InjectPresenter
    UserInfoPresenter userInfoPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_asset_vt;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        LoginInfoUtils.getLoginInfo();
        LoginInfoUtils.isRealName();
    }

    @Override
    protected void initView() {
        tvEstate = findViewById(R.id.tv_estate);
        tvProjectType = findViewById(R.id.tv_project_type);
        tvProject = findViewById(R.id.tv_project);
        tvIdentity = findViewById(R.id.tv_identity);
        tvSubmit = findViewById(R.id.tv_submit);
        setBarTile("房屋认证");
        setBarLeftImage(view -> finish());

        // All five views share the single onClick below, which switches on the view id.
        tvEstate.setOnClickListener(this);
        tvProjectType.setOnClickListener(this);
        tvIdentity.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        tvProject.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // The cases form a chain. Project type needs community_id; project needs community_id and
        // asset_type; submit needs community_id, item_id and asset_id. Identity depends on
        // nothing.
        switch (v.getId()) {
            case R.id.tv_estate: //小区
                loadingDialog();
                // The same call with the same two arguments also feeds the list in
                // EstateSelectActivity.
                AssetCommunityModel.getcommunity("1","0",new ResultCallBack<RespCommunityListEntity>() {
                    @Override
                    public void onSuccess(RespCommunityListEntity o) {
                        loadingOnSuccess();
                        ArrayList<RespCommunityListEntity.DataBean.ListBean> list = o.getData().getList();
                        // A null or empty list stops here after the loading dialog closes, so no
                        // chooser opens and the earlier picks keep their values.
                        if (list==null||list.size() == 0) {
                            showBaseToast("当前无小区选择!");
                            return;
                        }
                        EstateChooseDialog estateChooseDialog=EstateChooseDialog.newInstance(list);
                        estateChooseDialog.setmCallBak(new DialogCallBack() {
                            @Override
                            public void initView(View view) {
                                estateChooseDialog.tvDiaOk.setOnClickListener(new ViewOnClickListener() {
                                    @Override
                                    public void onSingleClick(View v) {
                                        estateChooseDialog.dismiss();

                                        RespCommunityListEntity.DataBean.ListBean chooseDataBean = estateChooseDialog.getChooseDataBean();
                                        tvEstate.setText(chooseDataBean.getName());
                                        // Choosing a different community clears the dependent
                                        // picks and their labels, because type, project and house
                                        // belong to the old community. Choosing the same one keeps
                                        // them. Example: with community A and type T picked,
                                        // picking B sets asset_type to null, so the project picker
                                        // refuses until a type is chosen again.
                                        if (!TextUtils.equals(community_id, chooseDataBean.getId())) {
                                            asset_type=null;
                                            item_id=null;
                                            asset_id=null;
                                            tvProjectType.setText("");
                                            tvProject.setText("");
                                        }
                                        community_id=chooseDataBean.getId();

                                    }
                                });
                            }
                        });
                        estateChooseDialog.show((FragmentActivity) mContext);
                    }

                    @Override
                    public void onError(String error) {
                        LoadingFail(error);
                    }
                });
                break;
            case R.id.tv_project_type: //项目类型
                // Returning here skips the loading dialog, since there is no community to query
                // item types for.
                if (TextUtils.isEmpty(community_id)) {
                    showBaseToast("请选择小区!");
                    return;
                }
                loadingDialog();
                AssetCommunityModel.getItemtype(community_id, new ResultCallBack<RespGetItemEntity>() {
                    @Override
                    public void onSuccess(RespGetItemEntity getItemEntity) {
                        loadingOnSuccess();
                        ArrayList<RespGetItemEntity.DataBean.ListBean> list = getItemEntity.getData().getList();
                        if (list==null||list.size()==0){
                            showBaseToast("当前小区无资产项目!");
                            return;
                        }

                        AssetProChooseDialog assetProChooseDialog=AssetProChooseDialog.newInstance(list);
                        assetProChooseDialog.setmCallBak(new DialogCallBack() {
                            @Override
                            public void initView(View view) {
                                assetProChooseDialog.tvDiaOk.setOnClickListener(new ViewOnClickListener() {
                                    @Override
                                    public void onSingleClick(View v) {
                                        assetProChooseDialog.dismiss();
                                        RespGetItemEntity.DataBean.ListBean chooseDataBean = assetProChooseDialog.getChooseDataBean();
                                        tvProjectType.setText(chooseDataBean.getName());
                                        asset_type=chooseDataBean.getId();
                                    }
                                });
                            }
                        });
                        assetProChooseDialog.show((FragmentActivity) mContext);

                    }

                    @Override
                    public void onError(String error) {
                        LoadingFail(error);
                    }
                });
                break;
            case R.id.tv_project: //项目
                if (TextUtils.isEmpty(community_id)||TextUtils.isEmpty(asset_type)) {
                    showBaseToast("请选择小区或资产类型!");
                    return;
                }

                loadingDialog();

                AssetCommunityModel.getAssetList(community_id, asset_type, new ResultCallBack<RespAssetListEntity>() {
                    @Override
                    public void onSuccess(RespAssetListEntity respAssetListEntity) {
                        loadingOnSuccess();
                        ArrayList<RespAssetListEntity.DataBean.ListBean> list = respAssetListEntity.getData().getList();
                        if (list==null||list.size()==0) {
                            showBaseToast("当前无房屋编号!");
                            return;
                        }

                        // The chooser has two linked wheels: pickPro lists the projects, and
                        // pickAsset lists the houses of the project currently selected.
                        GuardListChooseDialog dialog=GuardListChooseDialog.newInstance();

                        dialog.setmCallBak(new DialogCallBack() {
                            @Override
                            public void initView(View view) {
                                TextView cancle=view.findViewById(R.id.tv_dia_cancel);
                                TextView ok=view.findViewById(R.id.tv_dia_ok);
                                WheelView pickPro=view.findViewById(R.id.pick_pro);
                                WheelView pickAsset=view.findViewById(R.id.pick_asset);

                                // The asset wheel starts out with the houses of project 0.
                                if (list!=null&&list.size()>0) {
                                    pickPro.setData(list);

                                    ArrayList<RespAssetListEntity.DataBean.ListBean.AssetListBean> arrayList = list.get(0).getAsset_list();
                                    if (arrayList!=null&&arrayList.size()>0) {
                                        pickAsset.setData(arrayList);
                                    }
                                }else {
                                    pickPro.setData(null);
                                    pickAsset.setData(null);
                                }

                                // Scrolling the project wheel swaps the house wheel's data to that
                                // project's asset_list. An empty list clears the wheel, and a null
                                // list is passed through as null.
                                pickPro.setOnItemSelectedListener(new WheelView.OnItemSelectedListener<RespAssetListEntity.DataBean.ListBean>(){

                                    @Override
                                    public void onItemSelected(WheelView wheelView, RespAssetListEntity.DataBean.ListBean listBean, int position) {
                                        ArrayList<RespAssetListEntity.DataBean.ListBean.AssetListBean> asset_list = listBean.getAsset_list();
                                        if (asset_list!=null&&asset_list.size()<=0) {
                                            pickAsset.setData(null);
                                        }else {
                                            pickAsset.setData(asset_list);
                                        }
                                    }
                                });

                                pickAsset.setOnItemSelectedListener(new WheelView.OnItemSelectedListener<RespAssetListEntity.DataBean.ListBean.AssetListBean>() {
                                    @Override
                                    public void onItemSelected(WheelView wheelView, RespAssetListEntity.DataBean.ListBean.AssetListBean assetListBean, int position) {

                                    }
                                });

                                ok.setOnClickListener(new ViewOnClickListener() {
                                    @Override
                                    public void onSingleClick(View v) {
                                        dialog.dismiss();
                                        // Both positions are read from the wheels when OK is
                                        // pressed, so the result is whatever items are current at
                                        // that moment.
                                        int projectPosition = pickPro.getCurrentItemPosition();
                                        int assetPosition = pickAsset.getCurrentItemPosition();

                                        if (list!=null&&list.size()>0) {
                                            // projectPosition indexes the same list given to
                                            // pickPro. assetPosition indexes that project's
                                            // asset_list, which the house wheel shows after the
                                            // selection listener swapped it in. Example: project 2
                                            // with houses [a, b, c] and the house wheel on 1
                                            // stores project 2's item_id and b's asset_id.
                                            RespAssetListEntity.DataBean.ListBean project = list.get(projectPosition);
                                            // item_id is stored even when the project has no
                                            // houses. In that case asset_id and the label are
                                            // cleared, so submit still refuses.
                                            item_id=project.getItem_id();
                                            ArrayList<RespAssetListEntity.DataBean.ListBean.AssetListBean> asset_list = project.getAsset_list();
                                            if (asset_list!=null&&asset_list.size()>0) {
                                                RespAssetListEntity.DataBean.ListBean.AssetListBean assetListBean = asset_list.get(assetPosition);
                                                // The user sees asset_no, but the submitted value is
                                                // asset_id.
                                                tvProject.setText(assetListBean.getAsset_no());
                                                asset_id=assetListBean.getAsset_id();
                                            }else {
                                                asset_id=null;
                                                tvProject.setText("");
                                            }
                                        }
                                    }
                                });

                                cancle.setOnClickListener(new ViewOnClickListener() {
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
                    public void onError(String error) {
                        LoadingFail(error);
                    }
                });
                break;
            case R.id.tv_identity:
                //身份
                IdentityChooseDialog identityChooseDialog=IdentityChooseDialog.newInstance();
                identityChooseDialog.setmCallBak(new DialogCallBack() {
                    @Override
                    public void initView(View view) {
                        identityChooseDialog.tvDiaOk.setOnClickListener(new ViewOnClickListener() {
                            @Override
                            public void onSingleClick(View v) {
                                String chooseItem = identityChooseDialog.getChooseItem();
                                tvIdentity.setText(chooseItem);

                                identityChooseDialog.dismiss();
                            }
                        });
                    }
                });
                identityChooseDialog.show((FragmentActivity) mContext);
                break;
            case R.id.tv_submit: //提交审核
                // The identity text maps to bind_type: 业主 gives 1, 亲属 gives 2, and any other text
                // gives 3, including an empty label when no identity was chosen.
                String bind_type="1";
                String trim = tvIdentity.getText().toString().trim();


                if ("业主".equals(trim)) {
                    bind_type="1";
                }else if ("亲属".equals(trim)) {
                    bind_type="2";
                }else {
                    bind_type="3";
                }


                // Identity is not required here, and asset_type is not sent. The request carries
                // only community, item, asset and bind type.
                if (TextUtils.isEmpty(community_id)||TextUtils.isEmpty(item_id)||TextUtils.isEmpty(asset_id)) {
                    showBaseToast("请选择小区、资产类型和房屋!");
                    return;
                }

                ReqHouseInfoEntity entity=new ReqHouseInfoEntity();
                entity.setCommunity_id(community_id).setItem_id(item_id)
                        .setAsset_id(asset_id).setBind_type(bind_type);

                // Logs the full request as JSON before it is sent.
                LogUtils.error("==========="+ GsonUtils.GsonString(entity));
                // This loading dialog is closed by loadingOnSuccess in successVT.
                loadingDialog();
                myHouseVTPresenter.housecertified(entity);

                break;
        }
    }

    /**
     * successView and successCerDetail belong to the view contract but do nothing on this screen.
     */
    @Override
    public void successView(String s) {

    }

    @Override
    public void successCerDetail(RespHouseCertifiedDetailEntity entity) {

    }

    @Override
    public void successVT(RespFaseVerifyEntity entity) {
        // Closes the loading dialog opened at submit.
        loadingOnSuccess();

        RespFaseVerifyEntity.DataBean data = entity.getData();
        // User info is refreshed at once, before the user answers the dialog; the reply is saved
        // in successInfo.
        userInfoPresenter.loginInfo();

        TipsNewComDialog tipsNewComDialog=TipsNewComDialog.newInstance();
        tipsNewComDialog.setmCallBak(new DialogCallBack() {
            @Override
            public void initView(View view) {
                TextView content=view.findViewById(R.id.tv_dia_content);
                TextView cancle=view.findViewById(R.id.tv_dia_cancel);
                TextView ok=view.findViewById(R.id.tv_dia_ok);
                // The two buttons are relabelled: OK becomes fast verification and cancel becomes
                // waiting for review.
                content.setText(R.string.string_tel_estate);
                ok.setText("快速验证");
                cancle.setText("等待审核");
                ok.setOnClickListener(new ViewOnClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        tipsNewComDialog.dismiss();

                        Intent intent=new Intent(mContext, FastVerifyActivity.class);
                        // The bind id comes from the server's response, not from the locally
                        // picked item_id.
                        intent.putExtra("BIND_ID",data.getBind_id());
                        startActivity(intent);
                        // Both buttons dismiss the dialog and end with AppManager's
                        // finishActivity; the OK path first starts FastVerifyActivity.
                        AppManager.getInstance().finishActivity();
                    }
                });

                cancle.setOnClickListener(new ViewOnClickListener() {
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

    @Override
    public void successInfo(RespUserInfoEntity entity) {
        RespUserInfoEntity.DataBean data = entity.getData();
        System.out.println("==========="+"用户"+GsonUtils.GsonString(data));
        // Only a non-empty user record is saved, as its JSON string, with the other two arguments
        // passed as null.
        if (!GsonUtils.isEmpty(data)) {
            ConfigConstants.saveLoginInfo(GsonUtils.GsonString(data),null,null);
        }
    }
}
