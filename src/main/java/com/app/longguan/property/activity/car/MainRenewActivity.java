/*
 * Lets the user pay monthly parking for a vehicle, in one of two modes chosen by whether the
 * VEHICLE_TYPE extra is empty. With the extra set, the user picks a community and then one of its
 * parking lots from remote lists, types a plate on a popup keyboard and picks 1 to 24 months.
 * Submit then sends a monthly-opening request through the order presenter. Without the extra, the
 * vehicle id is used to load renewal info that fills the plate, community, lot and fee, and submit
 * creates a renewal order for that id. Both order callbacks start Alipay when the response carries
 * order info and WeChat pay otherwise, and an Alipay result is confirmed by repeated order queries
 * until the order is completed.
 */
package com.app.longguan.property.activity.car;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.app.longguan.baselibrary.bus.LiveDataBus;
import com.app.longguan.baselibrary.dialog.DialogCallBack;
import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.baselibrary.utils.LogUtils;
import com.app.longguan.baselibrary.utils.SPUtils;
import com.app.longguan.property.ProApplication;
import com.app.longguan.property.R;
import com.app.longguan.property.activity.com.PayCarOkActivity;
import com.app.longguan.property.activity.com.WebViewActivity;
import com.app.longguan.property.apply.AliPayUtils;
import com.app.longguan.property.apply.WeChatUtils;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.base.basemvp.InjectPresenter;
import com.app.longguan.property.base.listener.AliAuthCallBack;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.base.view.ToastUtil;
import com.app.longguan.property.dialog.AssetProChooseDialog;
import com.app.longguan.property.dialog.EstateChooseDialog;
import com.app.longguan.property.dialog.IdAndNameCommDialog;
import com.app.longguan.property.dialog.PayDialog;
import com.app.longguan.property.entity.comm.ConNameAndIdModel;
import com.app.longguan.property.entity.comm.WebViewBean;
import com.app.longguan.property.entity.req.car.ReqVTManageEntity;
import com.app.longguan.property.entity.resp.RespCommunityListEntity;
import com.app.longguan.property.entity.resp.RespGetItemEntity;
import com.app.longguan.property.entity.resp.car.RespCarRenewInfoEntity;
import com.app.longguan.property.entity.resp.car.RespPaymentListEntity;
import com.app.longguan.property.entity.resp.order.RespOrderFindEntity;
import com.app.longguan.property.entity.resp.pay.RespWechatEntity;
import com.app.longguan.property.transfer.contract.car.CarPayContract;
import com.app.longguan.property.transfer.contract.order.VehicleOrderContract;
import com.app.longguan.property.transfer.model.AssetCommunityModel;
import com.app.longguan.property.transfer.presenter.car.CarPayPresenter;
import com.app.longguan.property.transfer.presenter.order.VehicleOrderPresenter;
import com.app.longguan.property.utils.AmountUtils;
import com.app.longguan.property.view.car.OnInputChangedListener;
import com.app.longguan.property.view.car.PopupKeyboard;
import com.app.longguan.property.view.car.view.InputView;

import java.util.ArrayList;

/**
 * Implements both presenter view contracts, so the injected presenters deliver renewal info, order
 * responses and order query results into the success methods below.
 */
public class MainRenewActivity extends BaseMvpActivity implements CarPayContract.CarPayView, VehicleOrderContract.OrderView, View.OnClickListener {
    /**
     * Intent extra key; any non-empty value switches the screen into monthly-opening mode, while
     * an absent or empty value means renewal of an existing vehicle.
     */
    public static final String VEHICLE_TYPE = "VEHICLE_TYPE";
    public static String VEHICLE_ID = "vehicle_id";


    private TextView tvTitle;
    private CheckBox cbType;
    private InputView inPutview;
    private TextView tvAddress;
    private TextView tvParkingLot;
    private TextView tvParkingTime;


    private TextView tvPrice;

    private LinearLayout lnBottom;
    private LinearLayout lnXy;
    private TextView tvXieyi;
    private TextView tvTotalPrice;
    private TextView tvSubmit;

