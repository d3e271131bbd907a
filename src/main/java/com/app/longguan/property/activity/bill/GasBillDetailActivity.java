/*
 * Shows the breakdown of one bill and lets the user pay for it from the same screen. initData
 * passes the order id from the intent to BillPresenter.billDetail. successDetail fills the unit
 * price, area, exemption and payable amount, loads one row per bill detail item, and loads the
 * extra-charge rules. Each bill row holds its own nested list of that item's extra charges.
 * Payment follows a fixed path: PayDialog, then OrderPresenter.createOrder, then successCWOrder
 * choosing AliPayUtils or WeChatUtils, then orderFind polling in successF until completion opens
 * PayOkActivity.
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
 * Receives billDetail results through BillView and order and payment results through OrderView;
 * successList and successODetail are left empty.
 */
public class GasBillDetailActivity extends BaseMvpActivity implements BillContract.BillView, OrderContract.OrderView {
    private TextView tvUnitPrice;
    private TextView tvArea;
    private TextView tvOtherReducePrice;
    private RecyclerView rcyItem;
    private RelativeLayout lnBottomRoot;
    private TextView tvPay;
    private TextView tvPrice;
    private RecyclerView rcyOtherFee;
    /**
     * Order id from the launch intent; it is used only as the argument to billDetail.
     */
    String order_id;
    @InjectPresenter
    BillPresenter billPresenter;
    /**
     * Adapter for the top-level bill detail rows; each row builds its own adapter for that item's
     * extra charges.
     */
    private BaseRcyAdapter baseRcyAdapter;
    private BaseRcyAdapter rcyOtherAdapter;
    /**
     * Order number and payable amount come from successDetail, and both stay null until that
     * response arrives; createOrder and orderFind use order_number.
     */
    String order_number;
    String pay_ment;
    PayDialog payDialog;
    @InjectPresenter
    OrderPresenter orderPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gas_bill_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        order_id = getIntent().getStringExtra(PayManageActivity.order_id);
        // The loading dialog stays up until successDetail calls loadingOnSuccess.
        loadingDialog();
        billPresenter.billDetail(order_id);
    }

    @Override
    protected void initView() {
        tvUnitPrice = (TextView) findViewById(R.id.tv_unit_price);
        tvArea = (TextView) findViewById(R.id.tv_area);
        tvOtherReducePrice = (TextView) findViewById(R.id.tv_other_reduce_price);
        rcyItem = (RecyclerView) findViewById(R.id.rcy_item);
        lnBottomRoot = (RelativeLayout) findViewById(R.id.ln_bottom_root);
        tvPay = (TextView) findViewById(R.id.tv_pay);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        rcyOtherFee = (RecyclerView) findViewById(R.id.rcy_other_fee);
        setBarBgColor(R.drawable.label_bg_new_style);
        setBarTile("账单明细");
        setBarLeftImage(v -> finish());
        tvPay.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Created once and reused; the DialogCallBack is replaced on every click before
                // show.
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
                        // Appending "" turns pay_ment into text for the amount shown in the
                        // dialog.
                        tvDiaMoney.setText("" + pay_ment);
                        tvDiaPay.setOnClickListener(new ViewOnClickListener() {
                            @Override
                            public void onSingleClick(View v) {
                                // The pay type is "1" when rbDiaWechat is checked and "2"
                                // otherwise; for example, with the other option chosen,
                                // createOrder receives (order_number, "2").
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
                // The cast assumes that mContext is a FragmentActivity.
                payDialog.show((FragmentActivity) mContext);
            }
        });
        // Both adapters must exist before successDetail runs, because it calls setmData on each of
        // them.
        initRecyclerView();
        initOtherRcycler();
    }

    private void initOtherRcycler() {
        rcyOtherFee.setLayoutManager(new LinearLayoutManager(mContext));
        // Built with no data. Each row shows a rule's title and its getRules() text, not an
        // amount.
        rcyOtherAdapter = new BaseRcyAdapter<RespBillDetailEntity.DataBean.ExtraChargeRuleBean>(null, R.layout.adapter_other_fee) {
            @Override
            public void bindView(BaseViewHolder holder, int position) {
                RespBillDetailEntity.DataBean.ExtraChargeRuleBean bean = getmData().get(position);
                holder.setText(R.id.tv_ada_title, bean.getTitle());
                holder.setText(R.id.tv_ada_price, bean.getRules() + "");
            }
        };
        rcyOtherFee.setAdapter(rcyOtherAdapter);
    }

    private void initRecyclerView() {
        rcyItem.setLayoutManager(new LinearLayoutManager(mContext));
        // Built with no data; successDetail sets one row per bill detail item.
        baseRcyAdapter = new BaseRcyAdapter<RespBillDetailEntity.DataBean.BillDetailBean>(null, R.layout.adapter_car_bill_detail) {
            @Override
            public void bindView(BaseViewHolder holder, int position) {
                RespBillDetailEntity.DataBean.BillDetailBean bean = getmData().get(position);
                holder.setText(R.id.tv_ada_title, bean.getTitle());
                holder.setText(R.id.tv_ada_price, "￥" + bean.getBill_amount());//应收
                holder.setText(R.id.tv_ada_service_price, bean.getCharge_amount());//服务费
                // Each bind gives the row's inner RecyclerView a new layout manager and a new
                // adapter over this item's extra charges, so a recycled row view never keeps the
                // list of the row it showed before.
                RecyclerView rcyFee = (RecyclerView) holder.getView(R.id.rcy_ada_fee);
                rcyFee.setLayoutManager(new LinearLayoutManager(mContext));
                BaseRcyAdapter feeAdapter = new BaseRcyAdapter<RespBillDetailEntity.DataBean.BillDetailBean.ExtraChargeBean>(bean.getExtra_charge(), R.layout.adapter_other_fee) {
                    @Override
                    public void bindView(BaseViewHolder holder, int position) {
                        // This bean shadows the outer row's bean; it is one extra charge of that
                        // row.
                        RespBillDetailEntity.DataBean.BillDetailBean.ExtraChargeBean bean = getmData().get(position);
                        holder.setText(R.id.tv_ada_title, bean.getTitle());
                        holder.setText(R.id.tv_ada_price, bean.getAmount() + "");//金额
                    }
                };
                rcyFee.setAdapter(feeAdapter);
            }
        };
        rcyItem.setAdapter(baseRcyAdapter);
    }

    @Override
    public void successList(RespBillListEntity entity) {

    }

    @Override
    public void successDetail(RespBillDetailEntity entity) {
        loadingOnSuccess();
        RespBillDetailEntity.DataBean data = entity.getData();
        // Unit price, area and other exemption come from the rules object, while the payable
        // amount and order number come directly from data.
        RespBillDetailEntity.DataBean.RulesBean rules = data.getRules();

        tvUnitPrice.setText(rules.getPrice());
        tvArea.setText(rules.getHouse_area());
        tvOtherReducePrice.setText(rules.getOther_exemption_amount());
        tvPrice.setText(data.getPayable_amount());
        order_number = data.getOrder_no();
        pay_ment = data.getPayable_amount();
        ArrayList<RespBillDetailEntity.DataBean.BillDetailBean> bill_detail = data.getBill_detail();
        // The detail list is set without a check, unlike the extra-charge list below.
        baseRcyAdapter.setmData(bill_detail);
        ArrayList<RespBillDetailEntity.DataBean.ExtraChargeRuleBean> extra_charge = rules.getExtra_charge();
        // A null or empty rules list leaves rcyOtherAdapter as it was built.
        if (extra_charge != null && extra_charge.size() > 0) {
            //有额外费用
            rcyOtherAdapter.setmData(extra_charge);
        }



    }

    @Override
    public void successODetail(RespBillOrderDetailEntity entity) {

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
        // A non-null getOrderInfo goes to AliPayUtils.payV2; otherwise the whole data object goes
        // to WeChatUtils.weChatPay.
        if (data.getOrderInfo() != null) {
            //支付宝
            AliPayUtils aliPayUtils = new AliPayUtils(new AliAuthCallBack() {
                @Override
                public void getAuthCode(String code, String oaId) {
                    LogUtils.error("authCode===" + code + "   openId" + oaId);
                    // Only the code "9000" shows the loading dialog and starts orderFind; any
                    // other code stops after the log line.
                    if (TextUtils.equals(code, "9000")) {
                        loadingDialog();
                        orderPresenter.orderFind(order_number);
                    }
                }

                @Override
                public void authError(String msg) {
                    // Errors are shown as a toast, and no order query follows.
                    showBaseToast(msg);
                }
            });
            aliPayUtils.payV2(mContext, data.getOrderInfo());

        } else {
            //这里存入本地
            SPUtils.putString(ProApplication.getAppConext(), "order_no", order_number);
            // order_number is stored under the key "order_no" through SPUtils first; this path
            // starts no orderFind in this activity.
            WeChatUtils.weChatPay(mContext, data);
        }
    }

    @Override
    public void successF(RespOrderFindEntity entity) {
        loadingOnSuccess();
        // Completion opens PayOkActivity without finishing this screen.
        if (entity.getData().isIs_completed()) {
            Intent intent = new Intent(mContext, PayOkActivity.class);
            startActivity(intent);
        } else {
            // If the order is not completed, it queries again at once with no loading dialog,
            // repeating until is_completed is true.
            orderPresenter.orderFind(order_number);
        }
    }

}
