/*
 * Shows the breakdown of one bill and lets the user pay it. initData reads an order id from the
 * launching intent and asks BillPresenter for the bill detail. successDetail fills the price, area
 * and discount labels and the two lists, and stores the order number and payable amount in fields.
 * The pay button opens a dialog whose choice calls OrderPresenter.createOrder. successCWOrder then
 * starts Alipay when the response carries orderInfo and WeChat otherwise, and after Alipay reports
 * success, successF polls order status until completion. The pay flow reads order_number and
 * pay_ment, which stay null until successDetail has run.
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
 * Implements both view contracts, so this one activity receives callbacks from the bill presenter
 * and the order presenter.
 */
public class EstateBillDetailActivity extends BaseMvpActivity implements BillContract.BillView, OrderContract.OrderView {

    private TextView tvInnerPrice, tvInnerArea, tvInnerReducePrice, tvCommPrice, tvCommArea, tvCommReducePrice, tvOtherPrice;
    private RecyclerView rcyItem;
    private RecyclerView rcyOtherFee;
    private RelativeLayout lnBottomRoot;
    private TextView tvPay;
    private TextView tvPrice;
    private BaseRcyAdapter adapterItem;
    private BaseRcyAdapter rcyOtherAdapter;
    /**
     * Read from the intent extra keyed by PayManageActivity.order_id and used only for the
     * billDetail request.
     */
    String order_id;
    /**
     * Set from the detail response. It is passed to createOrder and orderFind, and written to
     * shared preferences before WeChat pay.
     */
    String order_number;
    /**
     * Created on the first pay tap and reused on later taps.
     */
    PayDialog payDialog;
    /**
     * Payable amount kept as the string from the detail response, shown as the amount in the pay
     * dialog.
     */
    String pay_ment;
    /**
     * Neither presenter is assigned in this class; initData and the click handlers use them as
     * already set.
     */
    @InjectPresenter
    BillPresenter billPresenter;
    @InjectPresenter
    OrderPresenter orderPresenter;

    @Override
    public void initData(Bundle savedInstanceState) {
        order_id = getIntent().getStringExtra(PayManageActivity.order_id);
        // The loading dialog shown here is closed by loadingOnSuccess in successDetail.
        loadingDialog();
        billPresenter.billDetail(order_id);
    }

