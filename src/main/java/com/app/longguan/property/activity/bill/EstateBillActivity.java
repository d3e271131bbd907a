/*
 * Shows one property bill's order detail and lets the user pay it by WeChat or Alipay. initData
 * reads the order id from the intent and asks BillPresenter for the detail, and successODetail
 * fills the views and stores the order number and payable amount that the pay dialog later reads.
 * Tapping pay opens PayDialog, whose confirm button asks OrderPresenter to create a payment order
 * with channel "1" for WeChat or "2" otherwise. successCWOrder then starts Alipay when the
 * response carries order info, or WeChat otherwise. After Alipay reports success, successF queries
 * the order status repeatedly until it is completed and then opens PayOkActivity.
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

public class EstateBillActivity extends BaseMvpActivity implements BillContract.BillView, OrderContract.OrderView {

    /**
     * Read from the intent under PayManageActivity.order_id and passed on unchanged to the detail
     * request and to EstateBillDetailActivity.
     */
    String order_id;
    /**
     * Both stay null until successODetail runs, and are then read by the pay dialog, the
     * create-order call and the status queries.
     */
    String order_number;
    String pay_ment;

    /**
     * Created on the first pay tap and reused on later taps; successCWOrder dismisses it once a
     * payment order comes back.
     */
    PayDialog payDialog;

    /**
     * Its detail result arrives in successODetail, which this activity implements as a BillView.
     */
    @InjectPresenter
    BillPresenter billPresenter;
    @InjectPresenter
    OrderPresenter orderPresenter;

    /**
     * The loading dialog opened here is closed by loadingOnSuccess at the start of successODetail.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        order_id = getIntent().getStringExtra(PayManageActivity.order_id);

        loadingDialog();
        billPresenter.billOrderDetail(order_id);
    }

    private ImageView imgHead;
    private TextView tvTitle, tvType, tvAddress, tvAsset, tvInnerPrice, tvInnerReducePrice, tvCommPrice, tvCommReducePrice, tvOtherPrice, tvShow,
            tvPrice, tvDetail, tvPay;
    private RecyclerView rcyOtherFee;
    private LinearLayout lnBottomRoot;

    private BaseRcyAdapter rcyOtherAdapter;


    /**
     * Every view used by successODetail is looked up here, so this must run before the detail
     * response is handled.
     */
    @Override
    protected void initView() {
        imgHead = findViewById(R.id.img_head);
        tvAddress = findViewById(R.id.tv_address);
        tvAsset = findViewById(R.id.tv_asset);
        tvType = findViewById(R.id.tv_type);
        tvTitle = findViewById(R.id.tv_title);
        tvInnerPrice = findViewById(R.id.tv_inner_price);
        tvInnerReducePrice = findViewById(R.id.tv_inner_reduce_price);
        tvCommPrice = findViewById(R.id.tv_comm_price);
        tvCommReducePrice = findViewById(R.id.tv_comm_reduce_price);
        rcyOtherFee = findViewById(R.id.rcy_other_fee);
        tvOtherPrice = findViewById(R.id.tv_other_price);
        tvShow = findViewById(R.id.tv_show);
        lnBottomRoot = findViewById(R.id.ln_bottom_root);
        tvPrice = findViewById(R.id.tv_price);
        tvDetail = findViewById(R.id.tv_detail);
        tvPay = findViewById(R.id.tv_pay);

        setBarTile("详细账单");
        setBarLeftImage(view -> finish());
        // Opens the itemised bill screen for the same order, passing the id under the same extra
        // key this activity reads.
        tvDetail.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(mContext, EstateBillDetailActivity.class);
                intent.putExtra(PayManageActivity.order_id, order_id);
                startActivity(intent);
            }
        });

        // The callback is set again on every tap, so the dialog always shows the pay_ment value
        // stored at the time of the tap.
        tvPay.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (payDialog == null) {
                    payDialog = PayDialog.newInstance();
                }
                payDialog.setmCallBak(new DialogCallBack() {
                    @Override
                    public void initView(View view) {
                        TextView tvDiaPay = view.findViewById(R.id.tv_dia_pay);
                        ImageView imgDiaBack = view.findViewById(R.id.img_dia_back);
                        TextView tvDiaMoney = view.findViewById(R.id.tv_dia_money);
                        RadioGroup rgDiaType = view.findViewById(R.id.rg_dia_type);
                        RadioButton rbDiaWechat = view.findViewById(R.id.rb_dia_wechat);
                        RadioButton rbDiaZfb = view.findViewById(R.id.rb_dia_zfb);

                        /**设置支付金额*/
                        tvDiaMoney.setText(pay_ment + "");

                        tvDiaPay.setOnClickListener(new ViewOnClickListener() {
                            @Override
                            public void onSingleClick(View v) {
                                //去支付
                                if (rbDiaWechat.isChecked()) {
                                    loadingDialog();
                                    orderPresenter.createOrder(order_number, "1");
                                } else {
                                    loadingDialog();
                                    orderPresenter.createOrder(order_number, "2");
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
                // The cast requires mContext to be this activity, which is a FragmentActivity
                // through BaseMvpActivity.
                payDialog.show((FragmentActivity) mContext);
            }
        });

        initOtherRcycler();
    }

    /**
     * The adapter starts with no data, and its rows appear only when successODetail hands it a
     * non-empty extra charge list.
     */
    private void initOtherRcycler() {
        rcyOtherFee.setLayoutManager(new LinearLayoutManager(mContext));
        rcyOtherAdapter = new BaseRcyAdapter(null, R.layout.adapter_other_fee) {
            @Override
            public void bindView(BaseViewHolder holder, int position) {
                // Each row is cast to ExtraChargeBean, so the adapter data must hold only that
                // type, as the list passed in successODetail does.
                RespBillOrderDetailEntity.DataBean.ExtraChargeBean data = (RespBillOrderDetailEntity.DataBean.ExtraChargeBean) getmData().get(position);

                holder.setText(R.id.tv_ada_title, data.getTitle());
                holder.setText(R.id.tv_ada_price, data.getAmount() + "");

            }

        };
        rcyOtherFee.setAdapter(rcyOtherAdapter);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_estate_bill;
    }

    /**
     * Declared by BillView, but this screen never uses the bill detail or list results, so both do
     * nothing.
     */
    @Override
    public void successDetail(RespBillDetailEntity entity) {

    }

    @Override
    public void successList(RespBillListEntity entity) {

    }

    /**
     * Fills every price and address view from the order detail and keeps the order number and
     * payable amount for the payment steps.
     */
    @Override
    public void successODetail(RespBillOrderDetailEntity entity) {
        loadingOnSuccess();
        RespBillOrderDetailEntity.DataBean data = entity.getData();

        tvTitle.setText(data.getOrder_name());
        tvAddress.setText(data.getCommunity_name());
        tvAsset.setText(data.getAsset_title());
        tvInnerPrice.setText(data.getIndoor_amount());
        tvInnerReducePrice.setText(data.getIndoor_exemption_amount());
        tvCommPrice.setText(data.getShare_amount());
        tvCommReducePrice.setText(data.getShare_exemption_amount());
        tvOtherPrice.setText(data.getOther_exemption_amount());
        tvShow.setText(data.getOther_exemption_desc());
        tvPrice.setText(data.getPayable_amount() + "");
        order_number = data.getOrder_no();
        pay_ment = data.getPayable_amount();

        ArrayList<RespBillOrderDetailEntity.DataBean.ExtraChargeBean> extra_charge = data.getExtra_charge();
        // A null or empty list leaves the adapter data as it was, so no extra charge rows are
        // shown on the first load.
        if (extra_charge != null && extra_charge.size() > 0) {
            rcyOtherAdapter.setmData(extra_charge);
        }


        // Maps the bill subtype string to an icon and a fee name; a subtype outside "1" to "14"
        // leaves both as the layout defines them.
        switch (data.getSubtype()) {
            case "1":
                //住宅物业费
                GlideUtils.loadGlideResId(mContext, R.mipmap.icon_wuyejiaofei_zhuzhai, imgHead);
                tvType.setText("住宅物业费");
                break;
            case "2":
                //商铺物业费
                GlideUtils.loadGlideResId(mContext, R.mipmap.icon_wuyejiaofei_dianpu, imgHead);
                tvType.setText("商铺物业费");
                break;
            case "3":
                //写字楼物业费
                GlideUtils.loadGlideResId(mContext, R.mipmap.icon_wuyejiaofei_xiezilou, imgHead);
                tvType.setText("写字楼物业费");
                break;
            case "4":
                //车库物业费
                GlideUtils.loadGlideResId(mContext, R.mipmap.icon_shenghuojiaofei_car, imgHead);
                tvType.setText("车库物业费");
                break;
            case "5":
                //储藏间物业费
                GlideUtils.loadGlideResId(mContext, R.mipmap.icon_wuyejiaofei_chucangjian, imgHead);
                tvType.setText("储藏间物业费");
                break;
            case "6":
                //车位费
                GlideUtils.loadGlideResId(mContext, R.mipmap.icon_shenghuojiaofei_car, imgHead);
                tvType.setText("车位费");
                break;
            case "7":
                //租赁车费
                GlideUtils.loadGlideResId(mContext, R.mipmap.icon_shenghuojiaofei_car, imgHead);
                tvType.setText("租赁车费");
                break;
            case "8":
                //住宅采暖费
                GlideUtils.loadGlideResId(mContext, R.mipmap.icon_wuyejiaofei_zhuzhai, imgHead);
                tvType.setText("住宅采暖费");
                break;
            case "9":
                //住宅水费
                GlideUtils.loadGlideResId(mContext, R.mipmap.icon_wuyejiaofei_zhuzhai, imgHead);
                tvType.setText("住宅水费");
                break;
            case "10":
                //商铺水费
                GlideUtils.loadGlideResId(mContext, R.mipmap.icon_wuyejiaofei_dianpu, imgHead);
                tvType.setText("商铺水费");
                break;
            case "11":
                //人像录入费
                tvType.setText("人像录入费");
                break;
            case "12":
                //门禁卡费
                tvType.setText("门禁卡费");
                break;
            case "13":
                //商铺采暖费
                GlideUtils.loadGlideResId(mContext, R.mipmap.icon_wuyejiaofei_dianpu, imgHead);
                tvType.setText("商铺采暖费");
                break;
            case "14":
                //写字楼采暖费
                GlideUtils.loadGlideResId(mContext, R.mipmap.icon_wuyejiaofei_xiezilou, imgHead);
                tvType.setText("写字楼采暖费");
                break;
        }
    }

    /**
     * Handles the create-order response: it closes the loading and pay dialogs, then picks Alipay
     * when orderInfo is present and WeChat otherwise.
     */
    @Override
    public void successCWOrder(RespWechatEntity entity) {

        loadingOnSuccess();

        if (payDialog != null) {
            payDialog.dismiss();
        }

        RespWechatEntity.DataBean data = entity.getData();

        if (data.getOrderInfo() != null) {

            AliPayUtils aliPayUtils = new AliPayUtils(new AliAuthCallBack() {
                @Override
                public void getAuthCode(String authCode, String openId) {
                    LogUtils.error("authCode===" + authCode + "   openId" + openId);
                    // Only the Alipay result code 9000, which marks a successful payment, leads to
                    // the status query; any other code is only logged.
                    if (TextUtils.equals(authCode, "9000")) {
                        //支付成功
                        loadingDialog();
                        orderPresenter.orderFind(order_number);
                    }
                }

                @Override
                public void authError(String msg) {
                    showBaseToast(msg);
                }
            });
            // payV2 hands the order string to the Alipay SDK, and the result returns through the
            // callback above.
            aliPayUtils.payV2(mContext, data.getOrderInfo());

        } else {
            //微信支付
            SPUtils.putString(ProApplication.getAppConext(), "order_no", order_number);
            WeChatUtils.weChatPay(mContext, data);
        }
    }


    /**
     * Ends the status check: a completed order opens the success screen, and any other answer
     * sends the same query again right away, with no delay or retry limit.
     */
    @Override
    public void successF(RespOrderFindEntity entity) {
        loadingOnSuccess();
        // The loading dialog opened before the first query is closed on each reply, and a repeated
        // query opens no new one.
        if (entity.getData().isIs_completed()) {
            //支付成功
           startActivity(new Intent(mContext, PayOkActivity.class));
        } else {
            orderPresenter.orderFind(order_number);
        }
    }
}
