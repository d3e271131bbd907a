/*
 * Lets a user certify a parking space (type "4") or a garage (type "6"), either by submitting the
 * form again for review or by going on to fast verification. On start it reads the type, bind
 * state and an id from the Intent, fills in the user's fields from the login info, and asks the
 * presenter for the existing certification detail. That detail fills the community, asset,
 * identity and record id. The community, project and identity pickers write their results into
 * fields that the submit handler reads. When bind state is "1" the pickers are locked and submit
 * opens FastVerifyActivity. Otherwise submit checks the fields, maps the identity to a bind type
 * and calls the presenter, whose success callback posts a refresh and offers fast verification or
 * waiting.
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
import com.app.longguan.property.entity.resp.house.RespFaseVerifyEntity;
import com.app.longguan.property.entity.resp.house.RespHouseCertifiedDetailEntity;
import com.app.longguan.property.transfer.contract.house.MyHouseVTContract;
import com.app.longguan.property.transfer.model.AssetCommunityModel;
import com.app.longguan.property.transfer.presenter.house.MyHouseVTPresenter;
import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;

/**
 * <p>Description: 车位认证 / 车库认证 </p>
 */
public class AddCarGPVerifyVTActivity extends BaseMvpActivity implements MyHouseVTContract.MyHouseVTView, View.OnClickListener {
    /**
     * Intent key for the type: "4" picks the parking-space titles and "6" the garage titles. The
     * value is also passed to getAssetList as a filter and decides which LiveDataBus key successVT
     * posts.
     */
    public static final String TOTAL_TYPE = "TOTAL_TYPE";
    /**
     * Used both to read the incoming id in initData and to hand an id to FastVerifyActivity, so
     * both screens share this key.
     */
    public static final String BIND_ID = "BIND_ID";
    private String total_type;
    /**
     * "1" locks the screen into fast-verify mode, and any other non-null value makes it an
     * editable resubmission. When it is null, the pickers stay open and the submit text is left as
     * the layout sets it.
     */
    private String bind_state;
    private TextView tvCarTitle, tvEstate, tvIdentity, tvReason, tvSubmit, tvProject;
    private EditText edtName, edtCard, edtTel;
    /**
     * The selected community, project (item) and asset ids are shared by the pickers,
     * successCerDetail and the submit check; all three must be non-empty before a normal submit
     * goes out.
     */
    private String community_id;
    private String assetPro_id;
    private String assetNum_id;
    /**
     * Record id from the certification detail, read only by the fast-verify branch of submit; it
     * stays null until successCerDetail runs.
     */
    private String id;