    /**
     * Injected presenters: carPayPresenter loads renewal info, and vehicleOrderPresenter creates
     * orders and queries their status.
     */
    @InjectPresenter
    CarPayPresenter carPayPresenter;
    @InjectPresenter
    VehicleOrderPresenter vehicleOrderPresenter;
    /**
     * Vehicle id for renewal, sent with vehicleRenewinfo and with createOrder.
     */
    private String vehicle_id;
    private String vehicle_type;
    /**
     * Rebuilt on every tap of the period field with 24 entries for 1 to 24 months, each holding
     * its month count as the type.
     */
    private ArrayList<ConNameAndIdModel> billDate;
    /**
     * Selected month count as a string; "0" is the unselected state and submit rejects it, so a
     * period must be picked before paying.
     */
    private String car_month = "0";
    /**
     * Fee per month, multiplied by the month count for the shown total and the pay dialog amount;
     * it comes from the chosen lot in opening mode or from renewal info otherwise.
     */
    private float monthly_rent_fee = 0;
    private String community_id;
    private String parkinglot_id;//小区车场ID
    private String car_number;//车牌号
    /**
     * Copied from the chosen lot; "0" blocks submit in opening mode, while null or any other value
     * lets it through.
     */
    private String allow_monthly;

    /**
     * Set from each order response and reused by successF when an order query has to be repeated.
     */
    String order_number;//订单编号
    /**
     * Created on the first submit and reused afterward; its callback is replaced on each submit so
     * the dialog reads the current selections.
     */
    PayDialog payDialog;


    @Override
    public void initData(Bundle savedInstanceState) {
        // The vehicle id is read under ParkingBillActivity's key and is null when that extra is
        // missing; renewal mode passes it straight to vehicleRenewinfo.
        vehicle_id = getIntent().getStringExtra(ParkingBillActivity.VEHICLE_ID);
        vehicle_type = getIntent().getStringExtra(VEHICLE_TYPE);
        if (!TextUtils.isEmpty(vehicle_type)) {
            setBarTile("开通月租车");
            cbType.setVisibility(View.VISIBLE);
            initKeyBorad();


        } else {
            tvTitle.setText("车牌号码");
            cbType.setVisibility(View.GONE);

            loadingDialog();
            carPayPresenter.vehicleRenewinfo(vehicle_id);
        }

        // Both fields get the listener in either mode, but onClick only acts on them in opening
        // mode.
        tvParkingLot.setOnClickListener(this);
        tvAddress.setOnClickListener(this);

    }

    /**
     * Popup plate keyboard, created only in opening mode and left null in renewal mode.
     */
    private PopupKeyboard mPopupKeyboard;

