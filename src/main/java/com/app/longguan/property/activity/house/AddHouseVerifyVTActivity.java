/*
 * Runs a house certification form: it fills the user's own details from the login info, asks the
 * presenter for the certification detail of the bind id passed in, and lets the user pick a
 * community, an asset type, a project with one of its assets, and an identity through dialogs. The
 * bind state extra decides the mode: with "1" every picker is locked and the submit button leads
 * to FastVerifyActivity, otherwise the form is validated and sent for review through the
 * presenter. The choices live in shared fields (community_id, asset_type, bind_id, asset_id, id)
 * that successCerDetail and the dialogs overwrite and submit reads back. Choices depend on each
 * other in order: the asset type list uses community_id, and the project list needs both
 * community_id and asset_type.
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
import com.app.longguan.property.entity.resp.house.RespFaseVerifyEntity;
import com.app.longguan.property.entity.resp.house.RespHouseCertifiedDetailEntity;
import com.app.longguan.property.transfer.contract.house.MyHouseVTContract;
import com.app.longguan.property.transfer.model.AssetCommunityModel;
import com.app.longguan.property.transfer.presenter.house.MyHouseVTPresenter;
import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;

/**
 * 添加房屋认证
 */
public class AddHouseVerifyVTActivity extends BaseMvpActivity implements MyHouseVTContract.MyHouseVTView, View.OnClickListener {

    /**
     * Intent extra key for the id used to request the certification detail; the same key also
     * carries the record id to FastVerifyActivity.
     */
    public static final String BIND_ID = "BIND_ID";
    /**
     * Intent extra key for the bind state; the value "1" puts the form into the locked fast-verify
     * mode.
     */
    public static final String BIND_STATE = "BIND_STATE";
    @InjectPresenter
    MyHouseVTPresenter myHouseVTPresenter;

    private TextView tvEstate;
    private TextView tvProjectType;
    private EditText edtName;
    private EditText edtCard;
    private TextView tvIdentity;
    private EditText edtTel;
    private TextView tvSubmit;
    private TextView tvProject;
    private TextView tvReason;

    /**
     * Copy of the BIND_STATE extra; when it is null the submit label and reason row stay as the
     * layout sets them.
     */
    private String bind_state;
    /**
     * Starts as the BIND_ID extra for the detail request, is then replaced by the item id from the
     * detail or the project picker, is sent as the item id on submit, and is cleared when the
     * community changes.
     */
    private String bind_id;
    /**
     * Chosen or loaded community id; the estate dialog compares against it to tell whether the
     * community really changed.
     */
    private String community_id;
    /**
     * Chosen or loaded asset type id; together with community_id it is required before the project
     * list can be fetched.
     */
    private String asset_type;
    /**
     * Asset id of the chosen house; the text shown is its asset_no.
     */
    private String asset_id;
    /**
     * Certification record id from the detail response; this, not bind_id, is what
     * FastVerifyActivity receives, so it stays null until the detail arrives.
     */
    private String id;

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
        tvReason = findViewById(R.id.tv_reason);

