/*
 * Shows the detail of one payment order. initData reads the order number from the launching
 * Intent, shows a loading dialog and asks OrderHistoryPresenter for the order detail.
 * successDetail, the view callback for that request, then fills the views bound in initView. Each
 * coded field (channel, method, transaction type, subtype) becomes a label through a String
 * switch, and an unmatched code leaves that view's text unchanged. When the order is marked
 * refunded, a tappable refund label opens BillHistoryDetailRefundActivity with the refund order
 * number kept from the detail.
 */
package com.app.longguan.property.activity.bill;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.property.R;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.base.basemvp.InjectPresenter;
import com.app.longguan.property.entity.resp.order.RespOrderDetailEntity;
import com.app.longguan.property.entity.resp.order.RespOrderListEntity;
import com.app.longguan.property.transfer.contract.order.OrderHistoryContract;
import com.app.longguan.property.transfer.presenter.order.OrderHistoryPresenter;
import com.app.longguan.property.utils.GlideUtils;

public class BillHistoryDetailActivity extends BaseMvpActivity implements OrderHistoryContract.OrderHistoryView {
    /**
     * Order number read from the launching Intent in initData and sent to the presenter; it is
     * null if the caller put no extra under BillHistoryActivity.ORDER_NUMBER.
     */
    String order_number;

    private ImageView imgTypeHead;
    private TextView tvMoney;//金额
    private TextView tvName;//收款方名称
    private TextView tvState;//交易状态
    private TextView tvOrderName;//订单名称
    private TextView tvOrderMoney;//订单总金额
    private TextView tvOrderReduceMoney;//优惠金额
    private TextView tvOrderAddress;//项目名称
    private TextView tvPayType;//支付方式
    private TextView tvPayQd;//支付渠道
    private TextView tvOrderTime;//下单时间
    private TextView tvPayTime;//支付时间
    private TextView tvOrderNumber;//订单编号
    private TextView tvTuiState;//退款状态
    private TextView tvOrderType;

    /**
     * Refund order number taken from the last detail response. It stays null until successDetail
     * runs, and it is the value the refund label hands to the refund screen.
     */
    String refund_order_no;

