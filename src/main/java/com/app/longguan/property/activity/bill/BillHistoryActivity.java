/*
 * Shows the user's payment history as a paged list of month groups, each holding its own nested
 * list of orders, loaded through the presenter 20 at a time. The type and time fields hold the
 * current filters, and every request passes them with the inherited page counter. Picking a filter
 * in a dialog, or pulling to refresh, resets page to 1. Loading more increments page first.
 * successOList then replaces or appends the outer adapter's data depending on page, and sets the
 * no-more-data state. Tapping an order opens a payment or refund detail screen, passing the order
 * number under ORDER_NUMBER.
 */
package com.app.longguan.property.activity.bill;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.longguan.baselibrary.dialog.DialogCallBack;
import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.baselibrary.utils.DateUtils;
import com.app.longguan.property.R;
import com.app.longguan.property.base.BaseRcyAdapter;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.base.basemvp.InjectPresenter;
import com.app.longguan.property.dialog.BillDateDialog;
import com.app.longguan.property.dialog.BillTypeDialog;
import com.app.longguan.property.dialog.DateDialog;
import com.app.longguan.property.dialog.IdAndNameCommDialog;
import com.app.longguan.property.entity.comm.ConNameAndIdModel;
import com.app.longguan.property.entity.resp.order.RespOrderDetailEntity;
import com.app.longguan.property.entity.resp.order.RespOrderListEntity;
import com.app.longguan.property.transfer.contract.order.OrderHistoryContract;
import com.app.longguan.property.transfer.presenter.order.OrderHistoryPresenter;
import com.app.longguan.property.utils.GlideUtils;
import com.app.longguan.property.view.RecyclerViewDivider;
import com.loper7.date_time_picker.DateTimePicker;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class BillHistoryActivity extends BaseMvpActivity implements OrderHistoryContract.OrderHistoryView {
    /**
     * Intent extra key used by both detail screens that this list can open; the value stored under
     * it is the order's order_no.
     */
    public static String ORDER_NUMBER = "order_number";
    /**
     * Every list request goes through this presenter. Its responses arrive through successOList
     * and successDetail, the callbacks of the view contract this activity implements.
     */
    @InjectPresenter
    OrderHistoryPresenter orderHistoryPresenter;

    private TextView tvType, tvTime;
    private RecyclerView rcyItem;

    /**
     * Null means no type filter. The value is passed unchanged to every orderList call, so it
     * stays in force across refresh and load-more until the type dialog changes it.
     */
    private String type = null;
    /**
     * Null means no month filter. It is set only from the date dialog's OK button, and like type
     * it is sent with every page request.
     */
    private String time = null;
    private BaseRcyAdapter baseRcyAdapter;
    private BillTypeDialog billTypeDialog;
    private BillDateDialog billDateDialog;
    private IdAndNameCommDialog idAndNameCommDialog;
    /**
     * Rebuilt on every tap of the type label and handed to a fresh IdAndNameCommDialog.
     */
    private ArrayList<ConNameAndIdModel> typeOptions = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_history;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        loadingDialog();
        // Requests the first page with no filters, using the inherited page counter. The page size
        // is the string "20", and successOList's arithmetic assumes that same size.
        orderHistoryPresenter.orderList(page + "", "20", type, time);
    }

    @Override
    protected void initView() {
        tvType = findViewById(R.id.tv_type);
        tvTime = findViewById(R.id.tv_time);
        rcyItem = findViewById(R.id.rcy_item);
        setBarTile("缴费记录");
        setBarLeftImage(v -> finish());
        initRecyclerView();
        tvType.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Cleared before refilling, so opening the dialog several times does not stack up
                // copies of the seven options.
                if (typeOptions != null) typeOptions.clear();
                // The catch-all option carries an empty type, but it is recognised by its name on
                // OK and turned into a null type, so the request sends no type filter at all.
                typeOptions.add(new ConNameAndIdModel().setName("全部").setType(""));
                typeOptions.add(new ConNameAndIdModel().setName("物业费").setType("1"));
                typeOptions.add(new ConNameAndIdModel().setName("车位费").setType("2"));
                typeOptions.add(new ConNameAndIdModel().setName("采暖费").setType("3"));
                typeOptions.add(new ConNameAndIdModel().setName("水费").setType("4"));
                typeOptions.add(new ConNameAndIdModel().setName("人像录入费").setType("5"));
                typeOptions.add(new ConNameAndIdModel().setName("门禁卡费").setType("6"));

                // A new dialog is created on every tap, replacing the previous one in the field,
                // which the OK handler then reads.
                idAndNameCommDialog=IdAndNameCommDialog.newInstance(typeOptions);

                idAndNameCommDialog.setmCallBak(new DialogCallBack() {
                    @Override
                    public void initView(View view) {
                        // Wired from initView, the callback that receives the dialog's view, so
                        // the OK button is hooked up when the dialog builds its content.
                        idAndNameCommDialog.tvDiaOk.setOnClickListener(new ViewOnClickListener() {
                            @Override
                            public void onSingleClick(View v) {
                                idAndNameCommDialog.dismiss();
                                ConNameAndIdModel chooseDataBean = idAndNameCommDialog.getChooseDataBean();
                                // Example: choosing the catch-all entry shows "全部类型" and clears
                                // type to null. Choosing the entry with type "4" shows its name
                                // and sends "4" on the next request.
                                if("全部".equals(chooseDataBean.getName())){
                                    tvType.setText("全部类型");
                                    type=null;

                                }else {
                                    tvType.setText(chooseDataBean.getName());
                                    type = chooseDataBean.getType();
                                }
                                // Hides the state page, resets to page 1 and shows loading before
                                // asking again. The reset makes successOList take its replace
                                // branch instead of appending to the old filter's results.
                                setStateInVisible();
                                page=1;
                                loadingDialog();
                                orderHistoryPresenter.orderList(page + "", "20", type, time);
                            }
                        });

                    }
                });

                // mContext is cast to FragmentActivity to show the dialog, so this screen relies
                // on its context being that type.
                idAndNameCommDialog.show((FragmentActivity) mContext);

            }
        });

        tvTime.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                //时间选择器
                DateDialog dateDialog = DateDialog.newInstance();
                dateDialog.setmCallBak(new DialogCallBack() {
                    @Override
                    public void initView(View view) {
                        // Both views come from the dialog's inflated layout passed into initView,
                        // not from the activity.
                        DateTimePicker timePicker = view.findViewById(R.id.dt_picker);
                        TextView tvOk = view.findViewById(R.id.tv_dia_ok);
                        // year and month
                        timePicker.setDisplayType(new int[]{0, 1});
                        // Sets the earliest instant, in epoch milliseconds, that the picker lets
                        // the user reach.
                        timePicker.setMinMillisecond(1546272000000L);
                        // Kept as a one-element array because the anonymous listeners can only
                        // capture effectively final locals. The change listener writes the element
                        // and the OK handler reads it.
                        final String[] picked = {time};
                        timePicker.setOnDateTimeChangedListener(new Function1<Long, Unit>() {
                            @Override
                            public Unit invoke(Long aLong) {
                                // picked changes only here and time takes it on OK, so confirming
                                // without moving the picker keeps the previous value, which is null
                                // before the first change.
                                picked[0] = DateUtils.transferOnlyLongToMonth(aLong + "");
                                return null;
                            }
                        });
                        tvOk.setOnClickListener(new ViewOnClickListener() {
                            @Override
                            public void onSingleClick(View v) {
                                    // If the picker was never moved and no month was chosen
                                    // before, this assigns null. TextView treats a null text as
                                    // empty, so the label goes blank and the request carries no
                                    // month filter.
                                    time = picked[0];
                                    tvTime.setText(time);

                                    dateDialog.dismiss();
                                    setStateInVisible();
                                    loadingDialog();

                                    // Reset after the loading dialog is shown but before the
                                    // request, so the response replaces the list rather than
                                    // appending to it.
                                    page = 1;

                                    orderHistoryPresenter.orderList(page + "", "20", type, time);
                            }
                        });
                    }
                });
                dateDialog.show((FragmentActivity) mContext);

            }
        });
    }

    private void initRecyclerView() {
        rcyItem.setLayoutManager(new LinearLayoutManager(mContext));
        // The outer adapter starts with no data until the first successOList. Each row is one
        // month group that builds its own nested list of orders.
        baseRcyAdapter = new BaseRcyAdapter(null, R.layout.adapter_bill_history) {
            @Override
            public void bindView(BaseViewHolder holder, int position) {
                RespOrderListEntity.DataBean.ListBean listBean = (RespOrderListEntity.DataBean.ListBean) getmData().get(position);
                holder.setText(R.id.tv_ada_date, listBean.getMonth());
                RecyclerView rcyAdaItem = (RecyclerView) holder.getView(R.id.rcy_ada_item);
                // Rows are recycled and bindView runs again on a reused holder. Adding the divider
                // only while the count is zero keeps a single divider per nested list.
                if (rcyAdaItem.getItemDecorationCount() == 0)
                    rcyAdaItem.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, R.drawable.divider_commen));
                // A new layout manager and nested adapter are created on every bind, so the inner
                // list always reflects the current group's order_list.
                rcyAdaItem.setLayoutManager(new LinearLayoutManager(mContext));
                ArrayList<RespOrderListEntity.DataBean.ListBean.OrderListBean> order_list = listBean.getOrder_list();
                BaseRcyAdapter rcyAdapter = new BaseRcyAdapter(order_list, R.layout.adapter_adapter_bill_history) {
                    @Override
                    public void bindView(BaseViewHolder holder, int position) {
                        RespOrderListEntity.DataBean.ListBean.OrderListBean orderListBean = (RespOrderListEntity.DataBean.ListBean.OrderListBean) getmData().get(position);
                        holder.setText(R.id.tv_ada_title, orderListBean.getOrder_name());
                        holder.setText(R.id.tv_ada_time, orderListBean.getPayment_time());
                        holder.setOnClickListener(R.id.ln_ada_item, new ViewOnClickListener() {
                            @Override
                            public void onSingleClick(View v) {
                                // Transaction type "1" opens the payment detail and "2" opens the
                                // refund detail, both keyed by order_no. Any other value makes the
                                // tap do nothing.
                                switch (orderListBean.getTransaction_type()) {
                                    case "1":
                                        Intent intent = new Intent(mContext, BillHistoryDetailActivity.class);
                                        intent.putExtra(ORDER_NUMBER, orderListBean.getOrder_no());
                                        startActivity(intent);
                                        break;
                                    case "2":
                                        Intent intent2 = new Intent(mContext, BillHistoryDetailRefundActivity.class);
                                        intent2.putExtra(ORDER_NUMBER, orderListBean.getOrder_no());
                                        startActivity(intent2);
                                        break;
                                }
                            }
                        });
                        // For payments, a full refund shows a state label and otherwise the label
                        // is hidden. For refunds, only statuses "4" and "5" set the label and the
                        // amount; other statuses set neither.
                        switch (orderListBean.getTransaction_type()) {
                            case "1":
                                if (orderListBean.isIs_refund())
                                    holder.setText(R.id.tv_ada_state, "已全额退款");
                                else holder.setVisible(R.id.tv_ada_state, false);
                                // Payments show the amount as money out and refunds show it as
                                // money in. Example: a payable_amount of "120.00" shows "-120.00"
                                // here and "+120.00" in the refund cases.
                                holder.setText(R.id.tv_ada_money, "-" + orderListBean.getPayable_amount());
                                break;
                            case "2":
                                switch (orderListBean.getStatus()) {
                                    case "4":
                                        holder.setText(R.id.tv_ada_state, "退款中");
                                        holder.setText(R.id.tv_ada_money, "+" + orderListBean.getPayable_amount());
                                        break;
                                    case "5":
                                        holder.setText(R.id.tv_ada_state, "退款完成");
                                        holder.setText(R.id.tv_ada_money, "+" + orderListBean.getPayable_amount());
                                        break;
                                }
                                break;

                        }
                        ImageView imgAdaHead = (ImageView) holder.getView(R.id.img_ada_head);
                        // The subtype picks both the caption prefix, followed by the community
                        // name, and the icon. Codes 6 and 7 use the parking icon, 9 and 10 water,
                        // 11 face, 12 card, and the rest the house icon. Codes outside 1 to 14 set
                        // neither.
                        switch (orderListBean.getSubtype()) {
                            case "1":
                                holder.setText(R.id.tv_ada_type, "住宅物业费 - " + orderListBean.getCommunity_name());
                                GlideUtils.loadGlideResId(mContext, R.mipmap.payment_icon_house, imgAdaHead);
                                break;
                            case "2":
                                holder.setText(R.id.tv_ada_type, "商铺物业费 - " + orderListBean.getCommunity_name());
                                GlideUtils.loadGlideResId(mContext, R.mipmap.payment_icon_house, imgAdaHead);
                                break;
                            case "3":
                                holder.setText(R.id.tv_ada_type, "写字楼物业费 - " + orderListBean.getCommunity_name());
                                GlideUtils.loadGlideResId(mContext, R.mipmap.payment_icon_house, imgAdaHead);
                                break;
                            case "4":
                                holder.setText(R.id.tv_ada_type, "车库物业费 - " + orderListBean.getCommunity_name());
                                GlideUtils.loadGlideResId(mContext, R.mipmap.payment_icon_house, imgAdaHead);
                                break;
                            case "5":
                                holder.setText(R.id.tv_ada_type, "储藏间物业费 - " + orderListBean.getCommunity_name());
                                GlideUtils.loadGlideResId(mContext, R.mipmap.payment_icon_house, imgAdaHead);
                                break;
                            case "6":
                                holder.setText(R.id.tv_ada_type, "车位费 - " + orderListBean.getCommunity_name());
                                GlideUtils.loadGlideResId(mContext, R.mipmap.payment_parking, imgAdaHead);
                                break;

                            case "7":
                                holder.setText(R.id.tv_ada_type, "租赁车费 - " + orderListBean.getCommunity_name());
                                GlideUtils.loadGlideResId(mContext, R.mipmap.payment_parking, imgAdaHead);
                                break;
                            case "8":
                                holder.setText(R.id.tv_ada_type, "住宅采暖费 - " + orderListBean.getCommunity_name());
                                GlideUtils.loadGlideResId(mContext, R.mipmap.payment_icon_house, imgAdaHead);
                                break;
                            case "9":
                                holder.setText(R.id.tv_ada_type, "住宅水费 - " + orderListBean.getCommunity_name());
                                GlideUtils.loadGlideResId(mContext, R.mipmap.payment_icon_water, imgAdaHead);
                                break;
                            case "10":
                                holder.setText(R.id.tv_ada_type, "商铺水费 - " + orderListBean.getCommunity_name());
                                GlideUtils.loadGlideResId(mContext, R.mipmap.payment_icon_water, imgAdaHead);
                                break;
                            case "11":
                                holder.setText(R.id.tv_ada_type, "人像录入费 - " + orderListBean.getCommunity_name());
                                GlideUtils.loadGlideResId(mContext, R.mipmap.payment_face, imgAdaHead);
                                break;
                            case "12":
                                holder.setText(R.id.tv_ada_type, "门禁卡费 - " + orderListBean.getCommunity_name());
                                GlideUtils.loadGlideResId(mContext, R.mipmap.payment_ic, imgAdaHead);

                                break;
                            case "13":
                                holder.setText(R.id.tv_ada_type, "商铺采暖费 - " + orderListBean.getCommunity_name());
                                GlideUtils.loadGlideResId(mContext, R.mipmap.payment_icon_house, imgAdaHead);
                                break;
                            case "14":
                                holder.setText(R.id.tv_ada_type, "写字楼采暖费 - " + orderListBean.getCommunity_name());
                                GlideUtils.loadGlideResId(mContext, R.mipmap.payment_icon_house, imgAdaHead);
                                break;
                        }


                    }
                };
                // Attached on every bind, replacing whatever nested adapter the recycled row held
                // before.
                rcyAdaItem.setAdapter(rcyAdapter);

            }
        };
        rcyItem.setAdapter(baseRcyAdapter);
    }

    @Override
    protected void onBaseRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads page 1 with the current type and time filters. Unlike the dialog
        // paths, it shows no loading dialog.
        page = 1;
        orderHistoryPresenter.orderList(page + "", "20", type, time);
    }

    @Override
    protected void onBaseLoadMore(RefreshLayout refreshLayout) {
        // The page is incremented before the request, so the number sent is the next page.
        // successOList then sees page greater than 1 and appends.
        page++;
        orderHistoryPresenter.orderList(page + "", "20", type, time);
    }

    @Override
    public void successOList(RespOrderListEntity respOrderListEntity) {
        loadingOnSuccess();
        RespOrderListEntity.DataBean data = respOrderListEntity.getData();
        // The list may be null. Both the empty-state check and the adapter calls below receive it
        // as is.
        ArrayList<RespOrderListEntity.DataBean.ListBean> list = data.getList();
        if (list == null || list.size()<=20){
            refresh.setNoMoreData(true);
        }
        // The first page replaces the adapter data and shows the empty-state page when nothing
        // came back. Later pages are appended to what is already shown.
        if (page == 1) {
            if (list == null || list.size() == 0) {
                setStatePager();
            }
            baseRcyAdapter.setmData(list);
        } else {
            baseRcyAdapter.setLoadmData(list);
        }

        // total_count arrives as a string and must parse as an int, or Integer.parseInt throws
        // NumberFormatException.
        int totalCount = Integer.parseInt(data.getTotal_count());
        // This last call decides the no-more-data state for the response. Example: page 2 with a
        // total of 45 gives 40 < 45, so loading more stays on. Page 3 gives 60 >= 45, so it stops.
        if (page * 20 >= totalCount) {
            refresh.setNoMoreData(true);
        } else refresh.setNoMoreData(false);
    }

    /**
     * Part of the view contract; this screen requests no order detail, and the body does nothing.
     */
    @Override
    public void successDetail(RespOrderDetailEntity entity) {

    }
}
