/*
 * Shows the user's bills in a list and lets them filter it by fee type, open a bill's detail
 * screen, or start a new car, estate or water payment. Every load goes through
 * billPresenter.billList(type), and the result comes back in successList, which either fills
 * billAdapter or shows the empty placeholder. The type field is shared state: the filter dialog
 * sets it, and initData, onResume and pull-to-refresh all pass it on, so a reload keeps the
 * current filter. Tapping a row reads the bill's subtype to choose which detail activity receives
 * its order number.
 */
package com.app.longguan.property.activity.water;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.longguan.baselibrary.dialog.DialogCallBack;
import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.baselibrary.utils.GsonUtils;
import com.app.longguan.property.R;
import com.app.longguan.property.activity.bill.CarBillActivity;
import com.app.longguan.property.activity.bill.EstateBillActivity;
import com.app.longguan.property.activity.bill.EstateBillCreateActivity;
import com.app.longguan.property.activity.bill.GasBillActivity;
import com.app.longguan.property.activity.car.CarManageVTActivity;
import com.app.longguan.property.base.BaseRcyAdapter;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.base.basemvp.InjectPresenter;
import com.app.longguan.property.dialog.IdAndNameCommDialog;
import com.app.longguan.property.entity.comm.ConNameAndIdModel;
import com.app.longguan.property.entity.resp.bill.RespBillDetailEntity;
import com.app.longguan.property.entity.resp.bill.RespBillListEntity;
import com.app.longguan.property.entity.resp.bill.RespBillOrderDetailEntity;
import com.app.longguan.property.transfer.contract.bill.BillContract;
import com.app.longguan.property.transfer.presenter.bill.BillPresenter;
import com.app.longguan.property.utils.GlideUtils;
import com.app.longguan.property.view.PayTypePickerScrollView;
import com.app.longguan.property.view.RecyclerViewDivider;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;

public class PayManageActivity extends BaseMvpActivity implements BillContract.BillView {
    /**
     * Extra key under which a row click stores the bill's order_no in the Intent it sends to a
     * detail activity.
     */
    public static String order_id = "order_id";

    private PayTypePickerScrollView pickerScrollView;
    private LinearLayout imgNodata;
    private ImageView imgWaterPay, imgEstatePay, imgCarPay;
    private TextView tvAllPay, tvDiaCancel, tvDiaOk;
    private RecyclerView rcyItem;
    private BaseRcyAdapter billAdapter;
    @InjectPresenter
    BillPresenter billPresenter;
    /**
     * Null means no filter. It is replaced only when a choice is confirmed in the filter dialog.
     */
    private String type = null;
    private String name = "全部账单";

