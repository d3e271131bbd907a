/*
 * Lets the user pick one of their assets from a horizontal snapping card carousel, choose how many
 * months to pay, see the calculated amount and create a payment order. initData fetches the asset
 * list, and initRecyclerView builds the carousel and preselects its first card. Every card
 * selection copies that card's ids and month limits into shared fields and clears any earlier
 * month choice and amounts. Picking a month count asks the presenter for the amount, which comes
 * back in successAmount. Paying asks the presenter to create an order, and successCreate opens a
 * bill screen chosen by sub_type, passing the order number.
 */
package com.app.longguan.property.activity.bill;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.app.longguan.baselibrary.dialog.DialogCallBack;
import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.property.R;
import com.app.longguan.property.activity.house.MyHouseActivity;
import com.app.longguan.property.activity.water.PayManageActivity;
import com.app.longguan.property.base.BaseRcyAdapter;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.base.basemvp.InjectPresenter;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.dialog.IdAndNameCommDialog;
import com.app.longguan.property.entity.comm.ConNameAndIdModel;
import com.app.longguan.property.entity.req.house.ReqEstateEntity;
import com.app.longguan.property.entity.resp.house.RespEstateCalculateAmountEntity;
import com.app.longguan.property.entity.resp.house.RespEstateCreateOrderEntity;
import com.app.longguan.property.entity.resp.house.RespEstatePaymentBillTypeEntity;
import com.app.longguan.property.entity.resp.house.RespEstatePaymentTypeEntity;
import com.app.longguan.property.entity.resp.v2.asset.RespPaymentAssetListEntity;
import com.app.longguan.property.transfer.contract.house.EstateBillCreateContract;
import com.app.longguan.property.transfer.model.AssetCommunityModel;
import com.app.longguan.property.transfer.presenter.house.EstateBillCreatePresenter;
import com.app.longguan.property.utils.GlideUtils;
import com.app.longguan.property.view.recy.GalleryItemDecoration;
import com.rd.PageIndicatorView;

import java.util.ArrayList;

/**
 * Acts as both the click listener for the month field and the view side of the bill contract, so
 * presenter results arrive in the success methods below.
 */
public class EstateBillCreateActivity extends BaseMvpActivity implements View.OnClickListener, EstateBillCreateContract.EstateBillCreateView {

