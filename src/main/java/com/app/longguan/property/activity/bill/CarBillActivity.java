/*
 * Shows one bill order and lets the user pay it by WeChat or the other option in a pay dialog.
 * initData sends the order id from the launching Intent to the bill presenter, and successODetail
 * fills the views and stores the order number and payable amount. The pay button uses those stored
 * values to ask the order presenter to create a payment order. successCWOrder then starts either
 * the Alipay SDK flow or a WeChat payment. After an Alipay success, successF queries the order
 * again and again until the server marks it complete, then opens PayOkActivity.
 */
package com.app.longguan.property.activity.bill;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.longguan.baselibrary.dialog.DialogCallBack;
import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.baselibrary.utils.LogUtils;
import com.app.longguan.baselibrary.utils.SPUtils;
import com.app.longguan.property.ProApplication;
import com.app.longguan.property.R;
import com.app.longguan.property.activity.com.PayOkActivity;
import com.app.longguan.property.activity.water.PayManageActivity;
import com.app.longguan.property.apply.AliPayUtils;
import com.app.longguan.property.apply.WeChatUtils;
import com.app.longguan.property.base.BaseRcyAdapter;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.base.basemvp.InjectPresenter;
import com.app.longguan.property.base.listener.AliAuthCallBack;
import com.app.longguan.property.dialog.PayDialog;
import com.app.longguan.property.entity.resp.bill.RespBillDetailEntity;
import com.app.longguan.property.entity.resp.bill.RespBillListEntity;
import com.app.longguan.property.entity.resp.bill.RespBillOrderDetailEntity;
import com.app.longguan.property.entity.resp.order.RespOrderFindEntity;
import com.app.longguan.property.entity.resp.pay.RespWechatEntity;
import com.app.longguan.property.transfer.contract.bill.BillContract;
import com.app.longguan.property.transfer.contract.order.OrderContract;
import com.app.longguan.property.transfer.presenter.bill.BillPresenter;
import com.app.longguan.property.transfer.presenter.order.OrderPresenter;
import com.app.longguan.property.utils.GlideUtils;

import java.util.ArrayList;

/**
 * 功能描述:车位账单
 */
public class CarBillActivity extends BaseMvpActivity implements BillContract.BillView, OrderContract.OrderView {
    /**
     * Injected by the base MVP activity; loads the bill order detail that fills this screen.
     */
    @InjectPresenter
    BillPresenter billPresenter;
    /**
     * Injected likewise; creates the payment order and queries its completion status.
     */
    @InjectPresenter
    OrderPresenter orderPresenter;
    /**
     * Payable amount shown in the pay dialog; null until successODetail has run.
     */
    String pay_ment;
    /**
     * Order number from the detail response; createOrder, orderFind and the saved "order_no" all
     * use it, so paying only works after the detail has loaded.
     */
    String order_number;
    PayDialog payDialog;
    /**
     * Id from the launching Intent, passed on to the detail request and to CarBillDetailActivity.
     */
    String order_id;
    private LinearLayout lnBottomRoot;
    private TextView tvDetail;
    private TextView tvAddress;
    private TextView tvAsset;
    private ImageView imgHead;
    private TextView tvType;
    private TextView tvTitle;
    private TextView tvTotalPrice;
    private RecyclerView rcyOtherFee;
    private BaseRcyAdapter rcyOtherAdapter;
    private TextView tvPrice;
    private TextView tvPay;
    private TextView tvOtherPrice;
    private TextView tvShow;

    @Override
    public void initData(Bundle savedInstanceState) {
        order_id = getIntent().getStringExtra(PayManageActivity.order_id);
        loadingDialog();
        billPresenter.billOrderDetail(order_id);
    }