    /**
     * Binds every view before any data arrives, because successDetail writes straight into these
     * fields. The back arrow in the bar just finishes the screen.
     */
    @Override
    protected void initView() {
        imgTypeHead = findViewById(R.id.img_type_head);
        tvName = findViewById(R.id.tv_name);
        tvMoney = findViewById(R.id.tv_money);
        tvState = findViewById(R.id.tv_state);
        tvOrderName = findViewById(R.id.tv_order_name);
        tvOrderMoney = findViewById(R.id.tv_order_money);
        tvOrderReduceMoney = findViewById(R.id.tv_order_reduce_money);
        tvOrderType = findViewById(R.id.tv_order_type);
        tvOrderAddress = findViewById(R.id.tv_order_address);
        tvPayType = findViewById(R.id.tv_pay_type);
        tvPayQd = findViewById(R.id.tv_pay_qd);
        tvOrderTime = findViewById(R.id.tv_order_time);
        tvOrderNumber = findViewById(R.id.tv_order_number);
        tvTuiState = findViewById(R.id.tv_tui_state);
        tvPayTime = findViewById(R.id.tv_pay_time);
        setBarTile("缴费详情");
        setBarLeftImage(v->{
            finish();
        });
        // Tapping the refund label opens the refund detail screen. It passes refund_order_no, not
        // order_number, under the same ORDER_NUMBER key, so that screen loads the refund order
        // through the same presenter call; a tap before the detail loads sends a null extra.
        tvTuiState.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(mContext, BillHistoryDetailRefundActivity.class);
                intent.putExtra(BillHistoryActivity.ORDER_NUMBER, refund_order_no);
                startActivity(intent);
            }
        });
    }

    /**
     * Reads the order number, then shows the loading dialog before calling orderDetail so the
     * dialog is up while the request runs; successDetail calls loadingOnSuccess when the data
     * comes back.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        order_number = getIntent().getStringExtra(BillHistoryActivity.ORDER_NUMBER);
        loadingDialog();
        orderHistoryPresenter.orderDetail(order_number);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_history_detail;
    }

    /**
     * List results are not used on this screen; the method exists only to satisfy
     * OrderHistoryView.
     */
    @Override
    public void successOList(RespOrderListEntity respOrderListEntity) {

    }

    /**
     * Fills the screen from the response's data object. Every switch below compares String codes,
     * so a null code would throw NullPointerException, while an unmatched code leaves that view's
     * text untouched.
     */
    @Override
    public void successDetail(RespOrderDetailEntity respOrderDetailEntity) {
        loadingOnSuccess();
        RespOrderDetailEntity.DataBean data = respOrderDetailEntity.getData();
        refund_order_no = data.getRefund_order_no();
        tvName.setText(data.getPayee_name());
        // Provisional minus sign: the transaction-type switch below rewrites tvMoney for types 1
        // and 2, so this value only survives for other types. Example: a payable amount of 120.00
        // shows as -120.00, or as +120.00 when the transaction type is 2.
        tvMoney.setText("-" + data.getPayable_amount());
        tvOrderName.setText(data.getOrder_name());
        tvOrderMoney.setText(data.getTotal_amount());
        // The exemption amount always gets a leading minus, so it reads as a deduction from the
        // total shown above it.
        tvOrderReduceMoney.setText("-" + data.getExemption_amount());
        tvOrderAddress.setText(data.getAsset_title());
        tvOrderTime.setText(data.getCreated_at());
        tvOrderNumber.setText(data.getOrder_no());
        tvPayTime.setText(data.getPayment_time());
        switch (data.getPayment_channel()) {
            case "1":
                tvPayQd.setText("微信支付");
                break;
            case "2":
                tvPayQd.setText("支付宝支付");
                break;
            case "3":
                tvPayQd.setText("现金支付");
                break;
            case "4":
                tvPayQd.setText("银行卡支付");
                break;
        }

        switch (data.getPayment_method()) {
            case "1":
                tvPayType.setText("在线支付");
                break;
            case "2":
                tvPayType.setText("线下支付");
                break;
        }

        // Type 1 is a payment: if is_refund is set, the plain state is hidden and the tappable
        // refund label is shown instead; otherwise the success state shows and the refund label is
        // hidden. Type 2 always shows a plus sign and the refund label.
        switch (data.getTransaction_type()) {
            case "1":
                tvMoney.setText("-" + data.getPayable_amount());
                if (data.isIs_refund()) {
                    tvState.setVisibility(View.GONE);
                    tvTuiState.setVisibility(View.VISIBLE);
                    tvTuiState.setText("已全额退款");
                } else {
                    tvState.setText("交易成功");
                    tvState.setVisibility(View.VISIBLE);
                    tvTuiState.setVisibility(View.GONE);
                }
                break;
            case "2":
                tvMoney.setText("+" + data.getPayable_amount());
                tvState.setVisibility(View.GONE);
                tvTuiState.setVisibility(View.VISIBLE);
                tvTuiState.setText("已全额退款");
                break;
        }

        // Maps subtypes 1 to 14 to a fee label and an icon: 1 to 5 share the house icon, 6 and 7
        // the parking icon, 8, 13 and 14 the heating icon, 9 and 10 the water icon, 11 the face
        // icon and 12 payment_ic.
        switch (data.getSubtype()){
            case "1":
                tvOrderType.setText("住宅物业费");
                GlideUtils.loadGlideResId(mContext,R.mipmap.payment_icon_house,imgTypeHead);
                break;
            case "2":
                tvOrderType.setText("商铺物业费");
                GlideUtils.loadGlideResId(mContext,R.mipmap.payment_icon_house,imgTypeHead);
                break;
            case "3":
                tvOrderType.setText("写字楼物业费");
                GlideUtils.loadGlideResId(mContext,R.mipmap.payment_icon_house,imgTypeHead);
                break;
            case "4":
                tvOrderType.setText("车库物业费");
                GlideUtils.loadGlideResId(mContext,R.mipmap.payment_icon_house,imgTypeHead);
                break;
            case "5":
                tvOrderType.setText("储藏间物业费");
                GlideUtils.loadGlideResId(mContext,R.mipmap.payment_icon_house,imgTypeHead);
                break;
            case "6":
                tvOrderType.setText("车位费");
                GlideUtils.loadGlideResId(mContext,R.mipmap.payment_parking,imgTypeHead);
                break;
            case "7":
                tvOrderType.setText("租赁车费");
                GlideUtils.loadGlideResId(mContext,R.mipmap.payment_parking,imgTypeHead);
                break;
            case "8":
                tvOrderType.setText("住宅采暖费");
                GlideUtils.loadGlideResId(mContext,R.mipmap.payment_heating,imgTypeHead);
                break;
            case "9":
                tvOrderType.setText("住宅水费");
                GlideUtils.loadGlideResId(mContext,R.mipmap.payment_icon_water,imgTypeHead);
                break;
            case "10":
                tvOrderType.setText("商铺水费");
                GlideUtils.loadGlideResId(mContext,R.mipmap.payment_icon_water,imgTypeHead);
                break;
            case "11":
                tvOrderType.setText("人像录入费");
                GlideUtils.loadGlideResId(mContext,R.mipmap.payment_face,imgTypeHead);
                break;
            case "12":
                tvOrderType.setText("门禁卡费");
                GlideUtils.loadGlideResId(mContext,R.mipmap.payment_ic,imgTypeHead);
                break;
            case "13":
                tvOrderType.setText("商铺采暖费");
                GlideUtils.loadGlideResId(mContext,R.mipmap.payment_heating,imgTypeHead);
                break;
            case "14":
                tvOrderType.setText("写字楼采暖费");
                GlideUtils.loadGlideResId(mContext,R.mipmap.payment_heating,imgTypeHead);
                break;
        }
    }

    @InjectPresenter
    OrderHistoryPresenter orderHistoryPresenter;
}
