/*
 * Shows the payment history of one vehicle, one page at a time. initData reads the vehicle id from
 * the launching intent and requests the first page. The presenter returns each page to
 * successList, which fills the header with plate, community and parking lot, then either sets the
 * list or adds to it, based on the inherited page counter. Pull-to-refresh resets that counter to
 * 1 and load-more raises it before asking again. The submit button opens the renewal screen for
 * the same vehicle.
 */
package com.app.longguan.property.activity.car;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.longguan.baselibrary.AppManager;
import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.property.R;
import com.app.longguan.property.base.BaseRcyAdapter;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.base.basemvp.InjectPresenter;
import com.app.longguan.property.entity.resp.car.RespCarRenewInfoEntity;
import com.app.longguan.property.entity.resp.car.RespPaymentListEntity;
import com.app.longguan.property.transfer.contract.car.CarPayContract;
import com.app.longguan.property.transfer.presenter.car.CarPayPresenter;
import com.app.longguan.property.view.RecyclerViewDivider;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;

/**
 * 停车缴费记录
 */
public class ParkingBillActivity extends BaseMvpActivity implements CarPayContract.CarPayView {

    private TextView tvSubmit;
    private TextView tvCarInfo;
    private TextView tvAddress;
    private TextView tvEstate;
    private TextView tvParkingLot;
    private RecyclerView rcyItem;
    private int pageSize = 20;
    private BaseRcyAdapter itemAdapter;
    /**
     * Intent extra key, read here in initData and also used to pass the id on to
     * MainRenewActivity.
     */
    public static String VEHICLE_ID = "vehicle_id";
    private String vehicle_id;
    @InjectPresenter
    CarPayPresenter carPayPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_parking_bill;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // If the extra is missing, vehicle_id stays null and is still sent with every request.
        vehicle_id = getIntent().getStringExtra(VEHICLE_ID);
        loadingDialog();
        // Page number and page size are sent as strings made by concatenation, e.g. "1" and "20".
        carPayPresenter.vehiclePaymentlist(vehicle_id, page + "", pageSize + "");
    }

    @Override
    protected void initView() {
        tvSubmit = findViewById(R.id.tv_submit);
        tvCarInfo = findViewById(R.id.tv_car_info);
        tvAddress = findViewById(R.id.tv_address);
        tvEstate = findViewById(R.id.tv_estate);
        tvParkingLot = findViewById(R.id.tv_parking_lot);
        rcyItem = findViewById(R.id.rcy_item);

        setBarTile("缴费记录");
        setBarLeftImage(view -> {
            finish();
        });

        iniRecyclerView();

        tvSubmit.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View view) {
                Intent intent = new Intent(mContext, MainRenewActivity.class);
                intent.putExtra(VEHICLE_ID, vehicle_id);
                startActivity(intent);
                // Closing is left to AppManager, after the renewal screen has been started.
                AppManager.getInstance().finishActivity();
            }
        });
    }

    @Override
    protected void onBaseRefresh(RefreshLayout refreshlayout) {
        page = 1;
        carPayPresenter.vehiclePaymentlist(vehicle_id, page + "", pageSize + "");
    }

    @Override
    protected void onBaseLoadMore(RefreshLayout refreshlayout) {
        // The counter is raised before the request, so successList sees the page number it asked
        // for.
        page = page + 1;
        carPayPresenter.vehiclePaymentlist(vehicle_id, page + "", pageSize + "");
    }

    private void iniRecyclerView() {
        rcyItem.setLayoutManager(new LinearLayoutManager(mContext));
        rcyItem.addItemDecoration(
                new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, R.drawable.divider_item_divider_style));
        // The adapter starts with no data and is filled only from successList.
        itemAdapter = new BaseRcyAdapter<RespPaymentListEntity.DataBean.ListBean>(null, R.layout.adapter_parking_bill) {
            @Override
            public void bindView(BaseViewHolder holder, int position) {
                RespPaymentListEntity.DataBean.ListBean listBean = getmData().get(position);
                holder.setText(R.id.tv_ada_type, "月租车费用");
                // The amount gets a yuan sign, the month count gets 个月, and the two dates are
                // joined with 至 into one range.
                holder.setText(R.id.tv_ada_price, "￥" + listBean.getPaid_amount());
                holder.setText(R.id.tv_ada_time, listBean.getMonth_number() + "个月");
                holder.setText(R.id.tv_ada_date, listBean.getEffective_date() + "至" + listBean.getExpiration_date());
                holder.setText(R.id.tv_ada_pay_time, listBean.getPayment_time());
            }
        };
        rcyItem.setAdapter(itemAdapter);
    }

    @Override
    public void successInfo(RespCarRenewInfoEntity respCarRenewInfoEntity) {

    }

    @Override
    public void successList(RespPaymentListEntity entity) {
        loadingOnSuccess();
        RespPaymentListEntity.DataBean data = entity.getData();
        // The header views are reset from the info block on every response, including load-more
        // pages.
        RespPaymentListEntity.DataBean.InfoBean info = data.getInfo();
        tvCarInfo.setText(info.getNumber_plate());
        tvEstate.setText(info.getCommunity_name());
        tvParkingLot.setText(info.getParkinglot_name());
        ArrayList<RespPaymentListEntity.DataBean.ListBean> list = data.getList();
        // On the first page the no-more flag depends on size against 10, not pageSize. With 9
        // entries loading stops; with 15 it stays on.
        if (page == 1) {
            if (list.size() < 10) {
                refresh.setNoMoreData(true);
            } else {
                refresh.setNoMoreData(false);
            }
            itemAdapter.setmData(list);
        } else {
            // On later pages total_count is parsed with Integer.parseInt, which throws
            // NumberFormatException on non-numeric text. For example, a total of 45 ends loading
            // on page 3 (45 <= 60) but not on page 2 (45 <= 40 is false).
            if (Integer.parseInt(data.getTotal_count()) <= page * pageSize) {
                refresh.setNoMoreData(true);
            }
            itemAdapter.setLoadmData(list);
        }
    }
}
