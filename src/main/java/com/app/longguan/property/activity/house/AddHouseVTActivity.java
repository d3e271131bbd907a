/*
 * Runs the house certification screen: the user picks an estate, an asset type in that estate,
 * then a project and house number, chooses an identity, and submits with name and ID number. Each
 * picker fetches its options through AssetCommunityModel, shows a choice dialog, and stores the
 * chosen id in shared fields that later pickers and the submit step read. So the estate must be
 * chosen before the asset type, and both before the house. Submit sends a ReqHouseInfoEntity
 * through MyHouseVTPresenter. On success, successVT reloads login info through UserInfoPresenter,
 * which successInfo saves, and shows a dialog offering fast verification or waiting for review.
 */
package com.app.longguan.property.activity.house;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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

/**
 * @describe 添加房屋
 */
public class AddHouseVTActivity extends BaseMvpActivity implements MyHouseVTContract.MyHouseVTView, UserInfoContract.UserInfoView, View.OnClickListener {
    /**
     * tvEstate, tvProjectType, tvProject and tvIdentity only display what was picked. The ids sent
     * to the server live in the string fields below, and only tvIdentity's text is read back on
     * submit.
     */
    private TextView tvEstate, tvProjectType, tvIdentity, tvSubmit, tvProject;
    private EditText edtName, edtCard, edtTel;

    /**
     * These hold the ids picked in the dialogs, not the text shown. community_id comes from the
     * estate dialog, asset_type from the asset type dialog, item_id from the project, and asset_id
     * from the house.
     */
    private String community_id, asset_type, asset_id, item_id;
    /**
     * Used here only for the housecertified call made on submit.
     */
    @InjectPresenter
    MyHouseVTPresenter myHouseVTPresenter;
    /**
     * Used here only for the loginInfo call made from successVT.
     */
    @InjectPresenter
    UserInfoPresenter userInfoPresenter;


    /**
     * Fills the form from the cached login info. When the user is real-name verified, name and ID
     * number are filled and locked, so the request carries the verified identity instead of typed
     * values.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // 已实名则使用实名认证信息，手机号不可修改
        RespLoginInfoEntity.DataBean.UserInfoBean loginInfo = LoginInfoUtils.getLoginInfo();
        if (LoginInfoUtils.isRealName()) {
            edtName.setEnabled(false);
            edtCard.setEnabled(false);
            edtName.setText(loginInfo.getReal_name());
            edtCard.setText(loginInfo.getIdentity_no());
        }
        // The phone field is filled and locked for every user, not only verified ones. Submit
        // never reads it, so it is display only.
        edtTel.setEnabled(false);
        edtTel.setText(loginInfo.getPhone());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_house_vt;
    }

    /**
     * Binds the views and sends all five tappable fields to this activity's onClick, where a
     * switch on the view id picks the branch.
     */
    @Override
    protected void initView() {
        tvEstate = findViewById(R.id.tv_estate);
        tvProjectType = findViewById(R.id.tv_project_type);
        edtName = findViewById(R.id.edt_name);
        edtCard = findViewById(R.id.edt_card);
        tvIdentity = findViewById(R.id.tv_identity);
        edtTel = findViewById(R.id.edt_tel);
        tvSubmit = findViewById(R.id.tv_submit);
        tvProject = findViewById(R.id.tv_project);
        setBarTile("房屋认证");
        setBarLeftImage(v -> finish());
        tvEstate.setOnClickListener(this);
        tvProjectType.setOnClickListener(this);
        tvIdentity.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        tvProject.setOnClickListener(this);
    }

