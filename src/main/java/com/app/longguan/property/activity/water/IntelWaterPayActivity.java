/*
 * Lets the user recharge a smart water meter by choosing a volume, creating an order and paying
 * with WeChat or Alipay. initData reads the meter detail from the launching Intent and requests
 * the price rule. successRule fills a six-tile grid with that unit price. The pay button creates
 * an order, and successOrder opens a payment dialog. The chosen channel goes to createOrder, whose
 * reply in successCWOrder starts the Alipay or WeChat flow. successF re-queries the order until
 * the server marks it completed, then opens PayOkActivity.
 */
package com.app.longguan.property.activity.water;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.longguan.baselibrary.dialog.DialogCallBack;
import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.baselibrary.utils.GsonUtils;
import com.app.longguan.baselibrary.utils.LogUtils;
import com.app.longguan.baselibrary.utils.SPUtils;
import com.app.longguan.property.ProApplication;
import com.app.longguan.property.R;
import com.app.longguan.property.activity.com.PayOkActivity;
import com.app.longguan.property.apply.AliPayUtils;
import com.app.longguan.property.apply.WeChatUtils;
import com.app.longguan.property.base.BaseRcyAdapter;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.base.basemvp.InjectPresenter;
import com.app.longguan.property.base.listener.AliAuthCallBack;
import com.app.longguan.property.dialog.ComListDialog;
import com.app.longguan.property.dialog.PayDialog;
import com.app.longguan.property.entity.resp.order.RespOrderFindEntity;
import com.app.longguan.property.entity.resp.pay.RespWechatEntity;
import com.app.longguan.property.entity.resp.water.RespWaterDeviceAssetListEntity;
import com.app.longguan.property.entity.resp.water.RespWaterDeviceDetailEntity;
import com.app.longguan.property.entity.resp.water.RespWaterDeviceEntity;
import com.app.longguan.property.entity.resp.water.RespWaterDeviceListEntity;
import com.app.longguan.property.entity.resp.water.RespWaterOrderEntity;
import com.app.longguan.property.entity.resp.water.RespWaterOrderRuleEntity;
import com.app.longguan.property.transfer.contract.order.OrderContract;
import com.app.longguan.property.transfer.contract.water.WaterInfoContract;
import com.app.longguan.property.transfer.contract.water.WaterOrderContract;
import com.app.longguan.property.transfer.presenter.order.OrderPresenter;
import com.app.longguan.property.transfer.presenter.water.WaterInfoPresenter;
import com.app.longguan.property.transfer.presenter.water.WaterOrderPresenter;
import com.app.longguan.property.utils.AmountUtils;
import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;

/**
 * Acts as the view for three presenter contracts, whose injected presenters send their replies
 * back through the success callbacks below; callbacks this screen has no use for are left empty.
 */
