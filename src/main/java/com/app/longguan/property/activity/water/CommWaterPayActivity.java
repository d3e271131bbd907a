/*
 * Lets the user top up an ordinary water meter and pay for the order. initData requests the user's
 * water assets. successAssetList fills a horizontal snapping carousel and asks for the pricing
 * rule of the first asset. Whenever the carousel settles on another asset, asset_id changes and
 * the rule is fetched again, and successRule stores the unit price and service fee used to show
 * the total. Paying creates an order; successOrder opens a dialog that creates a WeChat or Alipay
 * payment, and after an Alipay success successF keeps querying the order until it is completed.
 */
package com.app.longguan.property.activity.water;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.app.longguan.baselibrary.dialog.DialogCallBack;
import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.baselibrary.utils.GsonUtils;
import com.app.longguan.baselibrary.utils.LogUtils;
import com.app.longguan.baselibrary.utils.SPUtils;
import com.app.longguan.property.ProApplication;
import com.app.longguan.property.R;
import com.app.longguan.property.activity.com.PayOkActivity;
import com.app.longguan.property.activity.house.MyHouseActivity;
import com.app.longguan.property.apply.AliPayUtils;
import com.app.longguan.property.apply.WeChatUtils;
import com.app.longguan.property.base.BaseRcyAdapter;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.base.basemvp.InjectPresenter;
import com.app.longguan.property.base.listener.AliAuthCallBack;
import com.app.longguan.property.dialog.ComWaterListDialog;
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
import com.app.longguan.property.view.CustomizeGoodsAddView;
import com.app.longguan.property.view.recy.GalleryItemDecoration;
import com.rd.PageIndicatorView;
import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;

/**
 * 普通水表支付页面
 */
public class CommWaterPayActivity extends BaseMvpActivity implements WaterInfoContract.WaterInfoView , WaterOrderContract.WaterOrderView, OrderContract.OrderView {

    private RecyclerView rcyItem;
    private PageIndicatorView indicView;
    private TextView tvServicePrice;
    private TextView tvTime;
    private TextView tvMinPrice;
    private CustomizeGoodsAddView btnAdd;
    private LinearLayout lnBottomRoot;
    private TextView tvPay;
    private TextView tvPrice;
    private LinearLayout lnEmpty;
    private TextView tvTarget;
    private LinearLayout lnContent;
    private LinearLayout lnBottomEmpty;
    private TextView tvEmptyContent;
    private BaseRcyAdapter assetAdapter;
    /**
     * Set once in initRecyclerView: on a 1080 px wide screen mMinWidth is 302 and mMaxWidth is
     * 1080 - 604 = 476.
     */
    private int mScreenWidth, mMinWidth, mMaxWidth;
    /**
     * String form of the float total, passed to AmountUtils.getMoney for display.
     */
    private String totalPrice = "";
    /**
     * Asset currently centered in the carousel. It stays null until the asset list loads, and
     * while it is empty the pay button only shows a toast.
     */
    private String asset_id;

    /**
     * Carousel scale range: a perfectly centered card is drawn at 1.15 and a card touching or
     * crossing a screen edge at 0.95.
     */
    private static final float MAX_SCALE = 1.15f;
    private static final float MIN_SCALE = 0.95f;


    @InjectPresenter
    WaterInfoPresenter waterInfoPresenter;
    @InjectPresenter
    WaterOrderPresenter waterOrderPresenter;
    @InjectPresenter
    OrderPresenter orderPresenter;

    private WheelView pickerScrollView;
    ArrayList<RespWaterDeviceAssetListEntity.DataBean> waterDataBeans;
    /**
     * Created on the first order and reused afterwards; its callback is replaced on every order,
     * so it always shows the latest amount.
     */
    PayDialog payDialog;
    ComWaterListDialog comListDialog;


    /**
     * Pay-dialog views, looked up again each time the dialog's view is built in successOrder.
     */
    private TextView tvDiaMoney;
    private RadioGroup rgDiaType;
    private RadioButton rbDiaWechat;
    private RadioButton rbDiaZfb;
    private TextView tvDiaCancel;
    private ImageView imgDiaBack;
    private TextView tvDiaPay;


    @Override
    public void initData(Bundle savedInstanceState) {
        // The loading dialog opened here is closed by loadingOnSuccess in successAssetList.
        loadingDialog();
        waterInfoPresenter.waterAssetList();
    }

