/*
 * A screen for resubmitting a vehicle certification. It loads an earlier record by the id from the
 * intent and prefills community, parking lot, plate and the rejection reason from it. Name and ID
 * number come from the login info and are locked when the user is real-name verified, and the
 * phone is always locked. The community and parking lot pickers follow the same rules as the add
 * screen. The popup keyboard mirrors every plate change into edtCarNumber, and submit reads that
 * field together with name and ID number into a ReqVTManageEntity. On success a dialog offers to
 * close the screen or to stay on it.
 */
package com.app.longguan.property.activity.car;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.app.longguan.baselibrary.AppManager;
import com.app.longguan.baselibrary.dialog.DialogCallBack;
import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.property.LoginInfoUtils;
import com.app.longguan.property.R;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.base.basemvp.InjectPresenter;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.dialog.AssetProChooseDialog;
import com.app.longguan.property.dialog.EstateChooseDialog;
import com.app.longguan.property.dialog.TipsNewComDialog;
import com.app.longguan.property.entity.req.car.ReqVTManageEntity;
import com.app.longguan.property.entity.resp.RespCommunityListEntity;
import com.app.longguan.property.entity.resp.RespGetItemEntity;
import com.app.longguan.property.entity.resp.RespLoginInfoEntity;
import com.app.longguan.property.entity.resp.car.RespCarCertifiedDetailEntity;
import com.app.longguan.property.entity.resp.car.RespCarCertifiedListEntity;
import com.app.longguan.property.entity.resp.car.RespCarGarageEntity;
import com.app.longguan.property.entity.resp.car.RespVTCarListEntity;
import com.app.longguan.property.transfer.contract.car.CarManageVtContract;
import com.app.longguan.property.transfer.model.AssetCommunityModel;
import com.app.longguan.property.transfer.presenter.car.CarManageVtPresenter;
import com.app.longguan.property.view.car.OnInputChangedListener;
import com.app.longguan.property.view.car.PopupKeyboard;
import com.app.longguan.property.view.car.view.InputView;

import java.util.ArrayList;

public class AddCarVehicleVerifyVTActivity extends BaseMvpActivity implements CarManageVtContract.CarManageVtView, View.OnClickListener {
    /**
     * Filled first from the loaded record, then replaced by the parking lot dialog. Confirming a
     * different community resets it to null.
     */
    private String parkinglot_id;
    /**
     * Filled first from the loaded record, then by the community dialog.
     */
    private String community_id;
    private TextView tvEstate;
    private TextView tvProject;
    private TextView tvSubmit;
    private InputView inPutview;
    /**
     * Holds the plate text that submit reads. The keyboard callbacks and the loaded record both
     * write it.
     */
    private EditText edtCarNumber;
    private EditText edtName;
    private EditText edtCard;
    private EditText edtTel;

    public static final String TOTAL_TYPE = "TOTAL_TYPE";
    private String total_type;

    private CheckBox cbType;
    private PopupKeyboard mPopupKeyboard;
    /**
     * Id of the record to load, taken from the intent extra ID.
     */
    private String id;
    public static final String ID = "ID";

    @InjectPresenter
    CarManageVtPresenter carManageVtPresenter;

    private TextView tvReason;

    @Override
    public void initData(Bundle savedInstanceState) {
        total_type = getIntent().getStringExtra(TOTAL_TYPE);
        RespLoginInfoEntity.DataBean.UserInfoBean userInfoBean = LoginInfoUtils.getLoginInfo();
        // A real-name verified user cannot edit name or ID number, which are filled from the login
        // info. Other users type both by hand, and submit rejects either one when empty.
        if (LoginInfoUtils.isRealName()) {
            edtName.setEnabled(false);
            edtCard.setEnabled(false);
            edtName.setText(userInfoBean.getReal_name());
            edtCard.setText(userInfoBean.getIdentity_no());

        }
        // The phone is shown but locked for every user, and it is not part of the submit request.
        edtTel.setEnabled(false);
        edtTel.setText(userInfoBean.getPhone());


        id = getIntent().getStringExtra(ID);
        // The loading dialog is closed by loadingOnSuccess in successcertifieddetail.
        loadingDialog();
        carManageVtPresenter.vehiclecertifieddetail(id);
    }

