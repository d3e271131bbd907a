/*
 * Lets the user pick a residential community from search results. On start it asks for location
 * permissions, and only when all are granted does it fetch the position and search by coordinates
 * and city. The search button searches by the typed name. successList splits each result into a
 * current list and an other list, each with its own heading and RecyclerView, and shows the empty
 * page when both have nothing. Tapping an entry returns its name to the caller when a
 * main_estate_id extra was given; otherwise it opens AddCarActivity with the entry's id. initData
 * wires tvSearch, so initView must already have found the views.
 */
package com.app.longguan.property.activity.car;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.property.R;
import com.app.longguan.property.base.BaseRcyAdapter;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.base.basemvp.InjectPresenter;
import com.app.longguan.property.base.view.ElasticNestScrollView;
import com.app.longguan.property.entity.resp.RespHomeSearchEntity;
import com.app.longguan.property.map.MapLocationUtils;
import com.app.longguan.property.transfer.contract.HomSearchContract;
import com.app.longguan.property.transfer.presenter.HomSearchPresenter;
import com.permissionx.guolindev.PermissionX;

import java.util.ArrayList;

/**
 * 选择小区
 */
public class SelectEstateActivity extends BaseMvpActivity implements HomSearchContract.HomSearchView {
    private EditText etAddress;
    private TextView tvSearch;
    private TextView tvTel;
    private ElasticNestScrollView scrollView;
    private RecyclerView rcyCurrentItem;
    private RecyclerView rcyOtherItem;
    private TextView tvCurrent;
    private TextView tvOther;
    /**
     * These three fields are filled only inside the location callback, as strings made from the
     * coordinates.
     */
    private String latitudeText;
    private String longitudeText;
    private String cityName;
    /**
     * Holds the main_estate_id extra. Only whether it is null is ever checked: non-null means
     * return a result, null means go on to AddCarActivity.
     */
    String estate_name;
    private BaseRcyAdapter currentAdapter;
    private BaseRcyAdapter otherAdapter;
    @InjectPresenter
    HomSearchPresenter homSearchPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_estate;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        estate_name = getIntent().getStringExtra("main_estate_id");
        // If any location permission is denied, no search runs until the user taps the search
        // button.
        PermissionX.init(this)
                .permissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .onExplainRequestReason((scope, deniedList) -> {
                    String message = "我De物业需要您同意以下权限才能正常使用";
                    scope.showRequestReasonDialog(deniedList, message, "允许", "拒绝");
                })
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        // This automatic search passes a null name and shows no loading dialog,
                        // unlike the button search.
                        MapLocationUtils.getLocation((latitude, longitude, city, location) -> {
                            latitudeText = latitude + "";
                            longitudeText = longitude + "";
                            cityName = city;
                            homSearchPresenter.homeSearchCommunity(longitudeText, latitudeText, cityName, null);
                        });
                    }

                });

        tvSearch.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The text is sent even when empty, so tapping with a blank field still searches.
                String name = etAddress.getText().toString();
                // Runs before every button search and pairs with setStatePager in successList,
                // which may have shown the empty page for an earlier result.
                setStateInVisible();
                loadingDialog();
                // cityName is set only in the location callback, so it marks that coordinates exist.
                // Without it the search runs by name alone. With it the city is dropped and
                // coordinates plus name are sent.
                if (!TextUtils.isEmpty(cityName)) {
                    homSearchPresenter.homeSearchCommunity(longitudeText, latitudeText, null, name);
                } else {
                    homSearchPresenter.homeSearchCommunity(null, null, null, name);
                }
            }
        });
    }

    @Override
    protected void initView() {
        etAddress = findViewById(R.id.et_address);
        tvSearch = findViewById(R.id.tv_search);
        tvTel = findViewById(R.id.tv_tel);
        scrollView = findViewById(R.id.scroll_view);
        rcyCurrentItem = findViewById(R.id.rcy_current_item);
        rcyOtherItem = findViewById(R.id.rcy_other_item);
        tvCurrent = findViewById(R.id.tv_current);
        tvOther = findViewById(R.id.tv_other);


        setBarTile("选择小区");
        setBarLeftImage(view -> finish());
        initRecyCurrent();
        initRecyOther();
    }

    private void initRecyOther() {
        rcyOtherItem.setLayoutManager(new LinearLayoutManager(mContext));
        // Matches initRecyCurrent except for the bean type, since other results arrive as
        // ListBean.
        otherAdapter = new BaseRcyAdapter<RespHomeSearchEntity.DataBean.ListBean>(null, R.layout.adapter_label) {
            @Override
            public void bindView(BaseViewHolder holder, int position) {
                RespHomeSearchEntity.DataBean.ListBean otherBean = getmData().get(position);
                String name = otherBean.getName();
                holder.setText(R.id.tv_ada_name, name);
                // A new listener is set on each bind, so a recycled row always points at the bean
                // for its current position.
                holder.itemView.setOnClickListener(new ViewOnClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        if (estate_name != null) {
                            Intent intent = new Intent();
                            intent.putExtra("estate_name", otherBean.getName());
                            // Result code 0 equals Activity.RESULT_CANCELED. The chosen name
                            // travels in the estate_name extra, not in the code.
                            setResult(0, intent);
                            finish();
                        } else {
                            Intent intent = new Intent(mContext, AddCarActivity.class);
                            intent.putExtra("estate_id", otherBean.getId());
                            // This screen is not finished here, so Back from AddCarActivity
                            // returns to the search.
                            startActivity(intent);
                        }

                    }
                });

            }
        };
        rcyOtherItem.setAdapter(otherAdapter);
    }

    private void initRecyCurrent() {
        rcyCurrentItem.setLayoutManager(new LinearLayoutManager(mContext));
        // Current results are bound as CurrentBean, but tapping works the same as in the other
        // list.
        currentAdapter = new BaseRcyAdapter<RespHomeSearchEntity.DataBean.CurrentBean>(null, R.layout.adapter_label) {
            @Override
            public void bindView(BaseViewHolder holder, int position) {
                RespHomeSearchEntity.DataBean.CurrentBean currentBean = getmData().get(position);
                String name = currentBean.getName();
                holder.setText(R.id.tv_ada_name, name);
                holder.itemView.setOnClickListener(new ViewOnClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        if (estate_name != null) {
                            Intent intent = new Intent();
                            intent.putExtra("estate_name", currentBean.getName());
                            setResult(0, intent);
                            finish();
                        } else {
                            Intent intent = new Intent(mContext, AddCarActivity.class);
                            intent.putExtra("estate_id", currentBean.getId());
                            startActivity(intent);
                        }
                    }
                });
            }
        };
        rcyCurrentItem.setAdapter(currentAdapter);
    }

    @Override
    public void successList(RespHomeSearchEntity entity) {
        loadingOnSuccess();
        RespHomeSearchEntity.DataBean data = entity.getData();
        ArrayList<RespHomeSearchEntity.DataBean.CurrentBean> current = data.getCurrent();
        ArrayList<RespHomeSearchEntity.DataBean.ListBean> list = data.getList();
        // A null or empty list hides its heading and RecyclerView and clears the adapter, so stale
        // rows from an earlier search do not stay.
        if (current == null || current.size() == 0) {
            tvCurrent.setVisibility(View.GONE);
            rcyCurrentItem.setVisibility(View.GONE);
            currentAdapter.setmData(null);
        } else {
            // The headings are made visible here and hidden again when a later search comes back
            // empty.
            tvCurrent.setVisibility(View.VISIBLE);
            rcyCurrentItem.setVisibility(View.VISIBLE);
            currentAdapter.setmData(current);
        }
        if (list == null || list.size() == 0) {
            tvOther.setVisibility(View.GONE);
            rcyOtherItem.setVisibility(View.GONE);
            otherAdapter.setmData(null);
        } else {
            tvOther.setVisibility(View.VISIBLE);
            rcyOtherItem.setVisibility(View.VISIBLE);
            otherAdapter.setmData(list);
        }
        // stateError is set only when both lists are null.
        boolean stateError = false;
        if (list == null && current == null) {
            stateError = true;
        }
        // Show the empty page when neither list has entries
        if (stateError || ((list == null || list.size() == 0) && (current == null || current.size() == 0))) {
            setStatePager();
        }
    }
}