    /**
     * Never assigned in this class; the annotation marks it for injection. Amount calculation and
     * order creation both go through it.
     */
    @InjectPresenter
    EstateBillCreatePresenter estateBillCreatePresenter;
    private RecyclerView rcyItem;
    private RelativeLayout lnBottomRoot;
    /**
     * Screen width in pixels, set in initRecyclerView. onScrolled uses it to measure each card's
     * gap to the right screen edge.
     */
    private int mScreenWidth;
    /**
     * 图片最大最小缩放比例
     */
    private static final float MIN_SCALE = 0.95f;
    /**
     * Cards are scaled between MIN_SCALE and MAX_SCALE in onScrolled: a card that is off screen on
     * either side gets the minimum, and a centred card gets the maximum.
     */
    private static final float MAX_SCALE = 1.15f;
    /**
     * 最大宽度，最小宽度
     */
    private int mMaxWidth, mMinWidth;
    private PageIndicatorView indicView;
    private TextView tvTime;
    private IdAndNameCommDialog idAndNameCommDialog;
    /**
     * Month options for the dialog; cleared and rebuilt from the current card's limits each time
     * the dialog opens.
     */
    private ArrayList<ConNameAndIdModel> billDate = new ArrayList<>();
    private TextView tvMoney;
    private TextView tvOrderName;
    private TextView tvPay;
    private LinearLayout lnEmpty;
    private BaseRcyAdapter assetAdapter;
    /**
     * Holds the response from successBillTYpe.
     */
    private RespEstatePaymentTypeEntity.DataBean data;
    private String asset_id;
    private String community_id;
    /**
     * Subtype of the selected card; it is sent with each request and later picks which bill screen
     * successCreate opens.
     */
    private String sub_type;
    /**
     * Stays null until a month count is confirmed in the dialog, and goes back to null whenever
     * another card is selected by a fling.
     */
    private String months;
    private TextView tvTarget;
    private LinearLayout lnContent;
    private LinearLayout lnBottomEmpty;
    private TextView tvEmptyContent;
    /**
     * Per-card values kept as strings: can_payment of "0" or empty blocks the month dialog, the
     * two limits bound its options, and can_reason is the text shown when paying is not possible.
     */
    String can_payment, maximun_limit, minimum_limit,can_reason;
    private TextView tvReduceMoney;
    private Intent intent;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The loading dialog is shown before the asset request and closed by loadingOnSuccess or
        // LoadingFail in the callback.
        loadingDialog();
        //获取资产列表
        AssetCommunityModel.getcommunityAssetPayment(new ResultCallBack<RespPaymentAssetListEntity>() {
            @Override
            public void onSuccess(RespPaymentAssetListEntity respEntity) {
                loadingOnSuccess();
                ArrayList<RespPaymentAssetListEntity.DataBean.ListBean> list = respEntity.getData().getList();
                // A null or empty list leaves the carousel unbuilt, so no card fields are set and
                // the pay button keeps refusing with its toast.
                if (list == null || list.size() == 0) {
                    showBaseToast("当前暂无房屋提交物业费!");
                    lnEmpty.setVisibility(View.VISIBLE);
                } else {
                    lnEmpty.setVisibility(View.GONE);
                    initRecyclerView(list);
                }
            }

            @Override
            public void onError(String msg) {
                LoadingFail(msg);
                // On failure the empty view is shown as well, the same as for an empty list.
                lnEmpty.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void initView() {
        rcyItem = (RecyclerView) findViewById(R.id.rcy_item);
        indicView = (PageIndicatorView) findViewById(R.id.indic_view);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        tvReduceMoney = (TextView) findViewById(R.id.tv_reduce_money);
        tvOrderName = (TextView) findViewById(R.id.tv_order_name);
        lnBottomRoot = (RelativeLayout) findViewById(R.id.ln_bottom_root);
        tvPay = (TextView) findViewById(R.id.tv_pay);
        lnEmpty = (LinearLayout) findViewById(R.id.ln_empty);
        tvTarget = (TextView) findViewById(R.id.tv_target);
        lnContent = (LinearLayout) findViewById(R.id.ln_content);
        lnBottomEmpty = (LinearLayout) findViewById(R.id.ln_bottom_empty);
        tvEmptyContent = (TextView) findViewById(R.id.tv_empty_content);
        setBarTile("物业缴费");
        // The left bar image closes the screen.
        setBarLeftImage(v -> finish());
        // The month field goes through onClick below, which opens the month dialog only when the
        // current card allows payment.
        tvTime.setOnClickListener(this);
        tvPay.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View view) {
                // All four values must be set. months is set only after a month count has been
                // picked in the dialog, and the other three come from the snapped card.
                if (TextUtils.isEmpty(community_id) || TextUtils.isEmpty(asset_id) || TextUtils.isEmpty(months) || TextUtils.isEmpty(sub_type)) {
                    showBaseToast("请选择物业缴费信息!");
                } else {
                    ReqEstateEntity entity = new ReqEstateEntity();
                    entity.setCommunity_id(community_id)
                            .setAsset_id(asset_id)
                            .setSubtype(sub_type)
                            .setMonths(months);
                    loadingDialog();
                    estateBillCreatePresenter.paymentcreate(entity);
                }
            }
        });
        tvTarget.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View view) {
                //去绑定房屋
                Intent intent = new Intent(mContext, MyHouseActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initRecyclerView(ArrayList<RespPaymentAssetListEntity.DataBean.ListBean> list) {
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        // Example: on a 1080 px wide screen, mMinWidth = (int)(1080 × 0.28) = 302 and mMaxWidth =
        // 1080 − 2 × 302 = 476.
        mMinWidth = (int) (mScreenWidth * 0.28f);
        //item的最大宽度是屏幕宽度-两个最小宽度（保证左右都能显示上一个和下一个）
        mMaxWidth = mScreenWidth - 2 * mMinWidth;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //这里使用横向
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rcyItem.setLayoutManager(layoutManager);
        //设置左右两个item之间的偏移，也就是只让当前item显示完全
        rcyItem.addItemDecoration(new GalleryItemDecoration(this));
        // Overrides the snap target lookup so that every fling also selects the card it lands on.
        // The indicator, the shared card fields and the bottom panel are all updated before the
        // position is returned to the snap helper.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper() {
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                int targetSnapPosition = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
                indicView.setSelected(targetSnapPosition);
                RespPaymentAssetListEntity.DataBean.ListBean card = (RespPaymentAssetListEntity.DataBean.ListBean) assetAdapter.getmData().get(targetSnapPosition);
                can_payment = card.getCan_payment();
                can_reason = card.getReason();
                maximun_limit = card.getMaximun_limit();
                minimum_limit = card.getMinimum_limit();
                community_id = card.getCommunity_id();
                asset_id = card.getAsset_id();
                sub_type = card.getSubtype();
                // The month text, amounts and months are cleared because they were worked out for
                // the previous card. Pay then asks again for a month choice.
                tvTime.setText("");
                tvMoney.setText("");
                tvOrderName.setText("");
                tvReduceMoney.setText("");
                months = null;
                // The bottom panel shows the month and amount area only when both limits are
                // present and the minimum is not "0". Otherwise the card's reason is shown in its
                // place.
                if (!TextUtils.isEmpty(maximun_limit) && !TextUtils.isEmpty(minimum_limit) && !"0".equals(minimum_limit)) {
                    lnBottomEmpty.setVisibility(View.GONE);
                    lnContent.setVisibility(View.VISIBLE);
                } else {
                    lnContent.setVisibility(View.GONE);
                    lnBottomEmpty.setVisibility(View.VISIBLE);
                    tvEmptyContent.setText(can_reason);
                }
                return targetSnapPosition;
            }
        };
        pagerSnapHelper.attachToRecyclerView(rcyItem);
        rcyItem.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);
                //遍历children,改变每个item的缩放比例
                int childCount = recyclerView.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    RelativeLayout child = (RelativeLayout) recyclerView.getChildAt(i);
                    //拿到当前item的布局参数
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
                    //拿到当前布局的left
                    int left = child.getLeft();
                    int right = mScreenWidth - child.getRight();
                    float sumScale = 0.0f;
                    // sumScale is the smaller edge gap divided by the larger. Example: left 100,
                    // right 200 gives 0.5 and a scale of 0.95 + 0.2 × 0.5 = 1.05. Equal gaps give
                    // 1.0 and the scale is 1.15. A card past either screen edge has a negative
                    // gap, keeps 0 and is drawn at 0.95.
                    if (left >= 0 && right >= 0) {
                        sumScale = (Math.min(left, right) * 1.0f) / (Math.max(left, right) * 1.0f);
                    }
                    float currentScale = MIN_SCALE + (MAX_SCALE - MIN_SCALE) * (Math.abs(sumScale));
                    int currentItemWidth = (int) (mMinWidth + (mMaxWidth - mMinWidth) * Math.abs(sumScale));
                    //  设置view，注意要使用 child.setLayoutParams, 而不是layoutManger
                    child.setLayoutParams(layoutParams);
                    //设置缩放
                    child.setScaleY(currentScale);
                    child.setScaleX(currentScale);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A slow drag ends without a fling. When it settles on another card, that card is
                // selected as a fling would: the distance left to it points the way to it.
                View snapView = pagerSnapHelper.findSnapView(layoutManager);
                // Runs only once scrolling has stopped and a card is snapped, so half-finished
                // drags never change the selection.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && snapView != null) {
                    RespPaymentAssetListEntity.DataBean.ListBean card = (RespPaymentAssetListEntity.DataBean.ListBean) assetAdapter.getmData().get(layoutManager.getPosition(snapView));
                    // The card is compared by asset_id and sub_type. Without this check, every
                    // idle event on the card already selected would clear the months chosen for
                    // it. The return value of the call below is not used; only its side effects
                    // matter.
                    if (!TextUtils.equals(asset_id, card.getAsset_id()) || !TextUtils.equals(sub_type, card.getSubtype())) {
                        int[] distance = pagerSnapHelper.calculateDistanceToFinalSnap(layoutManager, snapView);
                        pagerSnapHelper.findTargetSnapPosition(layoutManager, distance[0], distance[1]);
                    }
                }
            }
        });

        assetAdapter = new BaseRcyAdapter<RespPaymentAssetListEntity.DataBean.ListBean>(list, R.layout.adapter_asset_item) {
            @Override
            public void bindView(BaseViewHolder holder, int position) {
                RespPaymentAssetListEntity.DataBean.ListBean card = getmData().get(position);
                holder.setText(R.id.tv_ada_estate, card.getCommunity_name());
                holder.setText(R.id.tv_ada_asset, card.getAsset_title());
                // asset_type "1" to "6" each set a header icon and a fee end line; "4" and "6" use
                // the same icon. Any other value sets neither.
                switch (card.getAsset_type()) {
                    case "1":
                        GlideUtils.loadGlideResId(mContext, R.mipmap.icon_wuyejiaofei_zhuzhai, (ImageView) holder.getView(R.id.img_ada_head));
                        holder.setText(R.id.tv_ada_type, "物业费缴费截至：" + card.getFee_end());
                        break;
                    case "2":
                        GlideUtils.loadGlideResId(mContext, R.mipmap.icon_wuyejiaofei_dianpu, (ImageView) holder.getView(R.id.img_ada_head));
                        holder.setText(R.id.tv_ada_type, "物业费缴费截至：" + card.getFee_end());
                        break;
                    case "3":
                        GlideUtils.loadGlideResId(mContext, R.mipmap.icon_wuyejiaofei_xiezilou, (ImageView) holder.getView(R.id.img_ada_head));
                        holder.setText(R.id.tv_ada_type, "物业费缴费截至：" + card.getFee_end());
                        break;
                    case "4":
                        GlideUtils.loadGlideResId(mContext, R.mipmap.icon_shenghuojiaofei_car, (ImageView) holder.getView(R.id.img_ada_head));
                        holder.setText(R.id.tv_ada_type, "物业费缴费截至：" + card.getFee_end());
                        break;
                    case "5":
                        GlideUtils.loadGlideResId(mContext, R.mipmap.icon_wuyejiaofei_chucangjian, (ImageView) holder.getView(R.id.img_ada_head));
                        holder.setText(R.id.tv_ada_type, "物业费缴费截至：" + card.getFee_end());
                        break;
                    case "6":
                        GlideUtils.loadGlideResId(mContext, R.mipmap.icon_shenghuojiaofei_car, (ImageView) holder.getView(R.id.img_ada_head));
                        holder.setText(R.id.tv_ada_type, "物业费缴费截至：" + card.getFee_end());
                        break;
                }
            }
        };
        rcyItem.setAdapter(assetAdapter);
        // The indicator count matches the list size, and its selection is later moved by the snap
        // override.
        indicView.setCount(list.size());
        indicView.setSelected(0);
        if (list != null && list.size() > 0) {
            // No fling has happened yet, so the first card is selected here in the same way the
            // snap override does it. Without this the pay and month checks would see empty fields
            // until the first swipe.
            RespPaymentAssetListEntity.DataBean.ListBean card = list.get(0);
            can_payment = card.getCan_payment();
            can_reason = card.getReason();
            maximun_limit = card.getMaximun_limit();
            minimum_limit = card.getMinimum_limit();
            community_id = card.getCommunity_id();
            asset_id = card.getAsset_id();
            sub_type = card.getSubtype();
            if (!TextUtils.isEmpty(maximun_limit) && !TextUtils.isEmpty(minimum_limit) && !"0".equals(minimum_limit)) {
                lnBottomEmpty.setVisibility(View.GONE);
                lnContent.setVisibility(View.VISIBLE);
            } else {
                lnContent.setVisibility(View.GONE);
                lnBottomEmpty.setVisibility(View.VISIBLE);
                tvEmptyContent.setText(can_reason);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_estate_bill_create;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_time:
                // Payment is refused for a card whose can_payment is empty or "0", and its reason
                // is shown as a toast.
                if (TextUtils.isEmpty(can_payment) || "0".equals(can_payment)) {
                    showBaseToast(can_reason);
                } else {
                    // If the limits fail the same check used for the bottom panel, tapping does
                    // nothing.
                    if (!TextUtils.isEmpty(maximun_limit) && !TextUtils.isEmpty(minimum_limit) && !"0".equals(minimum_limit)) {
                        int max = Integer.parseInt(maximun_limit);
                        int min = Integer.parseInt(minimum_limit);
                        billDate.clear();
                        // One option per month count from min to max inclusive. Example: min "1"
                        // and max "3" give the names 1个月, 2个月, 3个月 with types "1", "2", "3". If
                        // min is greater than max, the list is empty.
                        for (int i = min; i <= max; i++) {
                            billDate.add(new ConNameAndIdModel().setName(i + "个月").setType(i + ""));
                        }
                        idAndNameCommDialog = IdAndNameCommDialog.newInstance(billDate);
                        idAndNameCommDialog.setmCallBak(new DialogCallBack() {
                            @Override
                            public void initView(View view) {
                                // The OK button's listener is attached in initView, the point
                                // where the dialog hands over its views.
                                idAndNameCommDialog.tvDiaOk.setOnClickListener(new ViewOnClickListener() {
                                    @Override
                                    public void onSingleClick(View v) {
                                        idAndNameCommDialog.dismiss();
                                        ConNameAndIdModel chooseDataBean = idAndNameCommDialog.getChooseDataBean();
                                        tvTime.setText(chooseDataBean.getName());
                                        // The chosen option's type string is the month count, and
                                        // it is stored before the amount request so that Pay sends
                                        // the same value.
                                        months = chooseDataBean.getType();
                                        loadingDialog();
                                        ReqEstateEntity entity = new ReqEstateEntity();
                                        entity.setCommunity_id(community_id)
                                                .setAsset_id(asset_id)
                                                .setSubtype(sub_type)
                                                .setMonths(months);
                                        // The presenter's answer comes back in successAmount,
                                        // which fills the money and order name fields.
                                        estateBillCreatePresenter.paymentcalculateamount(entity);
                                    }
                                });
                            }
                        });
                        idAndNameCommDialog.show((FragmentActivity) mContext);
                    }
                }
                break;
        }
    }

    @Override
    public void successBillTYpe(RespEstatePaymentTypeEntity respEntity) {
        loadingOnSuccess();
        // The response body is stored in the data field.
        data = respEntity.getData();
    }

    @Override
    public void successAmount(RespEstateCalculateAmountEntity respEntity) {
        loadingOnSuccess();
        RespEstateCalculateAmountEntity.DataBean data = respEntity.getData();
        // Total, exemption and order name are shown exactly as the server returns them, with no
        // formatting.
        tvMoney.setText(data.getTotal_amount());
        tvReduceMoney.setText(data.getExemption_amount());
        tvOrderName.setText(data.getOrder_name());
    }

    @Override
    public void successCreate(RespEstateCreateOrderEntity respEntity) {
        loadingOnSuccess();
        String order_no = respEntity.getData().getOrder_no();
        // The bill screen depends on sub_type: "1" to "3" open EstateBillActivity, "4" to "7" open
        // CarBillActivity, and "8", "13" and "14" open GasBillActivity. Any other subtype opens
        // nothing. Each screen gets the new order number under the PayManageActivity.order_id key.
        switch (sub_type) {
            //物业费缴费
            case "1":
            case "2":
            case "3":
                intent = new Intent(mContext, EstateBillActivity.class);
                intent.putExtra(PayManageActivity.order_id, order_no);
                startActivity(intent);
                break;
            //车位费缴费
            case "4":
            case "5":
            case "6":
            case "7":
                intent = new Intent(mContext, CarBillActivity.class);
                intent.putExtra(PayManageActivity.order_id, order_no);
                startActivity(intent);
                break;
            //生活缴费
            case "13":
            case "14":
            case "8":
                intent = new Intent(mContext, GasBillActivity.class);
                intent.putExtra(PayManageActivity.order_id, order_no);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void successAssetFirst(RespEstatePaymentBillTypeEntity respEntity) {
        loadingOnSuccess();
        ArrayList<RespEstatePaymentBillTypeEntity.DataBean.ListBean> list = respEntity.getData().getList();
        // Shows a toast when the returned list is null or empty.
        if (list != null && list.size() != 0) {

        } else {
            showBaseToast("当前无房屋编号!");
        }
    }

    @Override
    public void successAssetList(RespEstatePaymentBillTypeEntity baseEntity) {

    }
}