    /**
     * Wires the plate input for opening mode. The checkbox toggles the eighth character cell, and
     * the popup keyboard feeds typed characters into the input, with car_number held null until
     * the plate is complete.
     */
    private void initKeyBorad() {
        cbType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    inPutview.set8thVisibility(true);
                } else {
                    inPutview.set8thVisibility(false);
                }
                // After the cell count changes, car_number is read from the view again and becomes
                // null if the view no longer reports the input as complete.
                car_number = inPutview.isCompleted() ? inPutview.getNumber() : null;
            }
        });
        // Starts with the eighth cell hidden, matching the unchecked checkbox.
        inPutview.set8thVisibility(false);
        mPopupKeyboard = new PopupKeyboard(this);
        // 将键盘绑定到车牌输入框
        mPopupKeyboard.attach(inPutview, this);

        mPopupKeyboard.getKeyboardEngine().setHideOKKey(false);

        // 车牌输入的变化与完成事件
        mPopupKeyboard.getController().addOnInputChangedListener(new OnInputChangedListener() {

            @Override
            public void onChanged(String s, boolean hasCompleted) {
                // 输入变化时回调，hasCompleted:是否输入完整
                car_number = hasCompleted ? s : null;
                // The keyboard closes as soon as the plate is complete, without waiting for
                // onCompleted.
                if (hasCompleted) {
                    //隐藏键盘
                    mPopupKeyboard.dismiss(MainRenewActivity.this);
                }
            }

            // car_number follows onChanged, which clears it while the plate is incomplete, and is
            // also set here when input completes.
            @Override
            public void onCompleted(String number, boolean isAutoCompleted) {
                //完成事件回调，number：输入完成的内容，isAutoCompleted:是否自动完成
                //隐藏键盘
                mPopupKeyboard.dismiss(MainRenewActivity.this);
                System.out.println("车牌输入结果" + number);
                car_number = number;

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_address:
                if (!TextUtils.isEmpty(vehicle_type)) {
                    loadingDialog();
                    // Fetches the community list with the arguments "1" and "0"; a null or empty
                    // list only shows a toast, otherwise a choice dialog opens and its OK button
                    // stores the pick.
                    AssetCommunityModel.getcommunity("1", "0", new ResultCallBack<RespCommunityListEntity>() {
                        @Override
                        public void onSuccess(RespCommunityListEntity respEntity) {
                            loadingOnSuccess();
                            ArrayList<RespCommunityListEntity.DataBean.ListBean> list = respEntity.getData().getList();
                            if (list == null || list.size() == 0) {
                                showBaseToast("当前无小区选择!");
                            } else {

                                EstateChooseDialog estateChooseDialog = EstateChooseDialog.newInstance(list);
                                estateChooseDialog.setmCallBak(new DialogCallBack() {
                                    @Override
                                    public void initView(View view) {
                                        estateChooseDialog.tvDiaOk.setOnClickListener(new ViewOnClickListener() {
                                            @Override
                                            public void onSingleClick(View v) {
                                                estateChooseDialog.dismiss();
                                                RespCommunityListEntity.DataBean.ListBean chooseDataBean = estateChooseDialog.getChooseDataBean();
                                                tvAddress.setText(chooseDataBean.getName());

                                                // Picking another community clears the previously
                                                // chosen lot, its fee and allow_monthly.
                                                if (!TextUtils.equals(community_id, chooseDataBean.getId())) {
                                                    parkinglot_id = null;
                                                    allow_monthly = null;
                                                    monthly_rent_fee = 0;
                                                    tvParkingLot.setText("");
                                                    tvPrice.setText("");
                                                }
                                                community_id = chooseDataBean.getId();
                                            }
                                        });

                                    }
                                });
                                estateChooseDialog.show((FragmentActivity) mContext);

                            }


                        }

                        @Override
                        public void onError(String error) {
                            LoadingFail(error);
                        }
                    });
                }
                break;
            case R.id.tv_parking_lot:
                if (!TextUtils.isEmpty(vehicle_type)) {
                    // A lot list needs a community id, so a community must be chosen first.
                    if (TextUtils.isEmpty(community_id)) {
                        showBaseToast("请选择小区!");
                    } else {
                        loadingDialog();
                        AssetCommunityModel.getparkinglot(community_id, new ResultCallBack<RespGetItemEntity>() {
                            @Override
                            public void onSuccess(RespGetItemEntity respEntity) {
                                loadingOnSuccess();
                                ArrayList<RespGetItemEntity.DataBean.ListBean> list = respEntity.getData().getList();
                                if (list == null || list.size() == 0) {
                                    showBaseToast("当前小区无资产项目!");
                                } else {

                                    AssetProChooseDialog assetProChooseDialog = AssetProChooseDialog.newInstance(list);
                                    assetProChooseDialog.setmCallBak(new DialogCallBack() {
                                        @Override
                                        public void initView(View view) {
                                            assetProChooseDialog.tvDiaOk.setOnClickListener(new ViewOnClickListener() {
                                                @Override
                                                public void onSingleClick(View v) {
                                                    assetProChooseDialog.dismiss();
                                                    RespGetItemEntity.DataBean.ListBean chooseDataBean = assetProChooseDialog.getChooseDataBean();
                                                    tvParkingLot.setText(chooseDataBean.getName());
                                                    parkinglot_id = chooseDataBean.getId();
                                                    allow_monthly = chooseDataBean.getAllow_monthly();

                                                    // A lot that disallows monthly rental still becomes
                                                    // the selection, but its fee is not read, so
                                                    // monthly_rent_fee and the price text keep their
                                                    // earlier values; submit then rejects it through
                                                    // allow_monthly.
                                                    if ("0".equals(chooseDataBean.getAllow_monthly())) {
                                                        showBaseToast("该车场不允许开通月租车!");
                                                    } else {
                                                        // The lot's fee string is parsed to a float, for
                                                        // example "150" gives 150.0, which later totals
                                                        // multiply by the month count.
                                                        monthly_rent_fee = Float.parseFloat(chooseDataBean.getMonthly_rent_fee());

                                                        tvPrice.setText(chooseDataBean.getMonthly_rent_fee() + "元/月");

                                                    }
                                                }
                                            });

                                        }
                                    });
                                    assetProChooseDialog.show((FragmentActivity) mContext);

                                }


                            }

                            @Override
                            public void onError(String error) {
                                LoadingFail(error);
                            }
                        });
                    }


                }
                break;
        }
    }


    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tv_title);
        cbType = findViewById(R.id.cb_type);
        inPutview = findViewById(R.id.in_putview);
        tvAddress = findViewById(R.id.tv_address);
        tvParkingLot = findViewById(R.id.tv_parking_lot);
        tvParkingTime = findViewById(R.id.tv_parking_time);

        tvPrice = findViewById(R.id.tv_price);
        lnBottom = findViewById(R.id.ln_bottom);
        lnXy = findViewById(R.id.ln_xy);
        tvXieyi = findViewById(R.id.tv_xieyi);
        tvTotalPrice = findViewById(R.id.tv_total_price);
        tvSubmit = findViewById(R.id.tv_submit);

        setBarTile("续期");
        setBarLeftImage(view -> finish());
        billDate = new ArrayList<>();


        // Opens the parking service agreement page in WebViewActivity, passing title and address
        // in a WebViewBean under the WEBVIEW extra.
        tvXieyi.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                WebViewBean webViewBean = new WebViewBean();
                webViewBean.setTitle("《停车服务协议》");
                webViewBean.setUrl("https://h5.carpark.example/park.html");
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("WEBVIEW", webViewBean);
                startActivity(intent);
            }
        });
        tvParkingTime.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {

                // Cleared first so that repeated taps do not append a second set of 24 entries.
                billDate.clear();

                for (int i = 1; i <= 24; i++) {
                    billDate.add(new ConNameAndIdModel().setName(i + "个月").setType(i + ""));
                }
                idAndNameCommDialog = IdAndNameCommDialog.newInstance(billDate);
                idAndNameCommDialog.setmCallBak(new DialogCallBack() {
                    @Override
                    public void initView(View view) {
                        idAndNameCommDialog.tvDiaOk.setOnClickListener(new ViewOnClickListener() {
                            @Override
                            public void onSingleClick(View v) {
                                idAndNameCommDialog.dismiss();
                                ConNameAndIdModel chooseDataBean = idAndNameCommDialog.getChooseDataBean();
                                tvParkingTime.setText(chooseDataBean.getName());
                                // The chosen entry's type is its month count as a string, such as
                                // "3", which submit later parses.
                                car_month = chooseDataBean.getType();
                                // With 3 months and a fee of 150.0, totalPrice is 450.0 and
                                // getMoney receives "450.0". Before any lot is chosen in opening
                                // mode the fee is still 0.
                                float totalPrice = Integer.parseInt(chooseDataBean.getType()) * monthly_rent_fee;

                                tvTotalPrice.setText(AmountUtils.getMoney(totalPrice + ""));
                            }
                        });

                    }
                });
                idAndNameCommDialog.show((FragmentActivity) mContext);
            }
        });


        // Submit validates the selections for the current mode, then shows the pay dialog with the
        // amount and a pay button that sends the request for the chosen payment method.
        tvSubmit.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Opening mode checks community, lot, monthly permission, plate and period in that
                // order, and stops at the first failure with a toast.
                if (!TextUtils.isEmpty(vehicle_type)) {
                    if (TextUtils.isEmpty(community_id)) {
                        showBaseToast("请选择小区!");
                        return;
                    }

                    if (TextUtils.isEmpty(parkinglot_id)) {
                        showBaseToast("请选择停车场!");
                        return;
                    }
                    if ("0".equals(allow_monthly)) {
                        showBaseToast("该车场不允许开通月租车!");
                        return;
                    }
                    if (TextUtils.isEmpty(car_number)) {
                        showBaseToast("请输入车牌号码!");
                        return;
                    }
                    // Both an empty period and the unselected "0" are refused; the trim means " 0"
                    // also counts as unselected.
                    if (TextUtils.isEmpty(car_month)) {
                        showBaseToast("请选择续费周期!");
                        return;
                    }
                    if ("0".equals(car_month.trim())) {
                        showBaseToast("请选择续费周期!");
                        return;
                    }
                    if (payDialog == null) {
                        payDialog = PayDialog.newInstance();
                    }
                    // The callback is replaced each time so the dialog picks up the values current
                    // at this submit.
                    payDialog.setmCallBak(new DialogCallBack() {
                        @Override
                        public void initView(View dialogView) {
                            TextView tvDiaPay = dialogView.findViewById(R.id.tv_dia_pay);
                            ImageView imgDiaBack = dialogView.findViewById(R.id.img_dia_back);
                            TextView tvDiaMoney = dialogView.findViewById(R.id.tv_dia_money);
                            RadioGroup rgDiaType = dialogView.findViewById(R.id.rg_dia_type);
                            RadioButton rbDiaWechat = dialogView.findViewById(R.id.rb_dia_wechat);
                            RadioButton rbDiaZfb = dialogView.findViewById(R.id.rb_dia_zfb);

                            // Amount is months times fee; for example "2" and 120.0 give 240.0,
                            // passed to getMoney as "240.0".
                            tvDiaMoney.setText(AmountUtils.getMoney(Integer.parseInt(car_month) * monthly_rent_fee + ""));


                            // The request body is built when the dialog view is set up, so it
                            // holds the community, lot, plate and months current at that moment.
                            ReqVTManageEntity vtManageEntity = new ReqVTManageEntity();
                            vtManageEntity.setCommunity_id(community_id)
                                    .setParkinglot_id(parkinglot_id)
                                    .setNumber_plate(car_number)
                                    .setMonths(car_month);

                            tvDiaPay.setOnClickListener(new ViewOnClickListener() {
                                @Override
                                public void onSingleClick(View v) {
                                    // Payment method is "1" when the WeChat option is checked and
                                    // "2" in every other case, including when neither radio is
                                    // checked.
                                    if (rbDiaWechat.isChecked()) {
                                        loadingDialog();
                                        vtManageEntity.setPayment_method("1");
                                        vehicleOrderPresenter.vehiclemonthly(vtManageEntity);
                                    } else {
                                        loadingDialog();
                                        vtManageEntity.setPayment_method("2");
                                        vehicleOrderPresenter.vehiclemonthly(vtManageEntity);
                                    }
                                }
                            });

                            imgDiaBack.setOnClickListener(new ViewOnClickListener() {
                                @Override
                                public void onSingleClick(View v) {
                                    payDialog.dismiss();
                                }
                            });
                        }
                    });
                    payDialog.show((FragmentActivity) mContext);
                } else {

                    // Renewal mode only needs a period, since the vehicle, lot and fee came from
                    // successInfo.
                    if (TextUtils.isEmpty(car_month)) {
                        showBaseToast("请选择续费时长!");
                        return;
                    }
                    if ("0".equals(car_month.trim())) {
                        showBaseToast("请选择续费周期!");
                        return;
                    }
                    if (payDialog == null) {
                        payDialog = PayDialog.newInstance();
                    }
                    payDialog.setmCallBak(new DialogCallBack() {
                        @Override
                        public void initView(View dialogView) {
                            TextView tvDiaPay = dialogView.findViewById(R.id.tv_dia_pay);
                            ImageView imgDiaBack = dialogView.findViewById(R.id.img_dia_back);
                            TextView tvDiaMoney = dialogView.findViewById(R.id.tv_dia_money);
                            RadioGroup rgDiaType = dialogView.findViewById(R.id.rg_dia_type);
                            RadioButton rbDiaWechat = dialogView.findViewById(R.id.rb_dia_wechat);
                            RadioButton rbDiaZfb = dialogView.findViewById(R.id.rb_dia_zfb);
                            // Months is parsed once here and reused for both the shown amount and
                            // the order request.
                            int months = Integer.parseInt(car_month);
                            tvDiaMoney.setText(AmountUtils.getMoney(months * monthly_rent_fee + ""));

                            tvDiaPay.setOnClickListener(new ViewOnClickListener() {
                                @Override
                                public void onSingleClick(View v) {
                                    if (rbDiaWechat.isChecked()) {
                                        loadingDialog();

                                        // Creates a renewal order for the vehicle id with method
                                        // "1" for a checked WeChat option and "2" otherwise, plus
                                        // the month count as a string.
                                        vehicleOrderPresenter.createOrder(vehicle_id, "1", months + "");
                                    } else {
                                        loadingDialog();
                                        vehicleOrderPresenter.createOrder(vehicle_id, "2", months + "");
                                    }
                                }
                            });

                            imgDiaBack.setOnClickListener(new ViewOnClickListener() {
                                @Override
                                public void onSingleClick(View v) {
                                    payDialog.dismiss();
                                }
                            });
                        }
                    });
                    payDialog.show((FragmentActivity) mContext);
                }
            }
        });

    }

    /**
     * Period dialog, recreated on each tap of the period field with the freshly built list.
     */
    private IdAndNameCommDialog idAndNameCommDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_renew;
    }

    /**
     * Fills the renewal screen from the loaded info and takes the fee used for totals; the plate
     * is only filled when the response carries one.
     */
    @Override
    public void successInfo(RespCarRenewInfoEntity entity) {
        loadingOnSuccess();
        //车牌号输入
        RespCarRenewInfoEntity.DataBean data = entity.getData();
        if (data.getNumber_plate() != null) {
            // The eighth cell is shown or hidden before the number is set, so an eight-character
            // plate fills eight cells and a seven-character plate fills seven.
            if (data.getNumber_plate().length() == 8) {
                //显示
                inPutview.set8thVisibility(true);
                inPutview.updateNumber(data.getNumber_plate());
            } else {
                //隐藏
                inPutview.set8thVisibility(false);
                inPutview.updateNumber(data.getNumber_plate());
            }
        }

        tvAddress.setText(data.getCommunity_name());
        tvParkingLot.setText(data.getParkinglot_name());
        tvPrice.setText(data.getMonthly_rent_fee() + "元/月");

        // Without this the fee stays 0 and every renewal total would be 0.
        monthly_rent_fee = data.getMonthly_rent_fee();

    }

    /**
     * Payment list results are not used on this screen.
     */
    @Override
    public void successList(RespPaymentListEntity entity) {

    }

    /**
     * Handles an order response: closes the pay dialog, posts 1 on LV_PARKLOT_REFRESH for
     * observers of that key, keeps the order number and starts payment.
     */
    @Override
    public void successCWOrder(RespWechatEntity entity) {
        if (payDialog != null) {
            payDialog.dismiss();
        }
        LiveDataBus.get().with("LV_PARKLOT_REFRESH").postValue(1);
        RespWechatEntity.DataBean data = entity.getData();
        order_number = data.getOrder_no();
        if (data.getOrderInfo() != null) {
            //支付宝支付走 orderinfo
            AliPayUtils aliPayUtils = new AliPayUtils(new AliAuthCallBack() {
                @Override
                public void getAuthCode(String authCode, String openId) {

                    LogUtils.error("authCode===" + authCode + "   openId" + openId);
                    // Only the code "9000" from the Alipay callback triggers an order query; any
                    // other code ends the flow here.
                    if (TextUtils.equals(authCode, "9000")) {
                        loadingDialog();
                        vehicleOrderPresenter.orderFind(data.getOrder_no());
                    }

                }

                @Override
                public void authError(String msg) {
                    showBaseToast(msg);
                }
            });
            aliPayUtils.payV2(mContext, data.getOrderInfo());
        } else {
            //微信支付
            SPUtils.putString(ProApplication.getAppConext(), "order_no", data.getOrder_no());
            SPUtils.putString(ProApplication.getAppConext(), "order_type", data.getOrder_no());
            WeChatUtils.weChatPay(mContext, data);
        }

    }

    @Override
    public void successF(RespOrderFindEntity entity) {
        loadingOnSuccess();
        if (entity.getData().isIs_completed()) {
            startActivity(new Intent(MainRenewActivity.this, PayCarOkActivity.class));
            ToastUtil.showToast(MainRenewActivity.this, "支付宝支付成功").show();
        } else {
            vehicleOrderPresenter.orderFind(order_number);
        }
    }

    @Override
    public void successOpen(RespWechatEntity entity) {

        if (payDialog != null) {
            payDialog.dismiss();
        }
        RespWechatEntity.DataBean data = entity.getData();
        order_number = data.getOrder_no();
        if (data.getOrderInfo() != null) {
            //支付宝支付走 orderinfo
            AliPayUtils aliPayUtils = new AliPayUtils(new AliAuthCallBack() {
                @Override
                public void getAuthCode(String authCode, String openId) {

                    LogUtils.error("authCode===" + authCode + "   openId" + openId);
                    // As above, only "9000" leads to the order query that successF then checks for
                    // completion.
                    if (TextUtils.equals(authCode, "9000")) {
                        loadingDialog();
                        vehicleOrderPresenter.orderFind(data.getOrder_no());
                    }
                }

                @Override
                public void authError(String msg) {
                    showBaseToast(msg);
                }
            });
            aliPayUtils.payV2(mContext, data.getOrderInfo());
        } else {
            //微信支付
            SPUtils.putString(ProApplication.getAppConext(), "order_no", data.getOrder_no());
            SPUtils.putString(ProApplication.getAppConext(), "order_type", data.getOrder_no());
            WeChatUtils.weChatPay(mContext, data);
        }
    }
}