    @Override
    protected void initView() {
        tvInnerPrice = findViewById(R.id.tv_inner_price);
        tvInnerArea = findViewById(R.id.tv_inner_area);
        tvInnerReducePrice = findViewById(R.id.tv_inner_reduce_price);
        tvCommPrice = findViewById(R.id.tv_comm_price);
        tvCommArea = findViewById(R.id.tv_comm_area);
        tvCommReducePrice = findViewById(R.id.tv_comm_reduce_price);
        tvOtherPrice = findViewById(R.id.tv_other_price);
        rcyItem = findViewById(R.id.rcy_item);
        lnBottomRoot = findViewById(R.id.ln_bottom_root);
        tvPay = findViewById(R.id.tv_pay);
        tvPrice = findViewById(R.id.tv_price);
        rcyOtherFee = findViewById(R.id.rcy_other_fee);
        setBarBgColor(R.drawable.label_bg_new_style);
        setBarTile("账单明细");
        setBarLeftImage(v -> finish());
        tvPay.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (payDialog == null) {
                    payDialog = PayDialog.newInstance();
                }
                // The callback is replaced on every tap, so the dialog's buttons are rebound with
                // the current order_number and pay_ment each time it opens.
                payDialog.setmCallBak(new DialogCallBack() {
                    @Override
                    public void initView(View view) {
                        TextView tv_dia_pay = view.findViewById(R.id.tv_dia_pay);
                        ImageView img_dia_back = view.findViewById(R.id.img_dia_back);
                        TextView tv_dia_money = view.findViewById(R.id.tv_dia_money);
                        RadioGroup rg_dia_type = view.findViewById(R.id.rg_dia_type);
                        RadioButton rb_dia_wechat = view.findViewById(R.id.rb_dia_wechat);
                        RadioButton rb_dia_zfb = view.findViewById(R.id.rb_dia_zfb);
                        tv_dia_money.setText(pay_ment + "");
                        tv_dia_pay.setOnClickListener(new ViewOnClickListener() {
                            @Override
                            public void onSingleClick(View v) {
                                // Pay type is "1" when the WeChat radio is checked and "2" in
                                // every other case, including when neither radio is checked.
                                if (rb_dia_wechat.isChecked()) {
                                    loadingDialog();
                                    orderPresenter.createOrder(order_number, "1");
                                } else {
                                    loadingDialog();
                                    orderPresenter.createOrder(order_number, "2");
                                }
                            }
                        });

                        img_dia_back.setOnClickListener(new ViewOnClickListener() {
                            @Override
                            public void onSingleClick(View v) {
                                payDialog.dismiss();
                            }
                        });
                    }
                });
                // Requires mContext to be a FragmentActivity, or the cast throws.
                payDialog.show(((FragmentActivity) mContext));
            }
        });

        initRecyclerItem();
        initOtherRcycler();
    }

    private void initOtherRcycler() {
        rcyOtherFee.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with null data. successDetail fills it only when the bill's extra charge rules
        // are non-empty.
        rcyOtherAdapter = new BaseRcyAdapter(null, R.layout.adapter_other_fee) {
            @Override
            public void bindView(BaseViewHolder holder, int position) {
                RespBillDetailEntity.DataBean.ExtraChargeRuleBean bean = (RespBillDetailEntity.DataBean.ExtraChargeRuleBean) getmData().get(position);
                holder.setText(R.id.tv_ada_title, bean.getTitle());
                // Appending an empty string turns the rules value into text before setting it.
                holder.setText(R.id.tv_ada_price, bean.getRules() + "");
            }
        };
        rcyOtherFee.setAdapter(rcyOtherAdapter);
    }

    private void initRecyclerItem() {
        rcyItem.setLayoutManager(new LinearLayoutManager(mContext));
        // One row per bill item, with the item's amounts shown as returned.
        adapterItem = new BaseRcyAdapter(null, R.layout.adapter_estate_bill_detail) {
            @Override
            public void bindView(BaseViewHolder holder, int position) {
                RespBillDetailEntity.DataBean.BillDetailBean bean = (RespBillDetailEntity.DataBean.BillDetailBean) getmData().get(position);
                holder.setText(R.id.tv_ada_title, bean.getTitle());
                // Only the bill amount gets the yen sign prefix; the indoor and share amounts are
                // set as given.
                holder.setText(R.id.tv_ada_price, "￥" + bean.getBill_amount());
                holder.setText(R.id.tv_ada_inner_price, bean.getIndoor_amount());
                holder.setText(R.id.tv_ada_inner_reduce_price, bean.getIndoor_exemption_amount());
                holder.setText(R.id.tv_ada_comm_price, bean.getShare_amount());
                holder.setText(R.id.tv_ada_comm_reduce_price, bean.getShare_exemption_amount());
                RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rcy_ada_fee);
                // A new layout manager and adapter over this item's extra charges are built on
                // every bind, so a recycled row never keeps another item's list.
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.setAdapter(new BaseRcyAdapter(bean.getExtra_charge(), R.layout.adapter_other_fee) {
                    @Override
                    public void bindView(BaseViewHolder holder, int position) {
                        RespBillDetailEntity.DataBean.BillDetailBean.ExtraChargeBean bean = (RespBillDetailEntity.DataBean.BillDetailBean.ExtraChargeBean) getmData().get(position);
                        holder.setText(R.id.tv_ada_title, bean.getTitle());
                        holder.setText(R.id.tv_ada_price, bean.getAmount() + "");
                    }
                });
            }
        };
        rcyItem.setAdapter(adapterItem);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_estate_bill_detail;
    }

    @Override
    public void successList(RespBillListEntity entity) {

    }

    @Override
    public void successDetail(RespBillDetailEntity entity) {
        loadingOnSuccess();
        RespBillDetailEntity.DataBean data = entity.getData();
        RespBillDetailEntity.DataBean.RulesBean rules = data.getRules();
        tvInnerPrice.setText(rules.getIndoor_area_price());
        tvInnerArea.setText(rules.getIndoor_area());
        tvInnerReducePrice.setText(rules.getIndoor_vacancy_discount());

        tvCommArea.setText(rules.getShare_area());
        tvCommPrice.setText(rules.getShare_area_price());
        tvCommReducePrice.setText(rules.getShare_vacancy_discount());

        tvOtherPrice.setText(rules.getOther_exemption_amount());
        // These two fields feed the pay dialog and createOrder, so paying only works with real
        // values after this callback.
        order_number= data.getOrder_no();
        pay_ment= data.getPayable_amount();
        tvPrice.setText(data.getPayable_amount());

        ArrayList<RespBillDetailEntity.DataBean.BillDetailBean> bill_detail = data.getBill_detail();
        // Replaces the item list's data with this response's bill items.
        adapterItem.setmData(bill_detail);
        ArrayList<RespBillDetailEntity.DataBean.ExtraChargeRuleBean> extra_charge = rules.getExtra_charge();
        // With a null or empty rules list, the other-fee list keeps whatever data it had before.
        if (extra_charge != null && extra_charge.size() > 0) {
            rcyOtherAdapter.setmData(extra_charge);
        }
    }

    @Override
    public void successODetail(RespBillOrderDetailEntity entity) {

    }

    @Override
    public void successCWOrder(RespWechatEntity entity) {
        loadingOnSuccess();
        if (payDialog != null) {
            payDialog.dismiss();
        }
        RespWechatEntity.DataBean data = entity.getData();
        // A non-null orderInfo selects the Alipay branch. Otherwise the whole data object goes to
        // WeChatUtils.
        if (data.getOrderInfo() != null) {
            AliPayUtils aliPayUtils = new AliPayUtils(new AliAuthCallBack() {
                @Override
                public void getAuthCode(String authCode, String openId) {
                    LogUtils.error("authCode===" + authCode + "   openId" + openId);
                    // Only the "9000" code starts the status query. Any other code is logged and
                    // nothing else happens.
                    if (TextUtils.equals(authCode, "9000")) {
                        loadingDialog();
                        orderPresenter.orderFind(order_number);
                    }
                }

                @Override
                public void authError(String error) {
                    // Alipay errors are shown as a toast, and no status query is made.
                    showBaseToast(error);

                }
            });
            aliPayUtils.payV2(mContext, data.getOrderInfo());
        } else {
            // Stores the order number under the key order_no before WeChat pay starts. Unlike the
            // Alipay branch, no orderFind call is made here.
            SPUtils.putString(ProApplication.getAppConext(), "order_no", order_number);
            WeChatUtils.weChatPay(mContext, data);
        }
    }

    @Override
    public void successF(RespOrderFindEntity entity) {
        loadingOnSuccess();
        if (entity.getData().isIs_completed()) {
            startActivity(new Intent(mContext, PayOkActivity.class));
        } else {
            // keep querying until the order is reported as completed
            orderPresenter.orderFind(order_number);
        }
    }
}