    @Override
    protected void initView() {
        tvEstate = findViewById(R.id.tv_estate);
        tvProject = findViewById(R.id.tv_project);
        edtCarNumber = findViewById(R.id.edt_car_number);
        edtName = findViewById(R.id.edt_name);
        edtCard = findViewById(R.id.edt_card);
        edtTel = findViewById(R.id.edt_tel);
        tvSubmit = findViewById(R.id.tv_submit);
        tvReason = findViewById(R.id.tv_reason);
        cbType = findViewById(R.id.cb_type);
        inPutview = findViewById(R.id.in_putview);

        setBarTile("车辆认证");
        setBarLeftImage(v -> finish());
        tvSubmit.setOnClickListener(this);
        tvEstate.setOnClickListener(this);
        tvProject.setOnClickListener(this);


        // Checked shows the eighth plate cell, and unchecked hides it.
        cbType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    inPutview.set8thVisibility(true);
                } else {
                    inPutview.set8thVisibility(false);
                }
            }
        });
        inPutview.set8thVisibility(false);

        mPopupKeyboard = new PopupKeyboard(this);
        // The keyboard is attached to the input view only. The edtCarNumber text field follows
        // the keyboard input through the listener below.
        mPopupKeyboard.attach(inPutview, this);
        mPopupKeyboard.getKeyboardEngine().setHideOKKey(false);
        mPopupKeyboard.getController().addOnInputChangedListener(new OnInputChangedListener() {
            @Override
            public void onChanged(String number, boolean isCompleted) {
                // Every change is copied, complete or not. Example: after three characters the
                // field holds those three, and submit only checks that the field is not empty.
                edtCarNumber.setText(number);
                if (isCompleted) {
                    mPopupKeyboard.dismiss(AddCarVehicleVerifyVTActivity.this);

                }
            }

            @Override
            public void onCompleted(String number, boolean isAutoCompleted) {
                // Nothing is written to edtCarNumber here, so the field keeps whatever onChanged
                // last wrote.
                mPopupKeyboard.dismiss(AddCarVehicleVerifyVTActivity.this);
                System.out.println("车牌输入结果" + number);
            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The flow matches the add screen: a fresh community list on every tap, confirmed
            // through the dialog's OK button.
            case R.id.tv_estate:
                loadingDialog();
                AssetCommunityModel.getcommunity("1","0", new ResultCallBack<RespCommunityListEntity>() {
                    @Override
                    public void onSuccess(RespCommunityListEntity entity) {
                        loadingOnSuccess();
                        ArrayList<RespCommunityListEntity.DataBean.ListBean> list = entity.getData().getList();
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
                                    public void onSingleClick(View v) {
                                        estateChooseDialog.dismiss();
                                        RespCommunityListEntity.DataBean.ListBean listBean = estateChooseDialog.getChooseDataBean();
                                        tvEstate.setText(listBean.getName());
                                        // Confirming the same community that the loaded record had
                                        // keeps its parking lot. Any other community clears
                                        // parkinglot_id and its label.
                                        if (!TextUtils.equals(community_id, listBean.getId())) {
                                            parkinglot_id = null;
                                            tvProject.setText("");
                                        }
                                        community_id = listBean.getId();
                                    }
                                });
                            }
                        });
                        estateChooseDialog.show((FragmentActivity) (mContext));

                    }

                    @Override
                    public void onError(String msg) {
                        // A failed request leaves the prefilled or chosen values unchanged.
                        LoadingFail(msg);
                    }
                });
                break;
            case R.id.tv_project:
                // A prefilled community_id from the loaded record is enough to pass this check.
                if (TextUtils.isEmpty(community_id)) {
                    showBaseToast("请选择小区!");
                    return;
                }
                loadingDialog();
                AssetCommunityModel.getparkinglot(community_id,new ResultCallBack<RespGetItemEntity>() {
                    @Override
                    public void onSuccess(RespGetItemEntity entity) {
                        loadingOnSuccess();
                        // An empty parking lot list leaves parkinglot_id as it was, including a
                        // value filled from the detail.
                        ArrayList<RespGetItemEntity.DataBean.ListBean> list = entity.getData().getList();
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
                                    public void onSingleClick(View v) {
                                        assetProChooseDialog.dismiss();
                                        RespGetItemEntity.DataBean.ListBean listBean = assetProChooseDialog.getChooseDataBean();
                                        tvProject.setText(listBean.getName());
                                        // Replaces any parking lot that was prefilled from the
                                        // record.
                                        parkinglot_id = listBean.getId();
                                    }
                                });
                            }
                        });
                        assetProChooseDialog.show((FragmentActivity) (mContext));

                    }

                    @Override
                    public void onError(String msg) {
                        LoadingFail(msg);
                    }
                });
                break;
            case R.id.tv_submit:
                // The plate is read from the edtCarNumber text field, which the keyboard callbacks
                // keep in step with the keyboard input view.
                String car_number = edtCarNumber.getText().toString().trim();
                String name = edtName.getText().toString().trim();
                String card = edtCard.getText().toString().trim();
                // Five values are required: community, parking lot, plate, name and ID number. Any
                // empty one shows the same toast and sends nothing.
                if (TextUtils.isEmpty(community_id) || TextUtils.isEmpty(parkinglot_id) || TextUtils.isEmpty(car_number)
                        || TextUtils.isEmpty(name) || TextUtils.isEmpty(card)) {
                    showBaseToast("请完善详细信息!");
                    return;
                }
                loadingDialog();
                ReqVTManageEntity entity = new ReqVTManageEntity();
                // Unlike the add screen, the request also carries name and identity number.
                entity.setCommunity_id(community_id).setParkinglot_id(parkinglot_id)
                        .setNumber_plate(car_number).setName(name).setIdentity_no(card);
                // The result arrives in successcertified. The loading dialog stays open until
                // then.
                carManageVtPresenter.vehiclecertified(entity);

                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_car_vehicle_verify_vt;
    }

    /**
     * 车辆认证提交成功
     */
    @Override
    public void successcertified(String s) {
        // The loading dialog is closed and a tip dialog reuses the layout views tv_dia_content,
        // tv_dia_cancel and tv_dia_ok with new texts.
        loadingOnSuccess();
        TipsNewComDialog tipsNewComDialog = TipsNewComDialog.newInstance();
        tipsNewComDialog.setmCallBak(new DialogCallBack() {
            @Override
            public void initView(View view) {
                TextView tvContent = view.findViewById(R.id.tv_dia_content);
                TextView dialog_cancel = view.findViewById(R.id.tv_dia_cancel);
                TextView dialog_btn_determine = view.findViewById(R.id.tv_dia_ok);

                tvContent.setText(R.string.string_tel_vehicle);
                // The right-hand button is relabelled 认证记录 and closes the screen. The left-hand
                // button is relabelled 确定 and only closes the dialog.
                dialog_btn_determine.setText("认证记录");
                dialog_cancel.setText("确定");

                dialog_btn_determine.setOnClickListener(new ViewOnClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        tipsNewComDialog.dismiss();

                        // Finishing by class through AppManager closes this screen after the
                        // dialog itself has been dismissed.
                        AppManager.getInstance().finishActivity(AddCarVehicleVerifyVTActivity.class);

                    }
                });

                dialog_cancel.setOnClickListener(new ViewOnClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // Only the dialog closes, so the user stays on the filled form.
                        tipsNewComDialog.dismiss();
                    }
                });
            }
        });

        tipsNewComDialog.show((FragmentActivity) (mContext));
    }

    @Override
    public void successVTList(RespVTCarListEntity entity) {

    }

    /**
     * 删除认证车辆
     */
    @Override
    public void successVTdelete(String response) {

    }

    @Override
    public void successcertifiedList(RespCarCertifiedListEntity entity) {

    }

    /**
     * Fills both selections and their labels from the record, so the user can resubmit without
     * picking again.
     */
    @Override
    public void successcertifieddetail(RespCarCertifiedDetailEntity entity) {
        loadingOnSuccess();
        RespCarCertifiedDetailEntity.DataBean resData = entity.getData();
        tvEstate.setText(resData.getCommunity_name());
        community_id = resData.getCommunity_id();
        tvProject.setText(resData.getParkinglot_name());
        parkinglot_id = resData.getParkinglot_id();
        // The text field gets the plate directly. The keyboard input is updated separately below.
        edtCarNumber.setText(resData.getNumber_plate());
        // A null plate leaves the keyboard input as it is. Otherwise a plate of length 8 shows the
        // eighth cell and any other length hides it. In both cases the cell count is set before
        // updateNumber loads the plate.
        if (resData.getNumber_plate() != null) {
            if (resData.getNumber_plate().length() == 8) {
                inPutview.set8thVisibility(true);
                inPutview.updateNumber(resData.getNumber_plate());
            } else {
                inPutview.set8thVisibility(false);
                inPutview.updateNumber(resData.getNumber_plate());
            }
        }
        // The reason is shown after the prefix 提交失败：, and a null reason is concatenated as the
        // text null.
        tvReason.setText("提交失败：" + resData.getReason());
    }


    /**
     * Empty callback, as this screen shows no garage list.
     */
    @Override
    public void successgarageList(RespCarGarageEntity entity) {

    }
}
