/*
 * A screen for adding a vehicle. The user confirms a community from a fetched list, then a parking
 * lot fetched for that community, and enters the plate on a popup keyboard attached to an
 * InputView. The three values are held in community_id, parkinglot_id and car_number, and submit
 * checks all three before handing a ReqVTManageEntity to the presenter. Confirming a different
 * community clears the chosen parking lot, so the parking lot must be picked after the community.
 * A successful submit posts a refresh signal on LiveDataBus and closes the screen.
 */
package com.app.longguan.property.activity.car;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.base.basemvp.InjectPresenter;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.dialog.AssetProChooseDialog;
import com.app.longguan.property.dialog.EstateChooseDialog;
import com.app.longguan.property.entity.req.car.ReqVTManageEntity;
import com.app.longguan.property.entity.resp.RespCommunityListEntity;
import com.app.longguan.property.entity.resp.RespGetItemEntity;
import com.app.longguan.property.entity.resp.RespUserInfoEntity;
import com.app.longguan.property.entity.resp.car.RespCarCertifiedDetailEntity;
import com.app.longguan.property.entity.resp.car.RespCarCertifiedListEntity;
import com.app.longguan.property.entity.resp.car.RespCarGarageEntity;
import com.app.longguan.property.entity.resp.car.RespVTCarListEntity;
import com.app.longguan.property.transfer.contract.car.CarManageVtContract;
import com.app.longguan.property.transfer.contract.user.UserInfoContract;
import com.app.longguan.property.transfer.model.AssetCommunityModel;
import com.app.longguan.property.transfer.presenter.car.CarManageVtPresenter;
import com.app.longguan.property.transfer.presenter.user.UserInfoPresenter;
import com.app.longguan.property.view.car.OnInputChangedListener;
import com.app.longguan.property.view.car.PopupKeyboard;
import com.app.longguan.property.view.car.view.InputView;

import java.util.ArrayList;

public class AddCarVehicleVTActivity extends BaseMvpActivity implements CarManageVtContract.CarManageVtView, UserInfoContract.UserInfoView, View.OnClickListener {
    /**
     * Set only when the parking lot dialog is confirmed. It is reset to null when a different
     * community is confirmed, so it always belongs to the current community_id.
     */
    private String parkinglot_id;
    /**
     * Id of the last confirmed community. The parking lot request and the submit check both depend
     * on it.
     */
    private String community_id;
    private TextView tvEstate;
    private TextView tvProject;
    private TextView tvSubmit;
    private InputView inPutview;
    /**
     * Written by both keyboard callbacks and read only by the submit check and request.
     */
    String car_number;

    /**
     * Intent extra key whose value initData reads into total_type.
     */
    public static final String TOTAL_TYPE = "TOTAL_TYPE";
    private String total_type;

    private CheckBox cbType;

    private PopupKeyboard mPopupKeyboard;

    /**
     * Sends the certification request. Its success comes back through successcertified.
     */
    @InjectPresenter
    CarManageVtPresenter carManageVtPresenter;
    @InjectPresenter
    UserInfoPresenter userInfoPresenter;

    @Override
    public void initData(Bundle savedInstanceState) {
        // getStringExtra gives null when the caller did not put this extra.
        total_type = getIntent().getStringExtra(TOTAL_TYPE);
        LoginInfoUtils.getLoginInfo();
    }

    @Override
    protected void initView() {
        cbType = findViewById(R.id.cb_type);
        inPutview = findViewById(R.id.in_putview);
        tvEstate = findViewById(R.id.tv_estate);
        tvProject = findViewById(R.id.tv_project);
        tvSubmit = findViewById(R.id.tv_submit);

        setBarTile("添加车辆");
        setBarLeftImage(v -> finish());
        tvSubmit.setOnClickListener(this);
        tvEstate.setOnClickListener(this);
        tvProject.setOnClickListener(this);


        // Checked shows the eighth character cell of the plate input, and unchecked hides it.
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
        // The eighth cell starts hidden, whatever the box shows, until the box changes state.
        inPutview.set8thVisibility(false);

        // The keyboard is bound to inPutview. Both callbacks below dismiss it with this activity.
        mPopupKeyboard = new PopupKeyboard(this);
        mPopupKeyboard.attach(inPutview, this);
        mPopupKeyboard.getKeyboardEngine().setHideOKKey(false);
        mPopupKeyboard.getController().addOnInputChangedListener(new OnInputChangedListener() {
            @Override
            public void onChanged(String number, boolean isCompleted) {
                // car_number follows the input and is cleared while the plate is incomplete. A
                // complete plate also closes the keyboard.
                car_number = isCompleted ? number : null;
                if (isCompleted) {
                    mPopupKeyboard.dismiss(AddCarVehicleVTActivity.this);
                }
            }

            // car_number takes the number exactly as given here, without the completeness rule
            // that onChanged applies.
            @Override
            public void onCompleted(String number, boolean isAutoCompleted) {
                mPopupKeyboard.dismiss(AddCarVehicleVTActivity.this);
                System.out.println("车牌输入结果" + number);
                car_number = number;
            }
        });


    }