    /**
     * Three branches fetch options from the server before showing a dialog; the identity branch
     * shows its dialog directly, and the submit branch validates and sends. A branch that returns
     * early after a toast leaves every stored id unchanged.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_estate:   //小区
                // Each request shows a loading dialog first. Its onSuccess calls loadingOnSuccess
                // before anything else, including the empty-list check, and onError calls
                // LoadingFail, so the indicator is cleared on every outcome.
                loadingDialog();
                AssetCommunityModel.getcommunity("1", "0", new ResultCallBack<RespCommunityListEntity>() {
                    @Override
                    public void onSuccess(RespCommunityListEntity response) {
                        loadingOnSuccess();
                        ArrayList<RespCommunityListEntity.DataBean.ListBean> list = response.getData().getList();
                        // If no estate is returned, only a toast is shown, and the current estate
                        // and later choices stay as they were.
                        if (list == null || list.size() == 0) {
                            showBaseToast("当前无小区选择!");
                            return;
                        }
                        EstateChooseDialog estateChooseDialog = EstateChooseDialog.newInstance(list);
                        estateChooseDialog.setmCallBak(new DialogCallBack() {
                            @Override
                            public void initView(View view) {
                                estateChooseDialog.tvDiaOk.setOnClickListener(new ViewOnClickListener() {
                                    @Override
                                    public void onSingleClick(View view) {
                                        estateChooseDialog.dismiss();
                                        RespCommunityListEntity.DataBean.ListBean chooseDataBean = estateChooseDialog.getChooseDataBean();
                                        tvEstate.setText(chooseDataBean.getName());
                                        // The asset type, project and house all belong to one
                                        // estate. Picking a different estate clears them so ids
                                        // from the old estate cannot be submitted with the new
                                        // one. For example, if community_id is "5", picking estate
                                        // "5" again keeps the choices, while picking "7" clears
                                        // them. On the first pick community_id is null, so
                                        // TextUtils.equals returns false and the reset clears
                                        // fields that are already empty.
                                        if (!TextUtils.equals(community_id, chooseDataBean.getId())) {
                                            asset_type = null;
                                            item_id = null;
                                            asset_id = null;
                                            tvProjectType.setText("");
                                            tvProject.setText("");
                                        }
                                        // The new id is stored only after the comparison above, so
                                        // the comparison still sees the previous estate.
                                        community_id = chooseDataBean.getId();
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
            case R.id.tv_project_type: //选择资产类型
                // The asset type list depends on the estate, so the dialog cannot open until an
                // estate has been picked.
                if (TextUtils.isEmpty(community_id)) {
                    showBaseToast("请选择小区!");
                    return;
                }
                loadingDialog();
                // The request uses the community_id of the chosen estate.
                AssetCommunityModel.getItemtype(community_id, new ResultCallBack<RespGetItemEntity>() {
                    @Override
                    public void onSuccess(RespGetItemEntity response) {
                        loadingOnSuccess();
                        ArrayList<RespGetItemEntity.DataBean.ListBean> list = response.getData().getList();
                        if (list == null || list.size() == 0) {
                            showBaseToast("当前小区无资产项目!");
                            return;
                        }
                        AssetProChooseDialog assetProChooseDialog = AssetProChooseDialog.newInstance(list);
                        assetProChooseDialog.setmCallBak(new DialogCallBack() {
                            @Override
                            public void initView(View view) {
                                assetProChooseDialog.tvDiaOk.setOnClickListener(new ViewOnClickListener() {
                                    @Override
                                    public void onSingleClick(View view) {
                                        assetProChooseDialog.dismiss();
                                        RespGetItemEntity.DataBean.ListBean chooseDataBean = assetProChooseDialog.getChooseDataBean();
                                        tvProjectType.setText(chooseDataBean.getName());
                                        // asset_type is what the house picker's request below is
                                        // built from. Choosing a type does not touch item_id or
                                        // asset_id.
                                        asset_type = chooseDataBean.getId();
                                    }
                                });
                            }
                        });
                        assetProChooseDialog.show((FragmentActivity) mContext);
                    }

                    @Override
                    public void onError(String msg) {
                        LoadingFail(msg);
                    }
                });
                break;
            case R.id.tv_identity: //选择身份
                // No request is needed here: the dialog supplies its own options. Only the chosen
                // label text is kept, in tvIdentity, and submit turns it into bind_type.
                IdentityChooseDialog identityChooseDialog = IdentityChooseDialog.newInstance();
                identityChooseDialog.setmCallBak(new DialogCallBack() {
                    @Override
                    public void initView(View view) {
                        identityChooseDialog.tvDiaOk.setOnClickListener(new ViewOnClickListener() {
                            @Override
                            public void onSingleClick(View view) {
                                String chooseItem = identityChooseDialog.getChooseItem();
                                tvIdentity.setText(chooseItem);
                                identityChooseDialog.dismiss();
                            }
                        });
                    }
                });
                identityChooseDialog.show((FragmentActivity) mContext);
                break;
            case R.id.tv_project: //选择房屋
                //弹框 选择项目及房屋编号
                if (TextUtils.isEmpty(community_id) || TextUtils.isEmpty(asset_type)){
                    showBaseToast("请选择小区或资产类型!");
                    return;
                }
                loadingDialog();
                AssetCommunityModel.getAssetList(community_id, asset_type, new ResultCallBack<RespAssetListEntity>() {
                    @Override
                    public void onSuccess(RespAssetListEntity response) {
                        loadingOnSuccess();
                        ArrayList<RespAssetListEntity.DataBean.ListBean> list = response.getData().getList();
                        // Without houses, the picker is not shown and item_id and asset_id keep
                        // their previous values.
                        if (list == null || list.size() == 0) {
                            showBaseToast("当前无房屋编号!");
                            return;
                        }
                        // The dialog has two linked wheels. pickPro lists the projects, and
                        // pickAsset lists the houses of whichever project pickPro currently shows.
                        GuardListChooseDialog dialog = GuardListChooseDialog.newInstance();
                        dialog.setmCallBak(new DialogCallBack() {
                            @Override
                            public void initView(View view) {
                                TextView tvCancel = view.findViewById(R.id.tv_dia_cancel);
                                TextView tvOk = view.findViewById(R.id.tv_dia_ok);
                                WheelView pickPro = view.findViewById(R.id.pick_pro);
                                WheelView pickAsset = view.findViewById(R.id.pick_asset);
                                if (list != null && list.size() > 0) {
                                    // The project wheel starts on the first project, so its houses
                                    // fill the second wheel at first. If that project has no
                                    // houses, pickAsset's data is not set here.
                                    pickPro.setData(list);
                                    ArrayList<RespAssetListEntity.DataBean.ListBean.AssetListBean> asset_list = list.get(0).getAsset_list();
                                    if (asset_list != null && asset_list.size() > 0) {
                                        pickAsset.setData(asset_list);
                                    }
                                } else {
                                    pickPro.setData(null);
                                    pickAsset.setData(null);
                                }
                                // Each time the project wheel settles on another project, the
                                // house wheel is reloaded with that project's houses, or emptied
                                // if it has none.
                                pickPro.setOnItemSelectedListener(new WheelView.OnItemSelectedListener<RespAssetListEntity.DataBean.ListBean>() {
                                    @Override
                                    public void onItemSelected(WheelView wheelView, RespAssetListEntity.DataBean.ListBean data, int i) {
                                        ArrayList<RespAssetListEntity.DataBean.ListBean.AssetListBean> asset_list = data.getAsset_list();
                                        if (asset_list != null && asset_list.size() > 0) {
                                            pickAsset.setData(asset_list);
                                        } else {
                                            pickAsset.setData(null);
                                        }
                                    }
                                });
                                pickAsset.setOnItemSelectedListener(new WheelView.OnItemSelectedListener<RespAssetListEntity.DataBean.ListBean.AssetListBean>() {
                                    @Override
                                    public void onItemSelected(WheelView wheelView, RespAssetListEntity.DataBean.ListBean.AssetListBean data, int i) {
                                    }
                                });

                                tvOk.setOnClickListener(new ViewOnClickListener() {
                                    @Override
                                    public void onSingleClick(View view) {
                                        dialog.dismiss();
                                        // Both positions are read from the wheels and used as
                                        // indexes into the fetched list. For example, current 1
                                        // and currentcell 2 pick
                                        // list.get(1).getAsset_list().get(2), whose asset_no is
                                        // shown and whose asset_id is stored.
                                        int current = pickPro.getCurrentItemPosition();
                                        int currentcell = pickAsset.getCurrentItemPosition();
                                        if (list != null && list.size() > 0) {
                                            RespAssetListEntity.DataBean.ListBean listBean = list.get(current);
                                            // item_id is set even when the project has no
                                            // houses.
                                            item_id = listBean.getItem_id();
                                            ArrayList<RespAssetListEntity.DataBean.ListBean.AssetListBean> asset_list = listBean.getAsset_list();
                                            if (asset_list != null && asset_list.size() > 0) {
                                                 // The house number shown is asset_no, but
                                                 // asset_id is what goes to the server.
                                                 tvProject.setText(asset_list.get(currentcell).getAsset_no());
                                                // 保存 id
                                                asset_id = asset_list.get(currentcell).getAsset_id();
                                            } else {
                                                // A project with no houses clears asset_id and the
                                                // shown number. Submit's check then stops the
                                                // request until a house is chosen.
                                                asset_id = null;
                                                tvProject.setText("");
                                            }
                                        }
                                    }
                                });
                                // Cancel only closes the dialog, so item_id, asset_id and
                                // tvProject keep whatever they held before it opened.
                                tvCancel.setOnClickListener(new ViewOnClickListener() {
                                    @Override
                                    public void onSingleClick(View view) {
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
            case R.id.tv_submit: //提交
                // The identity, name and ID number are trimmed, so input made only of spaces
                // counts as empty in the check below.
                String idenText = tvIdentity.getText().toString().trim();
                String name = edtName.getText().toString().trim();
                String card = edtCard.getText().toString().trim();
                //bind_type  认证类型  1业主 2亲属 其他为3
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(card) || TextUtils.isEmpty(idenText) ||
                        TextUtils.isEmpty(community_id) || TextUtils.isEmpty(item_id) || TextUtils.isEmpty(asset_id)) {
                    showBaseToast("请填写房屋认证信息!");
                    return;
                }
                String type = "";
                // The match is on the exact label text shown in tvIdentity. Any other non-empty
                // label, or a label whose wording differs from these two strings, becomes "3".
                if ("业主".equals(idenText)) {
                    type = "1";
                } else if ("亲属".equals(idenText)) {
                    type = "2";
                } else {
                    type = "3";
                }
                ReqHouseInfoEntity reqHouseInfoEntity = new ReqHouseInfoEntity();
                // The setters are chained, so each returns the entity. The request carries only
                // the estate, project, house, bind type, name and ID number. asset_type and the
                // phone are not included.
                reqHouseInfoEntity.setCommunity_id(community_id).setItem_id(item_id).setAsset_id(asset_id).
                        setBind_type(type).setName(name).setIdentity_no(card);
                LogUtils.error("===========" + GsonUtils.GsonString(reqHouseInfoEntity));
                // The loading dialog opened here is cleared by loadingOnSuccess in successVT when
                // the certification succeeds.
                loadingDialog();
                myHouseVTPresenter.housecertified(reqHouseInfoEntity);
                break;
        }
    }

    /**
     * MyHouseVTView requires this method. This screen takes no action on certification detail.
     */
    @Override
    public void successCerDetail(RespHouseCertifiedDetailEntity respHouseCertifiedDetailEntity) {

    }