        setBarTile("房屋认证");
        setBarLeftImage(v -> finish());
        tvEstate.setOnClickListener(this);
        tvProjectType.setOnClickListener(this);
        tvIdentity.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        tvProject.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        /**
         *  初始化用户信息
         */
        RespLoginInfoEntity.DataBean.UserInfoBean loginInfo = LoginInfoUtils.getLoginInfo();
        // A real-name verified user cannot edit name or ID number, which come from the login info;
        // the phone field is locked to the login number in every case.
        if (LoginInfoUtils.isRealName()) {
            edtName.setEnabled(false);
            edtCard.setEnabled(false);
            edtName.setText(loginInfo.getReal_name());
            edtCard.setText(loginInfo.getIdentity_no());
        }
        edtTel.setEnabled(false);
        edtTel.setText(loginInfo.getPhone());
        bind_id = getIntent().getStringExtra(BIND_ID);
        bind_state = getIntent().getStringExtra(BIND_STATE);
        // Only "1" selects fast-verify mode; any other non-null state shows the review button and
        // the reason row.
        if (bind_state != null) {
            switch (bind_state) {
                case "1":
                    tvReason.setVisibility(View.GONE);
                    tvSubmit.setText("快速验证");
                    break;
                default:
                    tvSubmit.setText("提交审核");
                    tvReason.setVisibility(View.VISIBLE);
                    break;
            }
        }
        // The detail is requested in every mode, even without a BIND_ID extra; successCerDetail
        // closes the spinner opened here.
        loadingDialog();
        myHouseVTPresenter.housecertifieddetail(bind_id);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_estate: {
                // In fast-verify mode the loaded house must not change, so this picker and the
                // ones below return without doing anything.
                if (bind_state != null && ("1").equals(bind_state)) {
                    return;
                }
                loadingDialog();
                // Fetches the community list with fixed arguments and opens the chooser only when
                // the list is non-empty; otherwise a toast reports that there is nothing to pick.
                AssetCommunityModel.getcommunity("1", "0", new ResultCallBack<RespCommunityListEntity>() {
                    @Override
                    public void onSuccess(RespCommunityListEntity entity) {
                        loadingOnSuccess();
                        ArrayList<RespCommunityListEntity.DataBean.ListBean> list = entity.getData().getList();
                        if (list != null && list.size() != 0) {
                            EstateChooseDialog estateChooseDialog = EstateChooseDialog.newInstance(list);
                            estateChooseDialog.setmCallBak(new DialogCallBack() {
                                @Override
                                public void initView(View view) {
                                    estateChooseDialog.tvDiaOk.setOnClickListener(new ViewOnClickListener() {
                                        @Override
                                        public void onSingleClick(View v) {
                                            estateChooseDialog.dismiss();
                                            RespCommunityListEntity.DataBean.ListBean chooseDataBean = estateChooseDialog.getChooseDataBean();
                                            tvEstate.setText(chooseDataBean.getName());
                                            // A different community invalidates the type, project
                                            // and asset picked under the old one: with
                                            // community_id "A", choosing "B" clears them, while
                                            // choosing "A" again keeps them. A null community_id
                                            // counts as different unless the new id is null too.
                                            if (!TextUtils.equals(community_id, chooseDataBean.getId())) {
                                                asset_type = null;
                                                bind_id = null;
                                                asset_id = null;
                                                tvProjectType.setText("");
                                                tvProject.setText("");
                                            }
                                            community_id = chooseDataBean.getId();
                                        }
                                    });
                                }
                            });
                            estateChooseDialog.show((FragmentActivity) mContext);
                        } else {
                            showBaseToast("当前无小区选择!");
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        LoadingFail(errorMsg);
                    }
                });
                break;
            }
            case R.id.tv_project_type: {
                if (bind_state != null && ("1").equals(bind_state)) {
                    return;
                }
                loadingDialog();
                // Types are listed for the current community_id, which is still null if neither a
                // pick nor the detail has set it.
                AssetCommunityModel.getItemtype(community_id, new ResultCallBack<RespGetItemEntity>() {
                    @Override
                    public void onSuccess(RespGetItemEntity entity) {
                        loadingOnSuccess();
                        ArrayList<RespGetItemEntity.DataBean.ListBean> list = entity.getData().getList();
                        if (list != null && list.size() != 0) {
                            AssetProChooseDialog assetProChooseDialog = AssetProChooseDialog.newInstance(list);
                            assetProChooseDialog.setmCallBak(new DialogCallBack() {
                                @Override
                                public void initView(View view) {
                                    assetProChooseDialog.tvDiaOk.setOnClickListener(new ViewOnClickListener() {
                                        @Override
                                        public void onSingleClick(View v) {
                                            assetProChooseDialog.dismiss();
                                            RespGetItemEntity.DataBean.ListBean chooseDataBean = assetProChooseDialog.getChooseDataBean();
                                            tvProjectType.setText(chooseDataBean.getName());
                                            // Changing the type keeps the project and asset
                                            // already shown; only a community change clears them.
                                            asset_type = chooseDataBean.getId();
                                        }
                                    });
                                }
                            });
                            assetProChooseDialog.show((FragmentActivity) mContext);
                        } else {
                            showBaseToast("当前小区无资产项目!");
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        LoadingFail(errorMsg);
                    }
                });
                break;
            }
            case R.id.tv_identity: {
                if (bind_state != null && ("1").equals(bind_state)) {
                    return;
                }
                IdentityChooseDialog identityChooseDialog = IdentityChooseDialog.newInstance();
                identityChooseDialog.setmCallBak(new DialogCallBack() {
                    @Override
                    public void initView(View view) {
                        identityChooseDialog.tvDiaOk.setOnClickListener(new ViewOnClickListener() {
                            @Override
                            public void onSingleClick(View v) {
                                // The label stored here is mapped back to a bind type number on
                                // submit.
                                String chooseItem = identityChooseDialog.getChooseItem();
                                tvIdentity.setText(chooseItem);
                                identityChooseDialog.dismiss();
                            }
                        });
                    }
                });
                identityChooseDialog.show((FragmentActivity) mContext);
                break;
            }
            case R.id.tv_project: {
                if (bind_state != null && ("1").equals(bind_state)) {
                    return;
                }
                // Both ids are checked before any request, since the project list is looked up by
                // community and type together.
                if (TextUtils.isEmpty(community_id) || TextUtils.isEmpty(asset_type)) {
                    showBaseToast("请选择小区或资产类型!");
                    return;
                }
                AssetCommunityModel.getAssetList(community_id, asset_type, new ResultCallBack<RespAssetListEntity>() {
                    @Override
                    public void onSuccess(RespAssetListEntity entity) {
                        loadingOnSuccess();
                        ArrayList<RespAssetListEntity.DataBean.ListBean> list = entity.getData().getList();
                        if (list != null && list.size() != 0) {
                            GuardListChooseDialog dialog = GuardListChooseDialog.newInstance();
                            dialog.setmCallBak(new DialogCallBack() {
                                @Override
                                public void initView(View view) {
                                    TextView cancle = view.findViewById(R.id.tv_dia_cancel);
                                    TextView tvOk = view.findViewById(R.id.tv_dia_ok);
                                    WheelView pickPro = view.findViewById(R.id.pick_pro);
                                    WheelView pickAsset = view.findViewById(R.id.pick_asset);
                                    // The first wheel lists projects and the second starts with
                                    // the assets of the first project; if that project has no
                                    // assets, the second wheel gets no data here.
                                    if (list != null && list.size() > 0) {
                                        pickPro.setData(list);
                                        RespAssetListEntity.DataBean.ListBean listBean = list.get(0);
                                        ArrayList<RespAssetListEntity.DataBean.ListBean.AssetListBean> asset_list = listBean.getAsset_list();
                                        listBean.getAsset_list();
                                        if (asset_list != null && asset_list.size() > 0) {
                                            pickAsset.setData(asset_list);
                                        }
                                    } else {
                                        pickPro.setData(null);
                                        pickAsset.setData(null);
                                    }
                                    // Scrolling the project wheel reloads the asset wheel with
                                    // that project's assets, or empties it when there are none.
                                    pickPro.setOnItemSelectedListener(new WheelView.OnItemSelectedListener<RespAssetListEntity.DataBean.ListBean>() {
                                        @Override
                                        public void onItemSelected(WheelView wheelView, RespAssetListEntity.DataBean.ListBean data, int position) {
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
                                        public void onItemSelected(WheelView wheelView, RespAssetListEntity.DataBean.ListBean.AssetListBean data, int position) {

                                        }
                                    });
                                    tvOk.setOnClickListener(new ViewOnClickListener() {
                                        @Override
                                        public void onSingleClick(View v) {
                                            dialog.dismiss();
                                            // Both positions are read at confirm time: project
                                            // position 1 with asset position 2 sets bind_id to
                                            // list[1]'s item id and asset_id to the id of
                                            // list[1]'s third asset.
                                            int currentItemPosition = pickPro.getCurrentItemPosition();
                                            int currentSelectPosition = pickAsset.getCurrentItemPosition();
                                            if (list != null && list.size() > 0) {
                                                RespAssetListEntity.DataBean.ListBean listBean = list.get(currentItemPosition);
                                                // The project's item id is stored even when it has
                                                // no assets, yet submit still fails because asset_id
                                                // is then cleared.
                                                bind_id = listBean.getItem_id();
                                                ArrayList<RespAssetListEntity.DataBean.ListBean.AssetListBean> asset_list = listBean.getAsset_list();
                                                // If the chosen project has no assets, the displayed
                                                // number and asset_id are cleared.
                                                if (asset_list != null && asset_list.size() > 0) {
                                                    tvProject.setText(asset_list.get(currentSelectPosition).getAsset_no());
                                                    asset_id = asset_list.get(currentSelectPosition).getAsset_id();
                                                } else {
                                                    asset_id = null;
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
                        } else {
                            showBaseToast("当前无房屋编号!");
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        LoadingFail(errorMsg);
                    }
                });
                break;
            }
            case R.id.tv_submit: {
                // Fast-verify submit skips all validation and hands over the record id loaded from
                // the detail, then calls AppManager's finishActivity.
                if (bind_state != null && ("1").equals(bind_state)) {
                    //快速验证
                    Intent intent = new Intent(mContext, FastVerifyActivity.class);
                    intent.putExtra(BIND_ID, id);
                    startActivity(intent);
                    AppManager.getInstance().finishActivity();
                    return;
                }
                String bind_type = "1";

                String identity = tvIdentity.getText().toString().trim();
                String name = edtName.getText().toString().trim();
                String card = edtCard.getText().toString().trim();
                // All six values must be non-empty after trimming; community_id, bind_id and
                // asset_id come from the pickers or the loaded detail, not from text fields.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(card) || TextUtils.isEmpty(identity)
                        || TextUtils.isEmpty(community_id) || TextUtils.isEmpty(bind_id) || TextUtils.isEmpty(asset_id)) {
                    showBaseToast("请填写房屋认证信息!");
                    return;
                }
                // Maps the identity label to bind_type: 业主 gives "1", 亲属 gives "2", and any other
                // label gives "3"; successCerDetail performs the reverse mapping.
                if ("业主".equals(identity)) {
                    bind_type = "1";
                } else if ("亲属".equals(identity)) {
                    bind_type = "2";
                } else {
                    bind_type = "3";
                }
                // The request's item id is bind_id, so the project pick or the loaded detail
                // decides which item is certified.
                ReqHouseInfoEntity reqHouseInfoEntity = new ReqHouseInfoEntity();
                reqHouseInfoEntity.setCommunity_id(community_id)
                        .setItem_id(bind_id)
                        .setAsset_id(asset_id)
                        .setBind_type(bind_type)
                        .setName(name)
                        .setIdentity_no(card);
                // Logs the whole request as JSON before sending it.
                LogUtils.error("===========" + GsonUtils.GsonString(reqHouseInfoEntity));
                loadingDialog();
                myHouseVTPresenter.housecertified(reqHouseInfoEntity);
                break;
            }
        }
    }

    @Override
    public void successVT(RespFaseVerifyEntity entity) {
        loadingOnSuccess();
        TipsNewComDialog tipsNewComDialog = TipsNewComDialog.newInstance();
        tipsNewComDialog.setmCallBak(new DialogCallBack() {
            @Override
            public void initView(View view) {
                TextView tvContent = view.findViewById(R.id.tv_dia_content);
                TextView tvCancel = view.findViewById(R.id.tv_dia_cancel);
                TextView tvOk = view.findViewById(R.id.tv_dia_ok);
                tvContent.setText(R.string.string_tel_estate);
                tvOk.setText("快速验证");
                tvCancel.setText("等待审核");
                tvOk.setOnClickListener(new ViewOnClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        tipsNewComDialog.dismiss();
                        Intent intent = new Intent(mContext, FastVerifyActivity.class);
                        intent.putExtra(BIND_ID, id);
                        startActivity(intent);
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

    @Override
    public void successCerDetail(RespHouseCertifiedDetailEntity entity) {
        loadingOnSuccess();
        RespHouseCertifiedDetailEntity.DataBean data = entity.getData();

        community_id = data.getCommunity_id();
        tvEstate.setText(data.getCommunity_name());
        tvReason.setText(data.getReason());
        asset_type = data.getItem_type_id();
        asset_id = data.getAsset_id();
        tvProject.setText(data.getAsset_no());
        bind_id = data.getItem_id();
        id = data.getId();
        // Item type ids "1", "2", "3" and "5" get their own labels, and any other id shows the
        // fallback label.
        switch (data.getItem_type_id()) {
            case "1":
                tvProjectType.setText("住宅");
                break;
            case "2":
                tvProjectType.setText("商铺");
                break;
            case "3":
                tvProjectType.setText("写字楼");
                break;
            case "5":
                tvProjectType.setText("储藏间");
                break;
            default:
                tvProjectType.setText("其它");
                break;
        }
        // Bind types "1" to "3" map back to the identity labels that submit understands; other
        // values leave the identity text unchanged.
        switch (data.getBind_type()) {
            case "1":
                tvIdentity.setText("业主");
                break;
            case "2":
                tvIdentity.setText("亲属");
                break;
            case "3":
                tvIdentity.setText("租客");
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_house_verify_vt;
    }
}
