/*
 * Shows the detail of a refund order opened from the payment detail screen. initData reads the
 * order number from the Intent, shows the loading dialog and requests the detail from
 * OrderHistoryPresenter, and successDetail fills the views bound in initView. The header amount
 * always carries a plus sign, the time row shows the refund time, and the original order number is
 * shown alongside the refund's own. Coded fields become labels through String switches: an
 * unmatched code leaves that view unchanged, and a null code throws NullPointerException.
 */
package com.app.longguan.property.activity.bill;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.longguan.property.R;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.base.basemvp.InjectPresenter;
import com.app.longguan.property.entity.resp.order.RespOrderDetailEntity;
import com.app.longguan.property.entity.resp.order.RespOrderListEntity;
import com.app.longguan.property.transfer.contract.order.OrderHistoryContract;
import com.app.longguan.property.transfer.presenter.order.OrderHistoryPresenter;
import com.app.longguan.property.utils.GlideUtils;

public class BillHistoryDetailRefundActivity extends BaseMvpActivity implements OrderHistoryContract.OrderHistoryView {
    /**
     * Order number from the Intent; when the screen is launched from BillHistoryDetailActivity, it
     * is that order's refund_order_no.
     */
    String order_number;

    private ImageView imgTypeHead;
    private TextView tvMoney;//金额
    private TextView tvName;//收款方名称
    private TextView tvState;//交易状态
    private TextView tvOrderName;//订单名称
    private TextView tvOrderMoney;//支付金额
    private TextView tvOrderAddress;//项目名称
    private TextView tvPayType;//支付方式
    private TextView tvPayQd;//支付渠道
    private TextView tvOrderTime;//下单时间
    private TextView tvPayTime;//退款时间
    private TextView tvOrderNumber;//订单编号
    private TextView tvOrderType;

    /**
     * Shows the loading dialog before orderDetail so it covers the request; successDetail calls
     * loadingOnSuccess when data arrives. orderHistoryPresenter must already be assigned here.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        order_number = getIntent().getStringExtra(BillHistoryActivity.ORDER_NUMBER);
        loadingDialog();
        orderHistoryPresenter.orderDetail(order_number);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_history_detail_refund;
    }

    /**
     * Row for the original order number, filled from origin_order_no in successDetail.
     */
    private TextView tvOrderStartNumber;
    /**
     * Binds the views that successDetail writes. Unlike the payment screen, nothing here is
     * tappable except the back arrow, which finishes the screen.
     */
    @Override
    protected void initView() {
        tvName = findViewById(R.id.tv_name);
        tvMoney = findViewById(R.id.tv_money);
        tvState = findViewById(R.id.tv_state);
        tvOrderName = findViewById(R.id.tv_order_name);
        tvOrderMoney = findViewById(R.id.tv_order_money);
        tvOrderType = findViewById(R.id.tv_order_type);
        tvOrderAddress = findViewById(R.id.tv_order_address);
        tvPayType = findViewById(R.id.tv_pay_type);
        tvPayQd = findViewById(R.id.tv_pay_qd);
        tvOrderStartNumber = findViewById(R.id.tv_order_start_number);
        tvOrderTime = findViewById(R.id.tv_order_time);
        tvPayTime = findViewById(R.id.tv_pay_time);
        tvOrderNumber = findViewById(R.id.tv_order_number);
        imgTypeHead = findViewById(R.id.img_type_head);
        setBarTile("缴费详情");
        setBarLeftImage(v->{
            finish();
        });
    }

    /**
     * Fills the refund view. Example: a payable amount of 50.00 appears as +50.00 in the header
     * and as 50.00 in the amount row.
     */
    @Override
    public void successDetail(RespOrderDetailEntity respOrderDetailEntity) {
        loadingOnSuccess();
        RespOrderDetailEntity.DataBean data = respOrderDetailEntity.getData();
        tvName.setText(data.getPayee_name());
        tvMoney.setText("+" + data.getPayable_amount());
        tvOrderName.setText(data.getOrder_name());
        tvOrderMoney.setText(data.getPayable_amount());
        tvOrderAddress.setText(data.getAsset_title());
        tvOrderNumber.setText(data.getOrder_no());
        tvOrderTime.setText(data.getCreated_at());
        // The time row shows refund_time, not payment_time.
        tvPayTime.setText(data.getRefund_time());
        tvOrderStartNumber.setText(data.getOrigin_order_no());

        // Method 1 (online) picks the channel label from channel codes 1 to 4. Method 2 (offline)
        // ignores the channel code and always shows the offline-refund label, and any other method
        // sets neither view.
        switch (data.getPayment_method()) {
            case "1":
                tvPayType.setText("在线支付");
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
                break;
            case "2":
                tvPayType.setText("线下支付");
                tvPayQd.setText("线下退款");
                break;
        }

        // Status is only read for transaction type 2: status 4 shows the in-progress label and 5
        // the completed one. Any other type or status leaves tvState as the layout set it.
        switch (data.getTransaction_type()) {
            case "2":
                switch (data.getStatus()){
                    case "4":
                        tvState.setText("退款中");
                        break;
                    case "5":
                        tvState.setText("退款完成");
                        break;
                }
                break;
        }

        // Same subtype-to-label-and-icon table as the payment detail screen. The two tables are
        // separate copies, so a new subtype has to be added in both.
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

    /**
     * List results go unused here; the method is present only to satisfy OrderHistoryView.
     */
    @Override
    public void successOList(RespOrderListEntity respOrderListEntity) {

    }
}