    @InjectPresenter
    MyHouseVTPresenter myHouseVTPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_car_verify_vt;
    }

    /**
     * Writes to tvCarTitle, tvReason and the edit texts, so initView must already have found those
     * views.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        total_type = getIntent().getStringExtra(TOTAL_TYPE);
        // A type other than "4" or "6" leaves the bar title and the section heading unchanged.
        if (!TextUtils.isEmpty(total_type)) {
            if ("4".equals(total_type)) {
                setBarTile("车位认证");
                tvCarTitle.setText("车位信息");
            } else if ("6".equals(total_type)) {
                setBarTile("车库认证");
                tvCarTitle.setText("车库信息");
            }
        }
        // Read with a literal key rather than a constant of this class.
        bind_state = getIntent().getStringExtra("BIND_STATE");
        if (bind_state != null) {
            switch (bind_state) {
                case "1":
                    // In fast-verify mode the rejection reason is hidden; in the other modes it is
                    // shown so successCerDetail's reason text is visible.
                    tvReason.setVisibility(View.GONE);
                    tvSubmit.setText("快速验证");
                    break;
                default:
                    tvSubmit.setText("提交审核");
                    tvReason.setVisibility(View.VISIBLE);
                    break;

            }
        }

        // The login info is used for the phone in every case, but name and ID card are only
        // prefilled and locked for a real-name user; other users type them and submit reads them
        // back.
        RespLoginInfoEntity.DataBean.UserInfoBean userInfoBean = LoginInfoUtils.getLoginInfo();
        if (LoginInfoUtils.isRealName()) {
            edtName.setEnabled(false);
            edtCard.setEnabled(false);
            edtName.setText(userInfoBean.getReal_name());
            edtCard.setText(userInfoBean.getIdentity_no());
        }
        // The phone field is always locked and is never sent in the request.
        edtTel.setEnabled(false);
        edtTel.setText(userInfoBean.getPhone());
        // The incoming id is parked in assetPro_id only to make the detail request;
        // successCerDetail then replaces it with the project item id.
        assetPro_id = getIntent().getStringExtra(BIND_ID);
        // This loading dialog is closed by loadingOnSuccess in successCerDetail.
        loadingDialog();
        myHouseVTPresenter.housecertifieddetail(assetPro_id);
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
        tvReason = findViewById(R.id.tv_reason);
        setBarLeftImage(view -> finish());
        tvEstate.setOnClickListener(this);
        tvProject.setOnClickListener(this);
        tvIdentity.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    /**
     * Each picker is skipped in fast-verify mode; the chosen values are kept in fields and only
     * combined when submit is tapped.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_estate://选择小区
                // Returns before showing a loading dialog or sending a request, so the pickers
                // cannot change what successCerDetail filled in.
                if (bind_state != null && "1".equals(bind_state)) {
                    return;
                }
                loadingDialog();
                // The community list is fetched again on every tap, with the fixed arguments "1"
                // and "0".
                AssetCommunityModel.getcommunity("1", "0", new ResultCallBack<RespCommunityListEntity>() {
                    @Override
                    public void onSuccess(RespCommunityListEntity respEntity) {
                        loadingOnSuccess();
                        RespCommunityListEntity.DataBean dataBean = respEntity.getData();
                        ArrayList<RespCommunityListEntity.DataBean.ListBean> list = dataBean.getList();
                        // With an empty or null list the loading dialog is already closed and only
                        // a toast appears, so nothing changes.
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
                                        RespCommunityListEntity.DataBean.ListBean chooseDataBean = estateChooseDialog.getChooseDataBean();
                                        tvEstate.setText(chooseDataBean.getName());
                                        // Choosing a different community clears the project and
                                        // asset so that a project from the old community can't be
                                        // submitted. For example, with community A and a project
                                        // chosen, picking B leaves assetPro_id and assetNum_id
                                        // null and the label blank, so submit fails its check
                                        // until a project is picked again. Picking A again keeps
                                        // the selection.
                                        if (!TextUtils.equals(community_id, chooseDataBean.getId())) {
                                            assetPro_id = null;
                                            assetNum_id = null;
                                            tvProject.setText("");
                                        }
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
            case R.id.tv_project://选择项目
                if (bind_state != null && "1".equals(bind_state)) {
                    return;
                }
                // The project list is scoped to a community, so the request needs community_id
                // first.
                if (TextUtils.isEmpty(community_id)) {
                    showBaseToast("请选择小区!");
                    return;
                }
                loadingDialog();
                // total_type limits the list to parking spaces or garages.
                AssetCommunityModel.getAssetList(community_id, total_type, new ResultCallBack<RespAssetListEntity>() {
                    @Override
                    public void onSuccess(RespAssetListEntity respEntity) {
                        loadingOnSuccess();
                        RespAssetListEntity.DataBean dataBean = respEntity.getData();
                        ArrayList<RespAssetListEntity.DataBean.ListBean> list = dataBean.getList();
                        if (list == null || list.size() == 0) {
                            showBaseToast("当前无房屋编号!");
                            return;
                        }
                        GuardListChooseDialog guardListChooseDialog = GuardListChooseDialog.newInstance();
                        guardListChooseDialog.setmCallBak(new DialogCallBack() {
                            @Override
                            public void initView(View v) {
                                TextView tvDiaCancel = v.findViewById(R.id.tv_dia_cancel);
                                TextView tvDiaOk = v.findViewById(R.id.tv_dia_ok);
                                WheelView pickPro = v.findViewById(R.id.pick_pro);
                                WheelView pickAsset = v.findViewById(R.id.pick_asset);
                                // The asset wheel starts with the first project's assets, to match
                                // the project wheel's first item.
                                if (list != null && list.size() > 0) {
                                    pickPro.setData(list);
                                    ArrayList<RespAssetListEntity.DataBean.ListBean.AssetListBean> asset_list = list.get(0).getAsset_list();
                                    if (asset_list != null && asset_list.size() > 0) {
                                        pickAsset.setData(asset_list);
                                    }
                                } else {
                                    pickPro.setData(null);
                                    pickAsset.setData(null);
                                }
                                // Moving the project wheel reloads the asset wheel with that
                                // project's assets. A null list reaches the else branch and is
                                // passed to setData as it is.
                                pickPro.setOnItemSelectedListener(new WheelView.OnItemSelectedListener<RespAssetListEntity.DataBean.ListBean>() {

                                    @Override
                                    public void onItemSelected(WheelView wheel, RespAssetListEntity.DataBean.ListBean data, int position) {
                                        ArrayList<RespAssetListEntity.DataBean.ListBean.AssetListBean> asset_list = data.getAsset_list();

                                        if (asset_list != null && asset_list.size() <= 0) {
                                            pickAsset.setData(null);
                                        } else {
                                            pickAsset.setData(asset_list);
                                        }
                                    }
                                });

                                // Left empty, because the chosen asset is read from the wheel
                                // position when OK is tapped.
                                pickAsset.setOnItemSelectedListener(new WheelView.OnItemSelectedListener<RespAssetListEntity.DataBean.ListBean.AssetListBean>() {
                                    @Override
                                    public void onItemSelected(WheelView wheel, RespAssetListEntity.DataBean.ListBean.AssetListBean data, int position) {

                                    }
                                });
                                tvDiaOk.setOnClickListener(new ViewOnClickListener() {
                                    @Override
                                    public void onSingleClick(View v) {
                                        guardListChooseDialog.dismiss();
                                        // Both positions are read at confirm time. For example,
                                        // project position 1 and asset position 2 give
                                        // list.get(1).getAsset_list().get(2), which supplies both
                                        // the label and assetNum_id.
                                        int projectPosition = pickPro.getCurrentItemPosition();
                                        int assetPosition = pickAsset.getCurrentItemPosition();
                                        if (list != null && list.size() > 0) {
                                            RespAssetListEntity.DataBean.ListBean listBean = list.get(projectPosition);
                                            // The project id is taken even when that project has
                                            // no assets; assetNum_id and the label are then
                                            // cleared.
                                            assetPro_id = listBean.getItem_id();
                                            ArrayList<RespAssetListEntity.DataBean.ListBean.AssetListBean> asset_list = listBean.getAsset_list();
                                            if (asset_list != null && asset_list.size() > 0) {
                                                tvProject.setText(asset_list.get(assetPosition).getAsset_no());
                                                assetNum_id = asset_list.get(assetPosition).getAsset_id();
                                            } else {
                                                assetNum_id = null;
                                                tvProject.setText("");
                                            }
                                        }
                                    }
                                });

                                tvDiaCancel.setOnClickListener(new ViewOnClickListener() {
                                    @Override
                                    public void onSingleClick(View v) {
                                        guardListChooseDialog.dismiss();
                                    }
                                });

                            }
                        });
                        guardListChooseDialog.show((FragmentActivity) mContext);
                    }

                    @Override
                    public void onError(String msg) {
                        LoadingFail(msg);
                    }
                });

                break;
            // Only the display text is set here; submit turns the text into a bind type.
            case R.id.tv_identity://选择身份
                if (bind_state != null && "1".equals(bind_state)) {
                    return;
                }
                IdentityChooseDialog identityChooseDialog = IdentityChooseDialog.newInstance();
                identityChooseDialog.setmCallBak(new DialogCallBack() {
                    @Override
                    public void initView(View v) {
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
            case R.id.tv_submit:
                // Fast-verify mode skips the check and passes the detail's record id, then closes
                // this screen through AppManager.
                if (bind_state != null && "1".equals(bind_state)) {
                    Intent intent = new Intent(mContext, FastVerifyActivity.class);
                    intent.putExtra(BIND_ID, id);
                    startActivity(intent);
                    AppManager.getInstance().finishActivity();
                    return;
                }
                String identity = tvIdentity.getText().toString().trim();
                String card = edtCard.getText().toString().trim();
                String name = edtName.getText().toString().trim();
                // All six values must be non-empty. The trimmed name and card are checked, so
                // input made only of spaces counts as empty.
                if (TextUtils.isEmpty(community_id) || TextUtils.isEmpty(assetPro_id) || TextUtils.isEmpty(assetNum_id) || TextUtils.isEmpty(identity) || TextUtils.isEmpty(name) || TextUtils.isEmpty(card)) {
                    showBaseToast("请填写完成用户信息!");
                    return;
                }
                // "业主" maps to 1 and "亲属" to 2; any other text, including "租客", maps to 3. This
                // reverses the mapping in successCerDetail.
                String bind_type;
                if ("业主".equals(identity)) {
                    bind_type = "1";
                } else if ("亲属".equals(identity)) {
                    bind_type = "2";
                } else {
                    bind_type = "3";
                }
                // The loading dialog is closed by loadingOnSuccess in successVT.
                loadingDialog();
                ReqHouseInfoEntity reqHouseInfoEntity = new ReqHouseInfoEntity();
                reqHouseInfoEntity.setCommunity_id(community_id).setItem_id(assetPro_id).setAsset_id(assetNum_id).
                        setBind_type(bind_type).setName(name).setIdentity_no(card);
                myHouseVTPresenter.housecertified(reqHouseInfoEntity);
                break;

            default:
                break;
        }
    }

    @Override
    public void successVT(RespFaseVerifyEntity respEntity) {
        loadingOnSuccess();
        if (!TextUtils.isEmpty(total_type)) {
            if ("4".equals(total_type)) {
                // Posts 1 on the key that matches the type, so observers of that key can refresh.
                LiveDataBus.get().with("LV_PARKLOT_REFRESH").postValue(1);
            } else if ("6".equals(total_type)) {
                LiveDataBus.get().with("LV_GARAGE_REFRESH").postValue(1);
            }

        }
        // The response's bind id is the one handed to fast verification here, not the id field
        // filled by successCerDetail.
        RespFaseVerifyEntity.DataBean data = respEntity.getData();
        TipsNewComDialog tipsNewComDialog = TipsNewComDialog.newInstance();
        tipsNewComDialog.setmCallBak(new DialogCallBack() {
            @Override
            public void initView(View v) {
                TextView tvDiaContent = v.findViewById(R.id.tv_dia_content);
                TextView tvDiaCancel = v.findViewById(R.id.tv_dia_cancel);
                TextView tvDiaOk = v.findViewById(R.id.tv_dia_ok);
                // The content text comes from a string resource chosen by type; for any other type
                // the layout's text stays.
                if (!TextUtils.isEmpty(total_type)) {
                    if ("4".equals(total_type)) {
                        tvDiaContent.setText(R.string.string_tel_paringLot);
                    } else if ("6".equals(total_type)) {
                        tvDiaContent.setText(R.string.string_tel_garage);
                    }
                }
                tvDiaOk.setText("快速验证");
                tvDiaCancel.setText("等待审核");
                // Either button closes this screen through AppManager; only OK opens fast
                // verification first.
                tvDiaOk.setOnClickListener(new ViewOnClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        tipsNewComDialog.dismiss();
                        Intent intent = new Intent(mContext, FastVerifyActivity.class);
                        intent.putExtra(BIND_ID, data.getBind_id());
                        startActivity(intent);
                        AppManager.getInstance().finishActivity();
                    }
                });
                tvDiaCancel.setOnClickListener(new ViewOnClickListener() {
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
     * Fills in the form from the existing certification and sets the three selection ids and the
     * record id that submit relies on.
     */
    @Override
    public void successCerDetail(RespHouseCertifiedDetailEntity respEntity) {
        loadingOnSuccess();
        RespHouseCertifiedDetailEntity.DataBean data = respEntity.getData();
        // The reason is always set, but it is only visible when initData made tvReason visible.
        tvReason.setText(data.getReason());
        tvEstate.setText(data.getCommunity_name());
        community_id = data.getCommunity_id();
        tvProject.setText(data.getAsset_no());
        assetPro_id = data.getItem_id();
        assetNum_id = data.getAsset_id();
        id = data.getId();
        // Converts the stored bind type back into the identity text that submit maps again; any
        // other value leaves tvIdentity as it was.
        String bind_type = data.getBind_type();
        switch (bind_type) {
            case "1":
                tvIdentity.setText("业主");
                break;
            case "2":
                tvIdentity.setText("亲属");
                break;
            case "3":
                tvIdentity.setText("租客");
                break;
            default:
                break;
        }
    }
}