    @Override
    protected void initView() {
        imgHead = findViewById(R.id.img_head);
        tvAddress = findViewById(R.id.tv_address);
        tvAsset = findViewById(R.id.tv_asset);
        tvType = findViewById(R.id.tv_type);
        tvTitle = findViewById(R.id.tv_title);
        tvTotalPrice = findViewById(R.id.tv_total_price);
        rcyOtherFee = findViewById(R.id.rcy_other_fee);
        tvOtherPrice = findViewById(R.id.tv_other_price);
        tvShow = findViewById(R.id.tv_show);
        lnBottomRoot = findViewById(R.id.ln_bottom_root);
        tvPrice = findViewById(R.id.tv_price);
        tvDetail = findViewById(R.id.tv_detail);
        tvPay = findViewById(R.id.tv_pay);
        setBarTile("详细账单");
        setBarLeftImage(view -> finish());
        // Opens the itemized bill screen for the same order id.
        tvDetail.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(mContext, CarBillDetailActivity.class);
                intent.putExtra(PayManageActivity.order_id, order_id);
                startActivity(intent);
            }
        });
        tvPay.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The dialog is built on the first tap and reused after that. Its callback is set
                // again on every tap, so each showing gets fresh listeners.
                if (payDialog == null) {
                    payDialog = PayDialog.newInstance();
                }
                payDialog.setmCallBak(new DialogCallBack() {
                    @Override
                    public void initView(View view) {
                        TextView btn_pay = view.findViewById(R.id.tv_dia_pay);
                        ImageView img_back = view.findViewById(R.id.img_dia_back);
                        TextView tv_dia_money = view.findViewById(R.id.tv_dia_money);
                        RadioGroup rg_dia_type = view.findViewById(R.id.rg_dia_type);
                        RadioButton rb_dia_wechat = view.findViewById(R.id.rb_dia_wechat);
                        RadioButton rb_dia_zfb = view.findViewById(R.id.rb_dia_zfb);
                        // Prepending "" turns a null pay_ment into the text "null" instead of
                        // failing.
                        tv_dia_money.setText("" + pay_ment);
                        btn_pay.setOnClickListener(new ViewOnClickListener() {
                            @Override
                            public void onSingleClick(View v) {
                                // The WeChat radio sends pay type "1". Any other state, including
                                // neither button checked, sends "2".
                                if (rb_dia_wechat.isChecked()) {
                                    loadingDialog();
                                    orderPresenter.createOrder(order_number, "1");
                                } else {
                                    loadingDialog();
                                    orderPresenter.createOrder(order_number, "2");
                                }
                            }
                        });
                        img_back.setOnClickListener(new ViewOnClickListener() {
                            @Override
                            public void onSingleClick(View v) {
                                payDialog.dismiss();
                            }
                        });
                    }
                });
                payDialog.show((FragmentActivity) mContext);
            }
        });
        initOtherRcycler();
    }

    /**
     * The adapter starts with no data. successODetail fills it with the extra-charge list, and
     * each row shows a title and an amount.
     */
    private void initOtherRcycler() {
        rcyOtherFee.setLayoutManager(new LinearLayoutManager(mContext));
        rcyOtherAdapter = new BaseRcyAdapter(null, R.layout.adapter_other_fee) {
            @Override
            public void bindView(BaseViewHolder holder, int position) {
                // The cast holds only because successODetail passes an ExtraChargeBean list to
                // setmData.
                RespBillOrderDetailEntity.DataBean.ExtraChargeBean bean = (RespBillOrderDetailEntity.DataBean.ExtraChargeBean) getmData().get(position);
                holder.setText(R.id.tv_ada_title, bean.getTitle());
                // Appending "" turns the amount into a String for setText, whatever its numeric
                // type.
                holder.setText(R.id.tv_ada_price, bean.getAmount() + "");
            }
        };
        rcyOtherFee.setAdapter(rcyOtherAdapter);
    }

    @Override
    public void successCWOrder(RespWechatEntity entity) {//统一下单
        loadingOnSuccess();
        // The dialog is closed before the SDK is launched, so it is not left open behind the
        // payment UI.
        if (payDialog != null) {
            payDialog.dismiss();
        }
        RespWechatEntity.DataBean data = entity.getData();
        if (data.getOrderInfo() != null) {
            AliPayUtils aliPayUtils = new AliPayUtils(new AliAuthCallBack() {
                @Override
                public void getAuthCode(String authCode, String openId) {
                    LogUtils.error("authCode===" + authCode + "   openId" + openId);
                    // Only result code "9000" starts the status query. Any other code is just
                    // logged, with no message to the user.
                    if (TextUtils.equals(authCode, "9000")) {
                        loadingDialog();
                        orderPresenter.orderFind(order_number);
                    }
                }

                @Override
                public void authError(String errorMessage) {
                    showBaseToast(errorMessage);
                }
            });
            aliPayUtils.payV2(mContext, data.getOrderInfo());
        } else {
            // The order number is saved under "order_no" before WeChat starts, so code run after
            // the WeChat result can find which order to check.
            SPUtils.putString(ProApplication.getAppConext(), "order_no", order_number);
            WeChatUtils.weChatPay(mContext, data);
        }
    }

    @Override
    public void successF(RespOrderFindEntity entity) {
        loadingOnSuccess();
        // If the order is not complete yet, the query is sent again at once, with no delay and no
        // limit. Polling stops only when is_completed is true. The loading dialog is not shown
        // again for these retries.
        if (entity.getData().isIs_completed()) {
            startActivity(new Intent(mContext, PayOkActivity.class));
        } else {
            orderPresenter.orderFind(order_number);
        }
    }

    @Override
    public void successODetail(RespBillOrderDetailEntity entity) {
        loadingOnSuccess();
        RespBillOrderDetailEntity.DataBean data = entity.getData();
        tvTitle.setText(data.getOrder_name());
        tvAddress.setText(data.getCommunity_name());
        tvAsset.setText(data.getAsset_title());
        tvTotalPrice.setText(data.getBill_amount());
        tvOtherPrice.setText(data.getOther_exemption_amount());
        tvShow.setText(data.getOther_exemption_desc());
        // Prepending "" turns the amount into a String for setText.
        tvPrice.setText("" + data.getPayable_amount());
        order_number = data.getOrder_no();
        pay_ment = data.getPayable_amount();
        ArrayList<RespBillOrderDetailEntity.DataBean.ExtraChargeBean> extra_charge = data.getExtra_charge();
        // An empty or null list leaves the adapter as it was, so rows that are already shown stay.
        if (extra_charge != null && extra_charge.size() > 0) {
            rcyOtherAdapter.setmData(extra_charge);
        }
        // The server's subtype code picks the icon and the fee label. Codes 11 and 12 set only the
        // label, so imgHead keeps its layout default. An unlisted code changes neither view.
        switch (data.getSubtype()) {
            case "1":
                GlideUtils.loadGlideResId(mContext, R.mipmap.icon_wuyejiaofei_xiezilou, imgHead);
                tvType.setText("住宅物业费");
                break;
            case "2":
                GlideUtils.loadGlideResId(mContext, R.mipmap.icon_wuyejiaofei_dianpu, imgHead);
                tvType.setText("商铺物业费");
                break;
            case "3":
                GlideUtils.loadGlideResId(mContext, R.mipmap.icon_wuyejiaofei_xiezilou, imgHead);
                tvType.setText("写字楼物业费");
                break;
            case "4":
                GlideUtils.loadGlideResId(mContext, R.mipmap.icon_shenghuojiaofei_car, imgHead);
                tvType.setText("车库物业费");
                break;
            case "5":
                GlideUtils.loadGlideResId(mContext, R.mipmap.icon_wuyejiaofei_chucangjian, imgHead);
                tvType.setText("储藏间物业费");
                break;
            case "6":
                GlideUtils.loadGlideResId(mContext, R.mipmap.icon_shenghuojiaofei_car, imgHead);
                tvType.setText("车位费");
                break;
            case "7":
                GlideUtils.loadGlideResId(mContext, R.mipmap.icon_shenghuojiaofei_car, imgHead);
                tvType.setText("租赁车费");
                break;
            case "8":
                GlideUtils.loadGlideResId(mContext, R.mipmap.icon_wuyejiaofei_xiezilou, imgHead);
                tvType.setText("住宅采暖费");
                break;
            case "9":
                GlideUtils.loadGlideResId(mContext, R.mipmap.icon_wuyejiaofei_xiezilou, imgHead);
                tvType.setText("住宅水费");
                break;
            case "10":
                GlideUtils.loadGlideResId(mContext, R.mipmap.icon_wuyejiaofei_dianpu, imgHead);
                tvType.setText("商铺水费");
                break;
            case "11":
                tvType.setText("人像录入费");
                break;
            case "12":
                tvType.setText("门禁卡费");
                break;
            case "13":
                GlideUtils.loadGlideResId(mContext, R.mipmap.icon_wuyejiaofei_dianpu, imgHead);
                tvType.setText("商铺采暖费");
                break;
            case "14":
                GlideUtils.loadGlideResId(mContext, R.mipmap.icon_wuyejiaofei_xiezilou, imgHead);
                tvType.setText("写字楼采暖费");
                break;
        }
    }

    /**
     * Required by BillContract.BillView; this screen does nothing with a bill detail response.
     */
    @Override
    public void successDetail(RespBillDetailEntity entity) {
    }

    /**
     * Required by BillContract.BillView; this screen does nothing with a bill list response.
     */
    @Override
    public void successList(RespBillListEntity entity) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_bill;
    }

}