public class IntelWaterPayActivity extends BaseMvpActivity implements
        WaterInfoContract.WaterInfoView,
        WaterOrderContract.WaterOrderView, OrderContract.OrderView {
    private TextView tvSurplus;
    private RecyclerView rcyItem;
    private RelativeLayout lnBottomRoot;
    private TextView tvPay;
    private String totalPrice = "";//计算的总价
    private BaseRcyAdapter itemAdapter;
    /**
     * Index of the highlighted grid tile; -1 means no tile is selected yet, so every tile draws in
     * the unselected style.
     */
    private int signPos = -1;
    /**
     * Quantity shown on the custom tile; starts at 1, rises with the plus button and never drops
     * below 1 through the minus button.
     */
    private int clickAdd = 1;
    RespWaterDeviceDetailEntity.DataBean.DetailBean deviceEntity;
    /**
     * Stays null until a tile or stepper button is tapped, and the pay button refuses to create an
     * order while it is empty.
     */
    private String water_number_size;//选择的充值立方数
    private TextView tvCurrent;
    /**
     * Taken from the Intent's meter detail and replaced by the meter picked in successDeviceList;
     * both the rule request and the order request use it.
     */
    private String watermeter_id;
    String pick_watermeter_id;
    @InjectPresenter
    WaterInfoPresenter waterInfoPresenter;
    @InjectPresenter
    WaterOrderPresenter waterOrderPresenter;
    ComListDialog comListDialog;
    private WheelView pickerScrollView;
    private TextView tvDiaCancel;
    private TextView tvDiaOk;
    /**
     * Unit price parsed in successRule; it stays 0.0f until a rule reply carries a price, so every
     * tile amount shows zero before then.
     */
    private float dan_price;
    //创建订单
    String order_number;
    String pay_ment;
    PayDialog payDialog;
    @InjectPresenter
    OrderPresenter orderPresenter;
    private TextView tvDiaPay;
    private ImageView imgDiaBack;
    private TextView tvDiaMoney;
    private RadioGroup rgDiaType;
    private RadioButton rbDiaWechat;
    private RadioButton rbDiaZfb;

    @Override
    public int getLayoutId() {
        return R.layout.activity_intel_water_pay;
    }

    @Override
    protected void initView() {
        tvSurplus = findViewById(R.id.tv_surplus);
        rcyItem = findViewById(R.id.rcy_item);
        lnBottomRoot = findViewById(R.id.ln_bottom_root);
        tvPay = findViewById(R.id.tv_pay);
        tvCurrent = findViewById(R.id.tv_current);
        setBarTile("智能水表充值");
        setBarLeftImage(v -> finish());
        // Validates the selection first, so no order request is sent without a volume; the created
        // order returns through successOrder.
        tvPay.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (TextUtils.isEmpty(water_number_size)) {
                    showBaseToast("请选择充值立方数!");
                    return;
                }
                loadingDialog();
                waterOrderPresenter.waterCreateOrder(
                        "1", water_number_size, null, watermeter_id
                );
            }
        });
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Three columns, so the six entries from successRule fill two rows.
        rcyItem.setLayoutManager(new GridLayoutManager(mContext, 3));
        itemAdapter = new BaseRcyAdapter(null, R.layout.adapter_water_pay) {
            @Override
            public void bindView(BaseViewHolder holder, int position) {
                LinearLayout ln_ada_root = (LinearLayout) holder.getView(R.id.ln_ada_root);
                TextView holdText = (TextView) holder.getView(R.id.tv_ada_text);
                // The list holds the Integers that successRule builds.
                int volume = (int) getmData().get(position);
                //最后一项为可加减的自定义立方数
                if (position == 5) {
                    holdText.setText("" + clickAdd);
                    holder.setVisible(R.id.ln_ada_month, true);
                    holder.setText(R.id.tv_ada_time,
                            AmountUtils.getMoney(clickAdd * dan_price + ""));
                    holder.setVisible(R.id.tv_ada_money, false);
                } else {
                    holder.setVisible(R.id.ln_ada_month, false);
                    holder.setText(R.id.tv_ada_money, volume + "立方");
                    holder.setVisible(R.id.tv_ada_money, true);
                    holder.setText(R.id.tv_ada_time,
                            AmountUtils.getMoney((volume * dan_price) + ""));
                }
                // Attached on every row, although the stepper row is visible only at position 5.
                // It selects the tile and records clickAdd before the minimum check, so pressing
                // minus at 1 still selects a size of 1.
                holder.setOnClickListener(R.id.img_ada_reduce, new ViewOnClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        signPos = position;
                        water_number_size = clickAdd + "";
                        String trim = holdText.getText().toString().trim();
                        int parseInt = Integer.parseInt(trim);
                        if (parseInt <= 1) {//最小只能为1
                            showBaseToast("最小月数只能为1");
                        } else {
                            clickAdd = parseInt - 1;
                            holder.setText(R.id.tv_ada_text, clickAdd + "");
                            float proMoney = parseInt * dan_price;
                            water_number_size = clickAdd + "";
                            holder.setText(R.id.tv_ada_money, AmountUtils.getMoney(proMoney + ""));
                        }
                        // Rebinding every row moves the highlight and recomputes the position-5
                        // price from the new clickAdd; it also hides tv_ada_money again for that
                        // tile.
                        notifyDataSetChanged();
                    }
                });
                // Reads the current number from the text and adds one with no upper bound; for
                // example, 4 becomes 5 and water_number_size becomes "5".
                holder.setOnClickListener(R.id.img_ada_plus, new ViewOnClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        signPos = position;
                        String numStr = holdText.getText().toString().trim();
                        int parseInt = Integer.parseInt(numStr);
                        clickAdd = parseInt + 1;
                        water_number_size = clickAdd + "";
                        holdText.setText(clickAdd + "");
                        float proMoney = parseInt * dan_price;
                        holder.setText(R.id.tv_ada_money, AmountUtils.getMoney(proMoney + ""));
                        notifyDataSetChanged();
                    }
                });
                // The selected tile gets white text on the blue background, and all other tiles
                // get the themed and grey colours on the outlined background.
                if (signPos == position) {
                    holder.setTextColor(R.id.tv_ada_time, getResources().getColor(R.color.white));
                    holder.setTextColor(R.id.tv_ada_unit, getResources().getColor(R.color.white));
                    holder.setTextColor(R.id.tv_ada_text, getResources().getColor(R.color.white));
                    holder.setTextColor(R.id.tv_ada_money, getResources().getColor(R.color.white));
                    ln_ada_root.setBackground(getResources().getDrawable(R.drawable.rect_radius_5dp_blue_style));
                    if (position == 5) {
                        holdText.getText().toString().trim();
                    }
                } else {
                    holder.setTextColor(R.id.tv_ada_time, getResources().getColor(R.color.color_theme));
                    holder.setTextColor(R.id.tv_ada_unit, getResources().getColor(R.color.color_theme));
                    holder.setTextColor(R.id.tv_ada_text, getResources().getColor(R.color.color_b5b5b5));
                    holder.setTextColor(R.id.tv_ada_money, getResources().getColor(R.color.color_b5b5b5));
                    ln_ada_root.setBackground(getResources().getDrawable(R.drawable.rect_radius_5dp_line_style));
                }
                // Tapping a tile's body selects it: the custom tile takes clickAdd as the size,
                // and the others take their fixed volume.
                holder.itemView.setOnClickListener(new ViewOnClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        signPos = position;
                        if (position == 5) {
                            water_number_size = clickAdd + "";//选择月数
                        } else {
                            water_number_size = volume + "";//直接立方
                        }
                        notifyDataSetChanged();
                    }
                });
            }
        };
        rcyItem.setAdapter(itemAdapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // If the extra is missing, no rule request is sent, so the grid stays empty and no size
        // can be chosen.
        RespWaterDeviceDetailEntity.DataBean.DetailBean entity =
                (RespWaterDeviceDetailEntity.DataBean.DetailBean)
                        getIntent().getSerializableExtra(IntelWaterActivity.WATER_PAY);
        deviceEntity = entity;
        if (entity != null) {
            tvSurplus.setText(entity.getMargin_num());
            tvCurrent.setText(entity.getCurrent_month_used_num());
            watermeter_id = entity.getWatermeter_id();
            loadingDialog();
            // The reply arrives in successRule, which fills the grid.
            waterOrderPresenter.waterOrderRule(
                    "1", null, entity.getWatermeter_id()
            );
        }
    }

    /**
     * Shows the returned meters in a wheel picker. Confirming a choice switches watermeter_id and
     * reloads the price rule for that meter. An empty data payload only shows a toast.
     */
    @Override
    public void successDeviceList(RespWaterDeviceListEntity entity) {
        loadingOnSuccess();
        Object data = entity.getData();
        if (GsonUtils.isEmpty(data)) {
            showBaseToast("暂无智能水表！");
        } else {
            ArrayList<RespWaterDeviceListEntity.DataBean> dataBeans = GsonUtils.jsonToList(
                    GsonUtils.GsonString(data), RespWaterDeviceListEntity.DataBean.class);
            // The dialog instance is reused, but its callback is replaced on each reply, so the
            // picker always works on the latest dataBeans.
            if (comListDialog == null) {
                comListDialog = ComListDialog.newInstance();
            }
            comListDialog.setmCallBak(new DialogCallBack() {
                @Override
                public void initView(View view) {
                    tvDiaCancel = view.findViewById(R.id.tv_dia_cancel);
                    tvDiaOk = view.findViewById(R.id.tv_dia_ok);
                    pickerScrollView = view.findViewById(R.id.pick_pro);

                    pickerScrollView.setData(dataBeans);
                    tvDiaCancel.setOnClickListener(new ViewOnClickListener() {
                        @Override
                        public void onSingleClick(View v) {
                            comListDialog.dismiss();
                        }
                    });
                    tvDiaOk.setOnClickListener(new ViewOnClickListener() {
                        @Override
                        public void onSingleClick(View v) {
                            // The wheel position indexes straight into dataBeans. An entry with an
                            // empty watermeter_id keeps the dialog open and shows a toast.
                            int currentItemPosition = pickerScrollView.getCurrentItemPosition();
                            RespWaterDeviceListEntity.DataBean dataBean = dataBeans.get(currentItemPosition);
                            pick_watermeter_id = dataBean.getWatermeter_id();
                            if (TextUtils.isEmpty(pick_watermeter_id)) {
                                showBaseToast("请选择房屋地址!");
                            } else {
                                comListDialog.dismiss();
                                loadingDialog();
                                // Later order requests now target the picked meter, not the one
                                // passed in the Intent.
                                watermeter_id = pick_watermeter_id;/**  更新水表id**/
                                waterOrderPresenter.waterOrderRule(
                                        "1", null, watermeter_id
                                );
                            }
                        }
                    });
                }
            });
            comListDialog.show((FragmentActivity) mContext);
        }

    }

    /**
     * Handles the price rule for the current meter. It sets dan_price and loads the grid, which
     * clears the picker dialog if it is still open.
     */
    @Override
    public void successRule(RespWaterOrderRuleEntity entity) {
        loadingOnSuccess();
        if (comListDialog != null) comListDialog.dismiss();
        RespWaterOrderRuleEntity.DataBean dataBean = entity.getData();
        // A null price keeps the previous dan_price; a non-numeric string would make parseFloat
        // throw.
        if (dataBean.getPrice() != null) {
            dan_price = Float.parseFloat(dataBean.getPrice());
        }
        // Five fixed volumes come first, then a placeholder 1 for the custom tile at index 5. The
        // list is built here and not read from the reply, and setmData replaces whatever the grid
        // held.
        ArrayList<Integer> volumes = new ArrayList<>();
        volumes.add(1);
        volumes.add(3);
        volumes.add(6);
        volumes.add(9);
        volumes.add(12);
        volumes.add(1);
        itemAdapter.setmData(volumes);
    }

    @Override
    public void onErrorRule(String msg) {

    }

    @Override
    public void successAssetList(RespWaterDeviceAssetListEntity entity) {

    }

    @Override
    public void successAdd(String entity) {

    }

    @Override
    public void successDetail(RespWaterDeviceDetailEntity entity) {

    }

    @Override
    public void successdelete(String entity) {

    }

    @Override
    public void successSearch(RespWaterDeviceEntity entity) {

    }

    /**
     * Keeps the new order number and opens a fresh PayDialog showing the total amount; paying from
     * it asks for a channel-specific payment through orderPresenter.
     */
    @Override
    public void successOrder(RespWaterOrderEntity entity) {
        loadingOnSuccess();
        RespWaterOrderEntity.DataBean data = entity.getData();
        order_number = data.getOrder_no();
        pay_ment = data.getTotal_amount();
        payDialog = PayDialog.newInstance();
        // Runs when the dialog's view is created and reads the order data captured from this
        // reply.
        payDialog.setmCallBak(new DialogCallBack() {
            @Override
            public void initView(View view) {
                tvDiaPay = view.findViewById(R.id.tv_dia_pay);
                imgDiaBack = view.findViewById(R.id.img_dia_back);
                tvDiaMoney = view.findViewById(R.id.tv_dia_money);
                rgDiaType = view.findViewById(R.id.rg_dia_type);
                rbDiaWechat = view.findViewById(R.id.rb_dia_wechat);
                rbDiaZfb = view.findViewById(R.id.rb_dia_zfb);

                tvDiaMoney.setText(data.getTotal_amount() + "");
                tvDiaPay.setOnClickListener(new ViewOnClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // Channel "1" is sent only when the WeChat button is checked; any other
                        // state, including nothing checked, sends "2" on the Alipay branch.
                        if (rbDiaWechat.isChecked()) {//微信
                            loadingDialog();
                            orderPresenter.createOrder(order_number, "1");
                        } else {//支付宝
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
        payDialog.show((FragmentActivity) mContext);
    }

    /**
     * 充值费用订单创建成功回调
     */
    @Override
    public void successCWOrder(RespWechatEntity entity) {
        loadingOnSuccess();
        if (payDialog != null) payDialog.dismiss();
        RespWechatEntity.DataBean data = entity.getData();
        // The presence of orderInfo alone selects Alipay; otherwise the reply data is handed to
        // the WeChat flow.
        if (data.getOrderInfo() != null) {//支付宝
            AliPayUtils aliPayUtils = new AliPayUtils(new AliAuthCallBack() {
                @Override
                public void getAuthCode(String errcode, String errstr) {
                    LogUtils.error("authCode===" + errcode + "   openId" + errstr);
                    // Only an errcode equal to "9000" leads to an order-status query; any other
                    // code is only logged.
                    if (TextUtils.equals(errcode, "9000")) {
                        loadingDialog();
                        orderPresenter.orderFind(order_number);
                    }
                }

                @Override
                public void authError(String msg) {
                    showBaseToast(msg);
                }
            });
            aliPayUtils.payV2(mContext, data.getOrderInfo());
        } else {//微信
            // The order number is stored through SPUtils under the key "order_no" before the
            // WeChat call, because this screen does not query the order on that path.
            SPUtils.putString(ProApplication.getAppConext(), "order_no", order_number);
            WeChatUtils.weChatPay(mContext, data);
        }
    }

    ///订单支付成功查找
    @Override
    public void successF(RespOrderFindEntity entity) {
        loadingOnSuccess();
        // If the order is not completed, it re-queries at once with no delay or count limit, so
        // the loop ends only when the server reports completion.
        if (entity.getData().isIs_completed()) {
            startActivity(new Intent(mContext, PayOkActivity.class));
        } else {
            orderPresenter.orderFind(order_number);
        }
    }
}
