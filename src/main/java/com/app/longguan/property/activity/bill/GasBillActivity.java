/*
 * Shows one bill order and lets the user pay for it. initData sends the order id from the
 * launching intent to BillPresenter.billOrderDetail. successODetail fills the header, prices,
 * extra-charge list and type label, and keeps the order number and payable amount in fields. The
 * pay button opens a PayDialog whose confirm button asks OrderPresenter.createOrder for payment
 * data, and successCWOrder passes that data to AliPayUtils or WeChatUtils. On the AliPayUtils path
 * the callback starts orderFind, and successF keeps querying until the order reports completion,
 * then opens PayOkActivity.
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
 * Implements both BillView and OrderView so that one activity receives the bill detail from
 * BillPresenter and the order and payment results from OrderPresenter; successList and
 * successDetail are left empty.
 */
public class GasBillActivity extends BaseMvpActivity implements BillContract.BillView, OrderContract.OrderView {
    private TextView tvType;
    private TextView tvAddress;
    private TextView tvAsset;
    private ImageView imgHead;
    private TextView tvTitle;
    private TextView tvTotalPrice;
    private TextView tvOtherPrice;
    private TextView tvPrice;
    private TextView tvDetail;
    private TextView tvPay;
    private RecyclerView rcyOtherFee;
    private TextView tvShow;
    /**
     * Order id read from the launch intent under PayManageActivity.order_id; it is sent to
     * billOrderDetail and passed unchanged to GasBillDetailActivity.
     */
    String order_id;
    private LinearLayout lnBottomRoot;
    private BaseRcyAdapter rcyOtherAdapter;
    /**
     * Order number taken from the detail response; createOrder and every orderFind call use it,
     * and it stays null until successODetail sets it.
     */
    String order_number;
    /**
     * Payable amount from the detail response, shown as the amount in the pay dialog.
     */
    String pay_ment;
    /**
     * Created on the first pay click and reused afterwards; successCWOrder dismisses it when
     * payment data arrives.
     */
    PayDialog payDialog;
    /**
     * Both presenters are used here without being assigned anywhere in this class.
     */
    @InjectPresenter
    BillPresenter billPresenter;
    @InjectPresenter
    OrderPresenter orderPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gas_bill;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        order_id = getIntent().getStringExtra(PayManageActivity.order_id);
        // The loading dialog stays up until successODetail calls loadingOnSuccess.
        loadingDialog();
        billPresenter.billOrderDetail(order_id);
    }

    @Override
    protected void initView() {
        imgHead = (ImageView) findViewById(R.id.img_head);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvAsset = (TextView) findViewById(R.id.tv_asset);
        tvType = (TextView) findViewById(R.id.tv_type);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTotalPrice = (TextView) findViewById(R.id.tv_total_price);
        rcyOtherFee = (RecyclerView) findViewById(R.id.rcy_other_fee);
        tvOtherPrice = (TextView) findViewById(R.id.tv_other_price);
        tvShow = (TextView) findViewById(R.id.tv_show);
        lnBottomRoot = (LinearLayout) findViewById(R.id.ln_bottom_root);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvDetail = (TextView) findViewById(R.id.tv_detail);
        tvPay = (TextView) findViewById(R.id.tv_pay);
        setBarTile("详细账单");
        setBarLeftImage(v -> finish());
        tvDetail.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(mContext, GasBillDetailActivity.class);
                // Uses the same extra key that initData reads, so the detail screen loads by the
                // same order id.
                intent.putExtra(PayManageActivity.order_id, order_id);
                startActivity(intent);
            }
        });
        tvPay.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The dialog instance is kept across clicks, but a new DialogCallBack is set on
                // every click before show, so the dialog's views are wired by the latest callback.
                if (payDialog == null) {
                    payDialog = PayDialog.newInstance();
                }
                payDialog.setmCallBak(new DialogCallBack() {
                    @Override
                    public void initView(View dialogView) {
                        TextView tvDiaPay = (TextView) dialogView.findViewById(R.id.tv_dia_pay);
                        ImageView imgDiaBack = (ImageView) dialogView.findViewById(R.id.img_dia_back);
                        TextView tvDiaMoney = (TextView) dialogView.findViewById(R.id.tv_dia_money);
                        RadioGroup rgDiaType = (RadioGroup) dialogView.findViewById(R.id.rg_dia_type);
                        RadioButton rbDiaWechat = (RadioButton) dialogView.findViewById(R.id.rb_dia_wechat);
                        RadioButton rbDiaZfb = (RadioButton) dialogView.findViewById(R.id.rb_dia_zfb);
                        tvDiaMoney.setText("" + pay_ment);
                        tvDiaPay.setOnClickListener(new ViewOnClickListener() {
                            @Override
                            public void onSingleClick(View v) {
                                                        // The pay type sent to createOrder is "1" when
                                                        // rbDiaWechat is checked and "2" in every other
                                                        // case, including when neither button is checked;
                                                        // for example, choosing the other option calls
                                                        // createOrder(order_number, "2").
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
                             // Closing only hides the dialog; payDialog keeps its instance and is
                             // reused on the next pay click.
                             payDialog.dismiss();
                            }
                        });
                    }
                });
                // The cast assumes that mContext is a FragmentActivity.
                payDialog.show((FragmentActivity) mContext);
            }
        });
        initOtherRcycler();
    }


    /**
     * Builds the extra-fee list with no data; successODetail supplies the items once the response
     * arrives.
     */
    private void initOtherRcycler() {
        rcyOtherFee.setLayoutManager(new LinearLayoutManager(mContext));
        rcyOtherAdapter = new BaseRcyAdapter<RespBillOrderDetailEntity.DataBean.ExtraChargeBean>(null, R.layout.adapter_other_fee) {
            @Override
            public void bindView(BaseViewHolder holder, int position) {
                RespBillOrderDetailEntity.DataBean.ExtraChargeBean bean = getmData().get(position);
                holder.setText(R.id.tv_ada_title, bean.getTitle());
                // Appending "" turns the amount into a String for setText.
                holder.setText(R.id.tv_ada_price, bean.getAmount() + "");
            }
        };
        rcyOtherFee.setAdapter(rcyOtherAdapter);
    }

    @Override
    public void successList(RespBillListEntity entity) {

    }

    @Override
    public void successDetail(RespBillDetailEntity entity) {

    }

    @Override
    public void successODetail(RespBillOrderDetailEntity entity) {
        // Ends the loading dialog that initData started.
        loadingOnSuccess();
        RespBillOrderDetailEntity.DataBean data = entity.getData();
        tvTitle.setText(data.getOrder_name());
        tvAddress.setText(data.getCommunity_name());
        tvAsset.setText(data.getAsset_title());
        tvTotalPrice.setText(data.getBill_amount());
        tvOtherPrice.setText(data.getOther_exemption_amount());
        tvShow.setText(data.getOther_exemption_desc());
        tvPrice.setText("" + data.getPayable_amount());
        // Until this line runs, order_number and pay_ment are null; the pay dialog and createOrder
        // read these two fields.
        order_number = data.getOrder_no();
        pay_ment = data.getPayable_amount();
        ArrayList<RespBillOrderDetailEntity.DataBean.ExtraChargeBean> extra_charge = data.getExtra_charge();
        // A null or empty list leaves the adapter as it was and does not clear it.
        if (extra_charge != null && extra_charge.size() > 0) {
            //有额外费用
            rcyOtherAdapter.setmData(extra_charge);
        }
        String subtype = data.getSubtype();
        // Cases 8 to 14 extend the list in the comment below. Codes 11 and 12 set only the label
        // and leave imgHead as the layout shows it, and a subtype that matches no case changes
        // neither view. Several types share one icon; for example, "4", "6" and "7" all load the
        // car icon.
        switch (subtype) {
            //账单类型 1住宅物业费 2商铺物业费 3写字楼物业费 4车库物业费 5储藏间物业费 6车位费 7租赁车费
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

    @Override
    public void successCWOrder(RespWechatEntity entity) {
        //创建订单之后 拉起支付去
        loadingOnSuccess();
        // Closes the pay dialog, if one was created, before handing off to AliPayUtils or
        // WeChatUtils.
        if (payDialog != null) {
            payDialog.dismiss();
        }
        RespWechatEntity.DataBean data = entity.getData();
        // A non-null getOrderInfo selects AliPayUtils. Anything else, including a null value,
        // sends the whole data object to WeChatUtils.
        if (data.getOrderInfo() != null) {
            //支付宝
            AliPayUtils aliPayUtils = new AliPayUtils(new AliAuthCallBack() {
                @Override
                public void getAuthCode(String code, String oaId) {
                    LogUtils.error("authCode===" + code + "   openId" + oaId);
                    // Only the exact code "9000" shows the loading dialog and starts the status
                    // query; for any other code the callback stops after the log line.
                    if (TextUtils.equals(code, "9000")) {
                        loadingDialog();
                        orderPresenter.orderFind(order_number);
                    }
                }

                @Override
                public void authError(String msg) {
                    // Errors are shown as a toast, and no order query is made.
                    showBaseToast(msg);
                }
            });
            aliPayUtils.payV2(mContext, data.getOrderInfo());

        } else {
            //这里存入本地
            SPUtils.putString(ProApplication.getAppConext(), "order_no", order_number);
            // order_number is stored under the key "order_no" through SPUtils before weChatPay is
            // called; this path starts no orderFind in this activity.
            WeChatUtils.weChatPay(mContext, data);
        }
    }

    @Override
    public void successF(RespOrderFindEntity entity) {
        loadingOnSuccess();
        // A completed order opens PayOkActivity without finishing this activity.
        if (entity.getData().isIs_completed()) {
            Intent intent = new Intent(mContext, PayOkActivity.class);
            startActivity(intent);
        } else {
            // Otherwise it queries again at once. loadingOnSuccess has already run, so the repeats
            // show no loading dialog and continue back to back until is_completed becomes true.
            orderPresenter.orderFind(order_number);
        }
    }

}