    @Override
    public void successVT(RespFaseVerifyEntity respFaseVerifyEntity) {
        // 提交成功：刷新用户信息，提示快速验证或等待审核
        loadingOnSuccess();
        // The response data is captured here so the fast verify button, which runs later, can read
        // the bind id from it.
        RespFaseVerifyEntity.DataBean data = respFaseVerifyEntity.getData();
        // This reloads the user's login info as soon as the certification succeeds, before the
        // user answers the dialog. The reply is handled by successInfo.
        userInfoPresenter.loginInfo();
        TipsNewComDialog tipsNewComDialog = TipsNewComDialog.newInstance();
        tipsNewComDialog.setmCallBak(new DialogCallBack() {
            @Override
            public void initView(View view) {
                TextView tvContent = view.findViewById(R.id.tv_dia_content);
                TextView tvCancel = view.findViewById(R.id.tv_dia_cancel);
                TextView tvOk = view.findViewById(R.id.tv_dia_ok);
               // The message text comes from a string resource. Only the button labels are set in
               // code.
               tvContent.setText(R.string.string_tel_estate);
                tvOk.setText("快速验证");
                tvCancel.setText("等待审核");
                tvOk.setOnClickListener(new ViewOnClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        tipsNewComDialog.dismiss();
                        Intent intent = new Intent(mContext, FastVerifyActivity.class);
                        // The bind id for fast verification comes from the certification response,
                        // not from the item_id chosen on this screen.
                        intent.putExtra("BIND_ID", data.getBind_id());
                        startActivity(intent);
                        // The fast verify path starts FastVerifyActivity before calling
                        // finishActivity. The waiting path below skips the new screen and only
                        // calls finishActivity.
                        AppManager.getInstance().finishActivity();
                    }
                });
                tvCancel.setOnClickListener(new ViewOnClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        tipsNewComDialog.dismiss();
                        AppManager.getInstance().finishActivity();
                    }
                });
            }
        });
        tipsNewComDialog.show((FragmentActivity) mContext);
    }

    /**
     * UserInfoView requires this method. This screen does nothing with the string it receives.
     */
    @Override
    public void successView(String str) {

    }

    @Override
    public void successInfo(RespUserInfoEntity respUserInfoEntity) {
        // The user data is typed as Object, so it is turned back into a JSON string with GsonUtils
        // before being saved.
        Object data = respUserInfoEntity.getData();
        // The login info is saved only when GsonUtils.isEmpty reports data that is not empty, so
        // an empty reply leaves the cached login info unchanged. The two other arguments to
        // saveLoginInfo are passed as null.
        if (!GsonUtils.isEmpty(data)) {
            ConfigConstants.saveLoginInfo(GsonUtils.GsonString(data), null, null);
        }
    }

}