    /**
     * Handles the three clickable views by id: the community label, the parking lot label and
     * submit.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_estate:
                // The loading dialog opened here is closed by loadingOnSuccess or LoadingFail in
                // the callbacks below. The list is fetched again on every tap.
                loadingDialog();
                AssetCommunityModel.getcommunity("1","0", new ResultCallBack<RespCommunityListEntity>() {
                    @Override
                    public void onSuccess(RespCommunityListEntity entity) {
                        loadingOnSuccess();
                        ArrayList<RespCommunityListEntity.DataBean.ListBean> list = entity.getData().getList();
                        // With no communities the user only sees a toast, and community_id and
                        // parkinglot_id are left unchanged.
                        if (list == null || list.size() == 0) {
                            showBaseToast("当前无小区选择!");
                            return;
                        }

                        EstateChooseDialog estateChooseDialog = EstateChooseDialog.newInstance(list);
                        // The OK button is only reachable once the dialog view exists, so its
                        // listener is attached in the dialog's initView callback.
                        estateChooseDialog.setmCallBak(new DialogCallBack() {
                            @Override
                            public void initView(View view) {
                                estateChooseDialog.tvDiaOk.setOnClickListener(new ViewOnClickListener() {
                                    @Override
                                    public void onSingleClick(View v) {
                                        estateChooseDialog.dismiss();
                                        RespCommunityListEntity.DataBean.ListBean listBean = estateChooseDialog.getChooseDataBean();
                                        tvEstate.setText(listBean.getName());
                                        // TextUtils.equals treats two nulls as equal. Example:
                                        // with community A and parking lot P chosen, confirming B
                                        // clears P and its label, while confirming A again keeps
                                        // P. On the first choice community_id is null, so the
                                        // reset runs but has nothing to clear.
                                        if (!TextUtils.equals(community_id, listBean.getId())) {
                                            parkinglot_id = null;
                                            tvProject.setText("");
                                        }
                                        community_id = listBean.getId();
                                    }
                                });
                            }
                        });
                        // mContext is cast to FragmentActivity to show the dialog.
                        estateChooseDialog.show((FragmentActivity) (mContext));

                    }

                    @Override
                    public void onError(String msg) {
                        // On failure the loading dialog is replaced by LoadingFail with the error
                        // message, and no selection changes.
                        LoadingFail(msg);
                    }
                });
                break;
            case R.id.tv_project:
                // Parking lots are fetched per community, so a community must be chosen first.
                // Choosing a different community later resets parkinglot_id and the project label.
                if (TextUtils.isEmpty(community_id)) {
                    showBaseToast("请选择小区!");
                    return;
                }
                loadingDialog();
                // The parking lot list is requested for the currently confirmed community_id.
                AssetCommunityModel.getparkinglot(community_id,new ResultCallBack<RespGetItemEntity>() {
                    @Override
                    public void onSuccess(RespGetItemEntity entity) {
                        loadingOnSuccess();
                        ArrayList<RespGetItemEntity.DataBean.ListBean> list = entity.getData().getList();
                        // An empty list means the community has no parking lots. The user sees a
                        // toast and parkinglot_id keeps its previous value.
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
                                        // Only this confirm sets parkinglot_id. Cancelling the
                                        // dialog leaves the previous value.
                                        parkinglot_id=listBean.getId();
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
                // All three values are required. car_number is cleared while the plate is
                // incomplete, so a plate that is not complete on the keyboard blocks the submit.
                if (TextUtils.isEmpty(community_id) || TextUtils.isEmpty(parkinglot_id) || TextUtils.isEmpty(car_number)) {
                    showBaseToast("请完善详细信息!");
                    return;
                }
                loadingDialog();
                // The request carries exactly the three validated values.
                ReqVTManageEntity entity = new ReqVTManageEntity();
                entity.setCommunity_id(community_id).setParkinglot_id(parkinglot_id).setNumber_plate(car_number);
                // The loading dialog stays open until the presenter reports back.
                carManageVtPresenter.vehiclecertified(entity);


                break;
        }
    }

    /**
     * On success the loading dialog is closed and the server's message is shown as a toast. The
     * value 1 is posted under the key LV_PARKLOT_REFRESH so that observers of that key can
     * refresh. The activity is then finished through AppManager by its class.
     */
    @Override
    public void successcertified(String s) {
        loadingOnSuccess();
        showBaseToast(s);
        LiveDataBus.get().with("LV_PARKLOT_REFRESH").postValue(1);
        AppManager.getInstance().finishActivity(AddCarVehicleVTActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_car_vehicle_vt;
    }

    /**
     * Callback of the user info view with no work to do on this screen.
     */
    @Override
    public void successView(String res) {
    }

    /**
     * The user data is logged as JSON. When it is not empty, it is saved through
     * ConfigConstants.saveLoginInfo as a JSON string with the other two arguments null.
     */
    @Override
    public void successInfo(RespUserInfoEntity res) {
        RespUserInfoEntity.DataBean dataBean = res.getData();
        System.out.println("===========用户"+ GsonUtils.GsonString(dataBean));
        if (!GsonUtils.isEmpty(dataBean)) {
            ConfigConstants.saveLoginInfo(GsonUtils.GsonString(dataBean),null,null);
        }
    }

    /**
     * This and the remaining CarManageVtView callbacks have empty bodies, because this screen only
     * submits.
     */
    @Override
    public void successVTList(RespVTCarListEntity entity) {

    }

    @Override
    public void successVTdelete(String response) {

    }

    @Override
    public void successcertifiedList(RespCarCertifiedListEntity entity) {

    }

    @Override
    public void successcertifieddetail(RespCarCertifiedDetailEntity entity) {

    }

    @Override
    public void successgarageList(RespCarGarageEntity entity) {

    }

}