    @Override
    protected void initView() {
        rcyItem = (RecyclerView) findViewById(R.id.rcy_item);
        indicView = (PageIndicatorView) findViewById(R.id.indic_view);
        tvServicePrice = (TextView) findViewById(R.id.tv_service_price);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvMinPrice = (TextView) findViewById(R.id.tv_min_price);
        btnAdd = (CustomizeGoodsAddView) findViewById(R.id.btn_add);
        lnBottomRoot = (LinearLayout) findViewById(R.id.ln_bottom_root);
        tvPay = (TextView) findViewById(R.id.tv_pay);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        lnEmpty = (LinearLayout) findViewById(R.id.ln_empty);
        tvTarget = (TextView) findViewById(R.id.tv_target);
        lnContent = (LinearLayout) findViewById(R.id.ln_content);
        lnBottomEmpty = (LinearLayout) findViewById(R.id.ln_bottom_empty);
        tvEmptyContent = (TextView) findViewById(R.id.tv_empty_content);
        setBarTile("普通水表充值");
        setBarLeftImage(view ->{
            finish();
        });

        // Recomputes the total as quantity × unit price + service fee. For example, 5 × 3.5 + 2
        // gives 19.5, shown through AmountUtils.getMoney("19.5"). Both rates are 0 until a rule
        // has arrived.
        btnAdd.setOnValueChangeListene(new CustomizeGoodsAddView.OnValueChangeListener() {
            @Override
            public void onValueChange(int value) {
                float total =  value * dan_price + service_fee;
                totalPrice = total + "";
                tvPrice.setText("￥" + AmountUtils.getMoney(totalPrice));
            }
        });

        tvPay.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                // asset_id is still empty before the list loads or when the user has no assets.
                if(TextUtils.isEmpty(asset_id)){
                    showBaseToast("请选择要充值的水表!");
                    return;
                }
                loadingDialog();
                // Sends the same "2" used for the rule request, the chosen quantity and the
                // selected asset; the reply arrives in successOrder.
                waterOrderPresenter.waterCreateOrder("2", btnAdd.getValue()+"",asset_id,null);
            }
        });

        tvTarget.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                startActivity(new Intent(mContext,MyHouseActivity.class));
            }
        });

        initRecyclerView();
    }

    /**
     * Filled by successRule; a rule whose price is null leaves the previous values in place.
     */
    private float dan_price ;
    private float service_fee ;

    //启用缩放效果
    private void initRecyclerView() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        mMinWidth = (int) (mScreenWidth * 0.28f);
        mMaxWidth = mScreenWidth - mMinWidth * 2;

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rcyItem.setLayoutManager(layoutManager);
        rcyItem.addItemDecoration(new GalleryItemDecoration(this));

        // Runs only for flings. It keeps the library's target position and, when that index is
        // inside the data, also moves the indicator, switches asset_id and requests that asset's
        // rule.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper() {
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                int targetSnapPosition = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
                LogUtils.error("位置====>：" + targetSnapPosition);
                // NO_POSITION (-1), missing data or an index past the list is returned unchanged
                // without touching the selection.
                if (targetSnapPosition == RecyclerView.NO_POSITION || assetAdapter.getmData() == null
                        || targetSnapPosition >= assetAdapter.getmData().size()) {
                    return targetSnapPosition;
                }
                indicView.setSelected(targetSnapPosition);
                RespWaterDeviceAssetListEntity.DataBean dataBean = (RespWaterDeviceAssetListEntity.DataBean) assetAdapter.getmData().get(targetSnapPosition);
                asset_id = dataBean.getAsset_id();

                loadingDialog();
                waterOrderPresenter.waterOrderRule("2", asset_id,null);
                return targetSnapPosition;
            }
        };
        pagerSnapHelper.attachToRecyclerView(rcyItem);

        //观察者模式，缩放核心类
        rcyItem.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Scales every visible card by how symmetric its gaps to the screen edges are.
            // multiple = min(left, right) / max(left, right), where right is the gap from the
            // card's right edge to the screen's right edge. Gaps of 100 and 300 give 0.333, so the
            // scale is 0.95 + 0.2 × 0.333 ≈ 1.017. A card hanging off either edge has a negative
            // gap and gets multiple 0, which gives scale 0.95.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int childCount = recyclerView.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    // The cast requires the root of adapter_asset_item to be a RelativeLayout; any
                    // other root throws ClassCastException here.
                    RelativeLayout child = (RelativeLayout) recyclerView.getChildAt(i);
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    int left = child.getLeft();
                    int right = mScreenWidth - child.getRight();
                    float multiple = 0;
                    if (left >= 0 && right >= 0) {
                        multiple = (float) Math.min(left, right) / (float) Math.max(left, right);
                    }

                    //计算实时的缩放值
                    float value = (MAX_SCALE - MIN_SCALE) * Math.abs(multiple);
                    float scale = MIN_SCALE + value;

                    float textScale = (mMinWidth + mMaxWidth * Math.abs(multiple) - mMinWidth) / mMaxWidth;
                    child.setLayoutParams(params);
                    child.setScaleY(scale);
                    child.setScaleX(scale);
                }
            }

            // Catches settles that do not go through findTargetSnapPosition, such as a slow drag
            // released without a fling. The asset_id comparison skips the request when a fling has
            // already selected this asset.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && assetAdapter.getmData() != null) {
                    View snapView = pagerSnapHelper.findSnapView(layoutManager);
                    int position = snapView == null ? RecyclerView.NO_POSITION : layoutManager.getPosition(snapView);
                    if (position != RecyclerView.NO_POSITION && position < assetAdapter.getmData().size()) {
                        RespWaterDeviceAssetListEntity.DataBean dataBean = (RespWaterDeviceAssetListEntity.DataBean) assetAdapter.getmData().get(position);
                        if (!TextUtils.equals(asset_id, dataBean.getAsset_id())) {
                            indicView.setSelected(position);
                            asset_id = dataBean.getAsset_id();
                            loadingDialog();
                            waterOrderPresenter.waterOrderRule("2", asset_id, null);
                        }
                    }
                }
            }
        });



        //资产列表
        assetAdapter = new BaseRcyAdapter(null, R.layout.adapter_asset_item) {
            // Each card shows the asset's community name and title; the data list is set later in
            // successAssetList.
            @Override
            public void bindView(BaseViewHolder holder, int position) {
                RespWaterDeviceAssetListEntity.DataBean dataBean = (RespWaterDeviceAssetListEntity.DataBean) getmData().get(position);
                holder.setText(R.id.tv_ada_estate,dataBean.getCommunity_name());
                holder.setText(R.id.tv_ada_asset,dataBean.getAsset_title());
            }
        };
        rcyItem.setAdapter(assetAdapter);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comm_water_pay;
    }



    /**
     * 水表资产列表结果返回
     * @param respWaterDeviceAssetListEntity
     */
    @Override
    public void successAssetList(RespWaterDeviceAssetListEntity respWaterDeviceAssetListEntity) {
        // Two empty cases: the raw data is empty (toast plus empty layout), or it parses to no
        // items (empty layout plus state page). Otherwise the first asset becomes the selection
        // and its rule is requested.
        loadingOnSuccess();
        Object data = respWaterDeviceAssetListEntity.getData();
        if(GsonUtils.isEmpty(data)){
            showBaseToast("暂无符合条件的房屋！");
            lnEmpty.setVisibility(View.VISIBLE);
            return;
        }

        lnEmpty.setVisibility(View.GONE);

        waterDataBeans = GsonUtils.jsonToList(GsonUtils.GsonString(data), RespWaterDeviceAssetListEntity.DataBean.class);
        if(waterDataBeans == null || waterDataBeans.size() <= 0){
            lnEmpty.setVisibility(View.VISIBLE);
            setStatePager();
            return;
        }
        assetAdapter.setmData(waterDataBeans);
        indicView.setCount(waterDataBeans.size());
        indicView.setSelected(0);
        asset_id = waterDataBeans.get(0).getAsset_id();

        // The loading dialog is opened again because a rule request follows straight away.
        loadingDialog();
        waterOrderPresenter.waterOrderRule("2", asset_id,null);
    }


    /**
     * This screen uses only the asset list from WaterInfoContract, so the other callbacks do
     * nothing.
     */
    @Override
    public void successDeviceList(RespWaterDeviceListEntity respWaterDeviceListEntity) {

    }



    @Override
    public void successAdd(String msg) {

    }

    @Override
    public void successDetail(RespWaterDeviceDetailEntity respWaterDeviceDetailEntity) {

    }


    @Override
    public void successSearch(RespWaterDeviceEntity respWaterDeviceEntity) {

    }


    @Override
    public void successdelete(String msg) {

    }


    /**
     * 订单计价规则返回
     * @param respWaterOrderRuleEntity
     */
    @Override
    public void successRule(RespWaterOrderRuleEntity respWaterOrderRuleEntity) {
        // A rule reply shows the pricing area and hides the error panel that onErrorRule may have
        // shown.
        loadingOnSuccess();
        lnContent.setVisibility(View.VISIBLE);
        lnBottomEmpty.setVisibility(View.GONE);
        if(comListDialog != null) comListDialog.dismiss();

        RespWaterOrderRuleEntity.DataBean dataBean = respWaterOrderRuleEntity.getData();
        // Float.parseFloat throws on text that is not a number, and the service fee is parsed only
        // when the price is present.
        if(dataBean.getPrice() != null){
            dan_price = Float.parseFloat(dataBean.getPrice());
            service_fee = Float.parseFloat(dataBean.getService_fee_amount());
        }

        // Uses the current quantity, so a new asset's rule updates the total without touching the
        // quantity control. For example, 2 × 4.0 + 1.5 = 9.5.
        float total =  btnAdd.getValue() * dan_price + service_fee;
        totalPrice = total + "";
        tvPrice.setText("￥" + AmountUtils.getMoney(totalPrice));


        tvServicePrice.setText(dataBean.getService_fee_amount());//服务费
        tvTime.setText(dataBean.getService_start_at() + "~" + dataBean.getService_end_at());//服务期
        tvMinPrice.setText(dataBean.getPrice() + "/立方");//立方米单价

    }

    /**
     * 水表下单成功返回
     * @param respWaterOrderEntity
     */
    @Override
    public void successOrder(RespWaterOrderEntity respWaterOrderEntity) {
        // Stores the order number and total amount in fields. The dialog callback and the later
        // payment callbacks read them there instead of from this response.
        loadingOnSuccess();
        RespWaterOrderEntity.DataBean dataBean = respWaterOrderEntity.getData();
        if(payDialog == null){
            payDialog = PayDialog.newInstance();
        }
        pay_ment = dataBean.getTotal_amount();
        order_number = dataBean.getOrder_no();
        payDialog.setmCallBak(new DialogCallBack() {
            @Override
            public void initView(View view) {
                tvDiaPay = (TextView) view.findViewById(R.id.tv_dia_pay);
                imgDiaBack = (ImageView) view.findViewById(R.id.img_dia_back);
                tvDiaMoney = (TextView) view.findViewById(R.id.tv_dia_money);
                rgDiaType = (RadioGroup) view.findViewById(R.id.rg_dia_type);
                rbDiaWechat = (RadioButton) view.findViewById(R.id.rb_dia_wechat);
                rbDiaZfb = (RadioButton) view.findViewById(R.id.rb_dia_zfb);

                tvDiaMoney.setText(pay_ment + "");

                tvDiaPay.setOnClickListener(new ViewOnClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // WeChat ("1") only when its radio button is checked; any other state,
                        // including neither being checked, goes to Alipay ("2").
                        if(rbDiaWechat.isChecked()){
                            //微信支付
                            loadingDialog();
                            orderPresenter.createOrder(order_number,"1");
                        }else{
                            //支付宝支付
                            loadingDialog();
                            orderPresenter.createOrder(order_number,"2");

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
        // The cast requires mContext to be a FragmentActivity.
        payDialog.show((FragmentActivity) mContext);
    }

    /**
     * 水表订单计价规则获取失败
     * @param msg
     */
    @Override
    public void onErrorRule(String msg) {
        // Hides the pricing area and shows the server's message in its place; it stays hidden
        // until the next successful rule.
        loadingOnSuccess();
        lnBottomEmpty.setVisibility(View.VISIBLE);
        tvEmptyContent.setText(msg);
        lnContent.setVisibility(View.GONE);
    }


    /**
     * A non-null orderInfo selects the Alipay SDK flow; otherwise the reply is handed to WeChat as
     * is.
     */
    @Override
    public void successCWOrder(RespWechatEntity respWechatEntity) {
        loadingOnSuccess();
        if(payDialog != null) payDialog.dismiss();
        RespWechatEntity.DataBean dataBean = respWechatEntity.getData();
        if(dataBean.getOrderInfo() != null){
            AliPayUtils aliPayUtils = new AliPayUtils(new AliAuthCallBack() {
                @Override
                public void getAuthCode(String authCode, String aliOpenId) {
                    LogUtils.error("authCode===" + authCode + "   openId" + aliOpenId);
                    // Only the Alipay result code "9000" starts the order lookup; other codes are
                    // only logged.
                    if(TextUtils.equals(authCode,"9000")){
                        loadingDialog();
                        orderPresenter.orderFind(order_number);
                    }
                }

                @Override
                public void authError(String error) {
                    showBaseToast(error);
                }
            });
            aliPayUtils.payV2(mContext,dataBean.getOrderInfo());
        }else{
            // The order number is saved under "order_no" before control passes to WeChat.
            SPUtils.putString(ProApplication.getAppConext(),"order_no",order_number);//订单编号保存
            WeChatUtils.weChatPay(mContext,dataBean);
        }
    }

    /**
     * Set in successOrder and read by the pay dialog, the Alipay callback and successF.
     */
    String order_number;
    String pay_ment;
    @Override
    public void successF(RespOrderFindEntity respOrderFindEntity) {
        loadingOnSuccess();
        if(respOrderFindEntity.getData().isIs_completed()){
            startActivity(new Intent(mContext, PayOkActivity.class));
        }else{
            orderPresenter.orderFind(order_number);
        }
    }
}
