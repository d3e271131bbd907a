/*
 * Shows one bill's details and pays it through WeChat or Alipay. The order id comes from the
 * launching intent, and the detail request's result fills the price fields and two lists. That
 * result also stores the order number and payable amount, which the pay dialog reads later. Both
 * fields stay null until successDetail runs. Paying goes createOrder, then successCWOrder, which
 * picks the Alipay or WeChat SDK. An Alipay success then starts orderFind queries in successF,
 * which repeat until the server reports the order completed and PayOkActivity opens.
 */
package com.app.longguan.property.activity.bill;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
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

import java.util.ArrayList;

/**
 * Serves as the view for two injected presenters. BillPresenter answers successDetail, and
 * OrderPresenter answers successCWOrder and successF.
 */
public class CarBillDetailActivity extends BaseMvpActivity implements BillContract.BillView, OrderContract.OrderView {

    private TextView tvServicePrice;
    private TextView tvOtherReducePrice;
    private RecyclerView rcyItem;
    private BaseRcyAdapter baseRcyAdapter;
    private RelativeLayout lnBottomRoot;
    private TextView tvPay;
    private TextView tvPrice;
    /**
     * Created lazily on the first tap of the pay button and reused on later taps.
     */
    PayDialog payDialog;
    private TextView tvServiceTitle;
    private RelativeLayout rlArea;
    private TextView tvArea;
    private RecyclerView rcyOtherFee;
    private BaseRcyAdapter rcyOtherAdapter;
    @InjectPresenter
    BillPresenter billPresenter;
    /**
     * Read in initData under the key PayManageActivity.order_id and sent to billDetail.
     */
    String order_id;
    @InjectPresenter
    OrderPresenter orderPresenter;
    /**
     * Order number from the detail response. It is passed to createOrder and orderFind, and saved
     * to shared preferences before a WeChat payment.
     */
    String order_number;
    /**
     * Payable amount string from the detail response, shown as the amount in the pay dialog.
     */
    String pay_ment;
    private TextView tvZlPrice;
    private RelativeLayout rlZlTotal;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Shows the loading dialog and then requests the detail; successDetail closes the loading
        // dialog with loadingOnSuccess.
        order_id = getIntent().getStringExtra(PayManageActivity.order_id);
        loadingDialog();
        billPresenter.billDetail(order_id);
    }

    @Override
    protected void initView() {
        tvServicePrice = (TextView) findViewById(R.id.tv_service_price);
        tvOtherReducePrice = (TextView) findViewById(R.id.tv_other_reduce_price);
        rcyItem = (RecyclerView) findViewById(R.id.rcy_item);
        lnBottomRoot = (RelativeLayout) findViewById(R.id.ln_bottom_root);
        tvPay = (TextView) findViewById(R.id.tv_pay);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvServiceTitle = (TextView) findViewById(R.id.tv_service_title);
        rlArea = (RelativeLayout) findViewById(R.id.rl_area);
        tvArea = (TextView) findViewById(R.id.tv_area);
        rcyOtherFee = (RecyclerView) findViewById(R.id.rcy_other_fee);
        tvZlPrice = (TextView) findViewById(R.id.tv_zl_price);
        rlZlTotal = (RelativeLayout) findViewById(R.id.rl_zl_total);
        setBarBgColor(R.drawable.label_bg_new_style);
        setBarTile("账单明细");
        setBarLeftImage(v -> {
            finish();
        });
        // The pay button builds the payment dialog and shows it over this activity.
        tvPay.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (payDialog == null) {
                    payDialog = PayDialog.newInstance();
                }
                // The callback is set again on every tap, replacing the previous one, so the
                // dialog's views are bound from the current fields.
                payDialog.setmCallBak(new DialogCallBack() {
                    @Override
                    public void initView(View dialogView) {
                        TextView tvDiaPay;
                        ImageView imgDiaBack;
                        TextView tvDiaMoney;
                        RadioGroup rgDiaType;
                        RadioButton rbDiaWechat;
                        RadioButton rbDiaZfb;
                        tvDiaPay = dialogView.findViewById(R.id.tv_dia_pay);
                        imgDiaBack = dialogView.findViewById(R.id.img_dia_back);
                        tvDiaMoney = dialogView.findViewById(R.id.tv_dia_money);
                        rgDiaType = dialogView.findViewById(R.id.rg_dia_type);
                        rbDiaWechat = dialogView.findViewById(R.id.rb_dia_wechat);
                        rbDiaZfb = dialogView.findViewById(R.id.rb_dia_zfb);
                        tvDiaMoney.setText("" + pay_ment);
                        tvDiaPay.setOnClickListener(new ViewOnClickListener() {
                            @Override
                            public void onSingleClick(View view) {
                                // The pay type code is "1" when the WeChat radio is checked and
                                // "2" otherwise, so any state without WeChat checked pays with
                                // Alipay.
                                if (rbDiaWechat.isChecked()) {
                                    //微信
                                    loadingDialog();
                                    orderPresenter.createOrder(order_number, "1");
                                } else {
                                    //支付宝
                                    loadingDialog();
                                    orderPresenter.createOrder(order_number, "2");
                                }
                            }
                        });

                        imgDiaBack.setOnClickListener(new ViewOnClickListener() {
                            @Override
                            public void onSingleClick(View view) {
                                payDialog.dismiss();
                            }
                        });
                    }
                });
                payDialog.show((FragmentActivity) mContext);
            }
        });


        // Both adapters start with null data and are filled later by successDetail.
        initRecycelerView();
        initOtherRcycler();
    }

    private void initOtherRcycler() {
        rcyOtherFee.setLayoutManager(new LinearLayoutManager(mContext));
        // Lists the extra charge rules from the response's rules block, showing each rule's title
        // and its rules value as text.
        rcyOtherAdapter = new BaseRcyAdapter<RespBillDetailEntity.DataBean.ExtraChargeRuleBean>(null, R.layout.adapter_other_fee) {
            @Override
            public void bindView(BaseViewHolder holder, int position) {
                RespBillDetailEntity.DataBean.ExtraChargeRuleBean bean = getmData().get(position);
                holder.setText(R.id.tv_ada_title, bean.getTitle());
                holder.setText(R.id.tv_ada_price, "" + bean.getRules());
            }
        };
        rcyOtherFee.setAdapter(rcyOtherAdapter);
    }

    private void initRecycelerView() {
        rcyItem.setLayoutManager(new LinearLayoutManager(mContext));
        // Each bill row shows its title, its bill amount with a yuan sign, its charge amount, and
        // a nested list of that row's extra charges.
        baseRcyAdapter = new BaseRcyAdapter<RespBillDetailEntity.DataBean.BillDetailBean>(null, R.layout.adapter_car_bill_detail) {
            @Override
            public void bindView(BaseViewHolder holder, int position) {
                RespBillDetailEntity.DataBean.BillDetailBean bean = getmData().get(position);
                holder.setText(R.id.tv_ada_title, bean.getTitle());
                holder.setText(R.id.tv_ada_price, "￥" + bean.getBill_amount());
                holder.setText(R.id.tv_ada_service_price, bean.getCharge_amount());
                RecyclerView rcy = (RecyclerView) holder.getView(R.id.rcy_ada_fee);
                // A fresh layout manager and adapter are attached on every bind, so a recycled row
                // always shows the current bean's extra charges.
                rcy.setLayoutManager(new LinearLayoutManager(mContext));
                rcy.setAdapter(new BaseRcyAdapter<RespBillDetailEntity.DataBean.BillDetailBean.ExtraChargeBean>(bean.getExtra_charge(), R.layout.adapter_other_fee) {
                    @Override
                    public void bindView(BaseViewHolder holder, int position) {
                        RespBillDetailEntity.DataBean.BillDetailBean.ExtraChargeBean bean = getmData().get(position);
                        holder.setText(R.id.tv_ada_title, bean.getTitle());
                        holder.setText(R.id.tv_ada_price, "" + bean.getAmount());
                    }
                });
            }
        };
        rcyItem.setAdapter(baseRcyAdapter);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_bill_detail;
    }

    @Override
    public void successDetail(RespBillDetailEntity entity) {
        loadingOnSuccess();
        RespBillDetailEntity.DataBean data = entity.getData();
        // Reads the rules block without a null check, so the response must always include it.
        RespBillDetailEntity.DataBean.RulesBean rules = data.getRules();
        tvServicePrice.setText(rules.getPrice());
        tvOtherReducePrice.setText(rules.getOther_exemption_amount());
        tvPrice.setText(data.getPayable_amount());
        // These two values feed the pay dialog and the order calls; a tap before this line runs
        // would use nulls.
        order_number = data.getOrder_no();
        pay_ment = data.getPayable_amount();

        // The rental fee is set for every subtype, but its row is visible only in case "6".
        tvZlPrice.setText(rules.getRental_fee_amount());
        // The subtype is trimmed before the switch, so " 6 " matches case "6". Case "4" shows a
        // unit price with the area, and "5" shows a unit price without the area. Case "6" shows a
        // service fee plus the rental total, and anything else shows the service fee alone.
        String subtype = data.getSubtype().trim();
        switch (subtype) {
            case "4":

                rlZlTotal.setVisibility(View.GONE);
                rlArea.setVisibility(View.VISIBLE);
                tvServiceTitle.setText("单价");
                tvArea.setText(rules.getHouse_area());
                break;
            case "5":
                rlZlTotal.setVisibility(View.GONE);
                rlArea.setVisibility(View.GONE);
                tvServiceTitle.setText("单价");
                break;
            case "6":
                tvServiceTitle.setText("服务费");
                rlArea.setVisibility(View.GONE);
                rlZlTotal.setVisibility(View.VISIBLE);
                break;
            default:
                tvServiceTitle.setText("服务费");
                rlArea.setVisibility(View.GONE);
                rlZlTotal.setVisibility(View.GONE);
                break;
        }

        ArrayList<RespBillDetailEntity.DataBean.BillDetailBean> bill_detail = data.getBill_detail();
        // Replaces the main list's data with the response's bill details.
        baseRcyAdapter.setmData(bill_detail);

        ArrayList<RespBillDetailEntity.DataBean.ExtraChargeRuleBean> extra_charge = rules.getExtra_charge();
        // The other-fee list is only updated when the response has at least one rule. An empty or
        // null list leaves the adapter's earlier data in place.
        if (extra_charge != null && extra_charge.size() > 0) {
            rcyOtherAdapter.setmData(extra_charge);
        }

    }

    /**
     * Left empty; the bill list is not used on this screen.
     */
    @Override
    public void successList(RespBillListEntity entity) {

    }

    /**
     * Left empty; the order detail is not used on this screen.
     */
    @Override
    public void successODetail(RespBillOrderDetailEntity entity) {

    }

    /**
     * Handles the createOrder response: it closes the loading and pay dialogs, then picks the
     * payment channel from the data.
     */
    @Override
    public void successCWOrder(RespWechatEntity entity) {
        loadingOnSuccess();
        if (null!=payDialog){
            payDialog.dismiss();
        }
        RespWechatEntity.DataBean data = entity.getData();
        // A non-null orderInfo string means an Alipay order and goes to payV2; otherwise the same
        // data is handed to the WeChat payment.
        if (data.getOrderInfo()!=null){
            new AliPayUtils(new AliAuthCallBack() {
                @Override
                public void getAuthCode(String authCode, String userid) {
                    LogUtils.error("authCode===" + authCode + "   openId" + userid);
                    // Only the result code "9000" counts as paid, and it starts a server-side
                    // check with orderFind. Any other code is only logged, and authError shows its
                    // message as a toast.
                    if (TextUtils.equals(authCode,"9000")) {
                        //支付成功
                        loadingDialog();
                        orderPresenter.orderFind(order_number);
                    }
                }

                @Override
                public void authError(String er) {
                    showBaseToast(er);
                }

            }).payV2(mContext, data.getOrderInfo());
        }else {
            // Stores the order number under "order_no" before WeChat payment starts, so it can be
            // read outside this activity.
            SPUtils.putString(ProApplication.getAppConext(), "order_no", order_number);
            WeChatUtils.weChatPay(mContext, data);
        }
    }

    /**
     * Handles the order status query that follows a successful Alipay payment.
     */
    @Override
    public void successF(RespOrderFindEntity entity) {
        loadingOnSuccess();
        // A completed order opens PayOkActivity. Otherwise the query is sent again at once,
        // without a loading dialog, and this repeats until is_completed is true.
        if (entity.getData().isIs_completed()){
            //已完成
            startActivity(new Intent(mContext, PayOkActivity.class));
        }else {
            orderPresenter.orderFind(order_number);
        }
    }
}