    /**
     * Reused by every row click; each click builds a fresh Intent and assigns it here before
     * starting it.
     */
    private Intent intent;
    /**
     * Options for the filter dialog, rebuilt from scratch on each tap of tvAllPay.
     */
    private ArrayList<ConNameAndIdModel> andIdModels = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        // First load runs unfiltered because type is still null at this point.
        loadingDialog();
        billPresenter.billList(type);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads with the current filter whenever the screen returns to the foreground, for
        // example after paying on a detail screen. The check guards the case where the presenter
        // has not been injected yet.
        if (billPresenter != null)
            billPresenter.billList(type);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_manage;
    }

    @Override
    protected void initView() {
        imgWaterPay = findViewById(R.id.img_water_pay);
        // The view ids do not match the field names: img_elect_pay binds to imgEstatePay and
        // img_gas_pay to imgCarPay. The click handlers follow the fields.
        imgEstatePay = findViewById(R.id.img_elect_pay);
        imgCarPay = findViewById(R.id.img_gas_pay);
        tvAllPay = findViewById(R.id.tv_all_pay);
        rcyItem = findViewById(R.id.rcy_item);
        imgNodata = findViewById(R.id.img_nodata);
        setBarTile("生活缴费");
        setBarLeftImage(v -> {
            finish();
        });
        imgCarPay.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                startActivity(new Intent(mContext, CarManageVTActivity.class));
            }
        });
        imgEstatePay.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                startActivity(new Intent(mContext, EstateBillCreateActivity.class));
            }
        });
        imgWaterPay.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                startActivity(new Intent(mContext, WaterTypeActivity.class));
            }
        });
        tvAllPay.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Clearing before the adds stops repeated taps from piling up duplicate options in
                // the dialog.
                if (andIdModels != null) {
                    andIdModels.clear();
                }
                // The "all" option carries type "", but the confirm handler turns it into null by
                // matching on the name.
                andIdModels.add(new ConNameAndIdModel().setType("").setName("全部账单"));
                andIdModels.add(new ConNameAndIdModel().setType("1").setName("物业费"));
                andIdModels.add(new ConNameAndIdModel().setType("2").setName("车位费"));
                andIdModels.add(new ConNameAndIdModel().setType("3").setName("采暖费"));
                IdAndNameCommDialog payTypeListDialog = IdAndNameCommDialog.newInstance(andIdModels);

                payTypeListDialog.setmCallBak(new DialogCallBack() {
                    @Override
                    public void initView(View v) {
                        // The listener is attached inside the dialog's initView callback, which
                        // receives the dialog's view; the handler then reads the dialog's tvDiaOk
                        // field directly.
                        payTypeListDialog.tvDiaOk.setOnClickListener(new ViewOnClickListener() {
                            @Override
                            public void onSingleClick(View v) {
                                payTypeListDialog.dismiss();
                                ConNameAndIdModel bean = payTypeListDialog.getChooseDataBean();
                                // 更换 类型
                                if ("全部账单".equals(bean.getName())) {
                                    tvAllPay.setText("全部类型");
                                    type = null;
                                } else {
                                    tvAllPay.setText(bean.getName());
                                    type = bean.getType();
                                }
                                // Resets the view state and sets page back to 1, then reloads with
                                // the new filter under a loading indicator.
                                setStateInVisible();
                                page = 1;
                                loadingDialog();
                                billPresenter.billList(type);
                            }
                        });
                    }
                });

                payTypeListDialog.show(((FragmentActivity) mContext));
            }
        });
        // Load-more is off because one billList call returns the whole list, so only
        // pull-to-refresh is offered.
        refresh.setEnableLoadMore(false);
        initRecyclerItem();
    }

    @Override
    protected void onBaseRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads with the current filter.
        billPresenter.billList(type);
    }

    private void initRecyclerItem() {
        //创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        rcyItem.setLayoutManager(mLayoutManager);
        rcyItem.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, R.drawable.divider_item_divider_style));
        // The adapter starts with no data; successList supplies it.
        billAdapter = new BaseRcyAdapter<RespBillListEntity.DataBean>(null, R.layout.adapter_pay_bill) {
            @Override
            public void bindView(BaseViewHolder holder, int position) {
                RespBillListEntity.DataBean dataBean = getmData().get(position);
                holder.setText(R.id.tv_ada_name, dataBean.getOrder_name());
                holder.setText(R.id.tv_ada_address, dataBean.getAsset_title());
                holder.setText(R.id.tv_ada_total_money, dataBean.getPayable_amount() + "");
                holder.setOnClickListener(R.id.rl_ada_root, new ViewOnClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // Groups subtypes by detail screen: "1"–"3" open the estate bill, "4"–"7"
                        // the car bill, and "8", "13", "14" the heating bill, each receiving
                        // order_no under the order_id key. For "9"–"12" a tap only rewrites the
                        // type label, and any other value does nothing.
                        switch (dataBean.getSubtype()) {
                            // 物业账单
                            case "1":
                            case "2":
                            case "3":
                                intent = new Intent(mContext, EstateBillActivity.class);
                                intent.putExtra(order_id, dataBean.getOrder_no());
                                startActivity(intent);
                                break;
                            // 车辆账单
                            case "4":
                            case "5":
                            case "6":
                            case "7":
                                intent = new Intent(mContext, CarBillActivity.class);
                                intent.putExtra(order_id, dataBean.getOrder_no());
                                startActivity(intent);
                                break;
                            // 采暖账单
                            case "8":
                            case "13":
                            case "14":
                                intent = new Intent(mContext, GasBillActivity.class);
                                intent.putExtra(order_id, dataBean.getOrder_no());
                                startActivity(intent);
                                break;
                            case "9":
                                holder.setText(R.id.tv_ada_type, "住宅水费");
                                break;
                            case "10":
                                holder.setText(R.id.tv_ada_type, "商铺水费");
                                break;
                            case "11":
                                holder.setText(R.id.tv_ada_type, "人像录入费");
                                break;
                            case "12":
                                holder.setText(R.id.tv_ada_type, "门禁卡费");
                                break;
                        }
                    }
                });
                // Sets the label and icon from the subtype. "4", "6" and "7" use the parking icon;
                // the other subtypes that load an icon use the house icon. "9"–"12" set only the
                // label, and an unknown subtype changes neither.
                ImageView imgType = (ImageView) holder.getView(R.id.img_ada_type);
                switch (dataBean.getSubtype()) {
                    case "1":
                        holder.setText(R.id.tv_ada_type, "住宅物业费");
                        GlideUtils.loadGlideResId(mContext, R.mipmap.payment_icon_house, imgType);
                        break;
                    case "2":
                        holder.setText(R.id.tv_ada_type, "商铺物业费");
                        GlideUtils.loadGlideResId(mContext, R.mipmap.payment_icon_house, imgType);
                        break;
                    case "3":
                        holder.setText(R.id.tv_ada_type, "写字楼物业费");
                        GlideUtils.loadGlideResId(mContext, R.mipmap.payment_icon_house, imgType);
                        break;
                    case "4":
                        holder.setText(R.id.tv_ada_type, "车库物业费");
                        GlideUtils.loadGlideResId(mContext, R.mipmap.payment_parking, imgType);
                        break;
                    case "5":
                        holder.setText(R.id.tv_ada_type, "储藏间物业费");
                        GlideUtils.loadGlideResId(mContext, R.mipmap.payment_icon_house, imgType);
                        break;
                    case "6":
                        holder.setText(R.id.tv_ada_type, "车位费");
                        GlideUtils.loadGlideResId(mContext, R.mipmap.payment_parking, imgType);
                        break;
                    case "7":
                        holder.setText(R.id.tv_ada_type, "租赁车费");
                        GlideUtils.loadGlideResId(mContext, R.mipmap.payment_parking, imgType);
                        break;
                    case "8":
                        holder.setText(R.id.tv_ada_type, "住宅采暖费");
                        GlideUtils.loadGlideResId(mContext, R.mipmap.payment_icon_house, imgType);
                        break;
                    case "9":
                        holder.setText(R.id.tv_ada_type, "住宅水费");
                        break;
                    case "10":
                        holder.setText(R.id.tv_ada_type, "商铺水费");
                        break;
                    case "11":
                        holder.setText(R.id.tv_ada_type, "人像录入费");
                        break;
                    case "12":
                        holder.setText(R.id.tv_ada_type, "门禁卡费");
                        break;
                    case "13":
                        holder.setText(R.id.tv_ada_type, "商铺采暖费");
                        GlideUtils.loadGlideResId(mContext, R.mipmap.payment_icon_house, imgType);
                        break;
                    case "14":
                        holder.setText(R.id.tv_ada_type, "写字楼采暖费");
                        GlideUtils.loadGlideResId(mContext, R.mipmap.payment_icon_house, imgType);
                        break;
                }
            }
        };
        rcyItem.setAdapter(billAdapter);
    }

    @Override
    public void successList(RespBillListEntity listEntity) {
        loadingOnSuccess();
        Object object = listEntity.getData();
        // If the data is empty, the adapter is cleared and the placeholder replaces the list.
        if (GsonUtils.isEmpty(object)) {
            billAdapter.setmData(null);
            imgNodata.setVisibility(View.VISIBLE);
            rcyItem.setVisibility(View.GONE);
        } else {
            imgNodata.setVisibility(View.GONE);
            rcyItem.setVisibility(View.VISIBLE);
            // getData is handled as an Object here, so it is written back to JSON and parsed as a
            // list of DataBean to get typed rows.
            ArrayList<RespBillListEntity.DataBean> dataBeans = GsonUtils.jsonToList(GsonUtils.GsonString(object), RespBillListEntity.DataBean.class);
            billAdapter.setmData(dataBeans);
        }
    }

    /**
     * Required by BillContract.BillView. This screen only requests the list, so the detail
     * callbacks do nothing.
     */
    @Override
    public void successDetail(RespBillDetailEntity detailEntity) {

    }

    @Override
    public void successODetail(RespBillOrderDetailEntity orderDetailEntity) {

    }
}
