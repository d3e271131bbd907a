/*
 * Lets the user pick an address on an AMap map and hands it back to the calling screen as an
 * AddressCommenBean. initMap sets up the map and, once location permission is held, asks
 * MapLocationUtils for a fix. That fix moves the blue dot through the listener received in
 * activate() and seeds a nearby POI search whose results fill rcyAddress. Typing in etAddress runs
 * an input-tips query limited to the city text in tvAddress and shows the tips in a popup list.
 * Tapping a row in either list stores a detail address in commenBean and starts a reverse geocode,
 * and a successful geocode fills the remaining fields and finishes with the bean as the result.
 */
package com.app.longguan.property.activity.com;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.app.longguan.baselibrary.dialog.CusPopupWindow;
import com.app.longguan.baselibrary.dialog.PopCallBack;
import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.property.R;
import com.app.longguan.property.base.BaseRcyAdapter;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.entity.comm.AddressCommenBean;
import com.app.longguan.property.map.MapLocationUtils;

import java.util.ArrayList;
import java.util.List;

public class LocationActivity extends BaseMvpActivity
        implements PoiSearch.OnPoiSearchListener, Inputtips.InputtipsListener, LocationSource,
        GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Shared by both lists' click handlers and onRegeocodeSearched. The detail address is written
     * on the tap, before the reverse geocode fills country to street, so a later tap overwrites
     * the detail address.
     */
    AddressCommenBean commenBean = new AddressCommenBean();
    private BaseRcyAdapter addressAdapter;
    private EditText etAddress;
    private LinearLayout lnAddress;

    @Override
    protected void setSwipeBackHelper() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initMap dereferences mMapView, so it relies on initView having already looked it up.
        initMap(savedInstanceState);
    }

    @Override
    protected void initView() {
        mMapView = findViewById(R.id.map_view);
        rcyAddress = findViewById(R.id.rcy_address);
        tvAddress = findViewById(R.id.tv_address);
        etAddress = findViewById(R.id.et_address);
        lnAddress = findViewById(R.id.ln_address);
        setBarTile("定位地址");
        setBarLeftImage(view -> finish());
        initRecycler();
        etAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every change, including clearing the field, sends a new tips request. It uses
                // the whole current text as the keyword and tvAddress's current text as the city.
                inputPoiList(editable.toString(),tvAddress.getText().toString());
            }
        });

    }

    private void initMap(Bundle savedInstanceState) {
        mMapView.onCreate(savedInstanceState);// 此方法须覆写，虚拟机需要在很多情况下保存地图绘制的当前状态。
        // The AMap instance is fetched from the view only once, and the later setup calls all act
        // on it.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        //显示实时交通状况
        aMap.setTrafficEnabled(true);
        aMap.setMapType(AMap.MAP_TYPE_NORMAL); //标准地图模式
        //定位
        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.myLocationType(0);//设置定位蓝点的定位模式
        myLocationStyle.interval(2000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        aMap.setMyLocationEnabled(true);
        // 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        myLocationStyle.showMyLocation(true);
        aMap.setLocationSource(this);//设置定位监听
        aMap.setMyLocationEnabled(true);//设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setMyLocationType(1);//设置地图的定位类型

        // If either fine or coarse permission is missing, both are requested with REQUEST_LOCATION.
        // Locating then starts only from onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
        } else {
            MapLocationUtils.getLocation(new MapLocationUtils.LocationCallBack() {
                @Override
                public void mapInfo(double latitude, double longitude, String city, AMapLocation aMapLocation) {
                    // The blue dot moves only after activate() has supplied mListener and only for
                    // a fix with error code 0. poiList itself skips a null or failed fix.
                    if (mListener != null && aMapLocation != null) {
                        if (aMapLocation != null
                                && aMapLocation.getErrorCode() == 0) {
                            mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
                        }
                    }
                    // Runs whether or not activate() has supplied a listener yet, so the POI list
                    // can fill even when the blue dot does not move.
                    poiList(aMapLocation);
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_LOCATION) {
            // Locating starts only when both the fine and the coarse grants come back granted.
            // Otherwise nothing is started, and both the map dot and the POI list stay empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                // Same callback as in initMap: the blue dot moves only on a successful fix with a
                // listener present, then the nearby POI search runs.
                MapLocationUtils.getLocation(new MapLocationUtils.LocationCallBack() {
                    @Override
                    public void mapInfo(double latitude, double longitude, String city, AMapLocation aMapLocation) {
                        if (mListener != null && aMapLocation != null) {
                            if (aMapLocation != null
                                    && aMapLocation.getErrorCode() == 0) {
                                mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
                            }
                        }
                        poiList(aMapLocation);
                    }
                });
            }

        }
    }


    /**
     * Adds a new draggable, flat marker at the fix's latitude and longitude. The returned marker
     * is not kept, so each call adds another marker to the map.
     */
    private void maker(AMapLocation location) {
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(new LatLng(location.getLatitude(), location.getLongitude()));  // 设置海量点信息的位置
        markerOption.draggable(true);//设置Marker可拖动
        markerOption.setFlat(true);//设置marker平贴地图效果
        Marker mCenterMarker = aMap.addMarker(markerOption); //添加标记Marker到地图上
        mCenterMarker.setPosition(new LatLng(location.getLatitude(), location.getLongitude()));//为Marker设置新位置
    }

    private void inputPoiList(String inputKey,String inputCity) {
        // City limiting is on, so tips come only from the city named in inputCity, which is the
        // text of tvAddress.
        InputtipsQuery inputquery = new InputtipsQuery(inputKey, inputCity);
        inputquery.setCityLimit(true);//限制在当前城市
        Inputtips inputTips = new Inputtips(mContext, inputquery);
        inputTips.setInputtipsListener(this);
        // The request is asynchronous and its answer arrives in onGetInputtips on this activity.
        inputTips.requestInputtipsAsyn();
    }

    @Override
    public void onGetInputtips(List<Tip> list, int i) {
        // Each tips response builds and shows a new popup anchored to lnAddress, in place of the
        // one before. popAdapter is created inside the popup's initView callback.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        popupWindow = new CusPopupWindow.Builder()
                .setContext(mContext)
                .setContentView(R.layout.pop_location)
                .setwidth(RelativeLayout.LayoutParams.MATCH_PARENT).setheight(RelativeLayout.LayoutParams.WRAP_CONTENT)
                .setFouse(true)
                .setOutSideCancel(true)
                .setAnimationStyle(R.style.anim_popUpWindow_bottom)
                .builder()
                .showAtLocation(lnAddress)
                .initView(new PopCallBack() {
                    @Override
                    public void initView(View view) {
                        RecyclerView mRcyItem = view.findViewById(R.id.recy_pop_item);
                        initPopRecy(mRcyItem);
                    }
                });

        // popAdapter exists only once some popup's initView callback has called initPopRecy. While
        // it is still null, this response's tips are not put into any list.
        if (popAdapter != null) {
            popAdapter.setmData((ArrayList) list);
        }

    }

    private BaseRcyAdapter popAdapter;

    /**
     * 设置弹出框效果
     *
     * @param mRcyItem
     */
    private void initPopRecy(RecyclerView mRcyItem) {
        mRcyItem.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no data, and onGetInputtips replaces the data with each tips response.
        popAdapter = new BaseRcyAdapter(null, R.layout.adapter_location_item) {
            @Override
            public void bindView(BaseViewHolder holder, int position) {
                Tip tip = (Tip) getmData().get(position);
                TextView tvAdaTitle = (TextView) holder.getView(R.id.tv_ada_title);
                ImageView imgAdaMap = (ImageView) holder.getView(R.id.img_ada_map);

                // Only the first row gets the highlighted title colour and the location icon.
                // Every other row gets the plain colour and the unchecked icon.
                if (position == 0) {
                    tvAdaTitle.setTextColor(getResources().getColor(R.color.color_ff8722));
                    imgAdaMap.setImageDrawable(getResources().getDrawable(R.mipmap.icon_dw_yellow));
                } else {
                    tvAdaTitle.setTextColor(getResources().getColor(R.color.color_333333));
                    imgAdaMap.setImageDrawable(getResources().getDrawable(R.drawable.icon_unchecked));
                }
                tvAdaTitle.setText(tip.getDistrict());
                holder.setText(R.id.tv_ada_address, tip.getName() + tip.getAddress());
                holder.itemView.setOnClickListener(new ViewOnClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // Name and address are joined with no separator, so name "A" and address
                        // "B" are stored as "AB".
                        commenBean.setDetailAddress(tip.getName()+tip.getAddress());
                        // The screen ends only after the reverse geocode for this tip's point
                        // succeeds.
                        setCurrentLocationDetails(tip.getPoint());
                    }
                });
            }
        };
        mRcyItem.setAdapter(popAdapter);

    }


    // 地址解析（地理编码）的搜索对象。
    GeocodeSearch geocoderSearch;

    /**
     * @param latLonPoint 根据经纬度获取当前位置详情
     */
    private void setCurrentLocationDetails(LatLonPoint latLonPoint) {
        // A new search object replaces the field on every call, and this activity receives its
        // callbacks.
        geocoderSearch = new GeocodeSearch(getApplicationContext());
        geocoderSearch.setOnGeocodeSearchListener(this);

        // 第一个参数表示经纬度，第二个参数表示范围，第三个参数表示坐标系类型
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 25, GeocodeSearch.AMAP);
        // The answer arrives asynchronously in onRegeocodeSearched.
        geocoderSearch.getFromLocationAsyn(query);

    }

    /**
     * @param regeocodeResult 根据经纬度获取详情
     * @param i
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // A successful result ends the screen. Township is stored as street, and the bean goes back under
        // ADDRESS_INFO with RESULT_OK.
        if (i != AMapException.CODE_AMAP_SUCCESS || regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) return;
        RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
        commenBean.setCountry(regeocodeAddress.getCountry())
        .setProvince(regeocodeAddress.getProvince())
        .setCity(regeocodeAddress.getCity())
        .setDistrict(regeocodeAddress.getDistrict())
        .setStreet(regeocodeAddress.getTownship());
        // The caller reads the bean under ADDRESS_INFO.
        Intent intent = new Intent();
        intent.putExtra(ADDRESS_INFO, commenBean);
        setResult(RESULT_OK, intent);
        // The screen finishes only on this success path. On a failed or empty result the screen
        // stays open and the user can tap another row.
        finish();
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }


    /***
     * 查询poi数据
     */
    PoiSearch.Query mQuery;
    PoiSearch poiSearch;

    private void poiList(AMapLocation location) {
        // A null or failed fix starts no search, and the list keeps its previous contents.
        if (location == null || location.getErrorCode() != 0) return;
        // The search keyword is the fix's own POI name, the type is left empty, and the search
        // area is the fix's adCode.
        PoiSearch.Query query = new PoiSearch.Query(location.getPoiName(), "", location.getAdCode());//第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        // Only the first page of at most 20 results is requested, and no later pages are loaded.
        query.setPageSize(20);
        query.setPageNum(0);
        PoiSearch search = new PoiSearch(mContext, query);
        search.setOnPoiSearchListener(this);
        // The results arrive asynchronously in onPoiSearched.
        search.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // A failed or null result leaves the current list unchanged.
        if (i != AMapException.CODE_AMAP_SUCCESS || poiResult == null) return;
        ArrayList<PoiItem> pois = poiResult.getPois();
        // Each successful search replaces the whole list with the new page.
        addressAdapter.setmData(pois);

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    //绑定MapView，开始执行地图生命周期的各种方法
    private MapView mMapView;
    private RecyclerView rcyAddress;
    private TextView tvAddress;
    AMap aMap;
    CusPopupWindow popupWindow;


    private void initRecycler() {
        rcyAddress.setLayoutManager(new LinearLayoutManager(mContext));
        addressAdapter = new BaseRcyAdapter(null,R.layout.adapter_location_item) {
            @Override
            public void bindView(BaseViewHolder holder, int position) {
                 // Reads mData directly, unlike the tips adapter, which uses getmData().
                 PoiItem poiItem = (PoiItem) mData.get(position);
                TextView tvAdaTitle = (TextView) holder.getView(R.id.tv_ada_title);
                ImageView imgAdaMap = (ImageView) holder.getView(R.id.img_ada_map);
                if (position == 0) {
                    tvAdaTitle.setTextColor(getResources().getColor(R.color.color_ff8722));
                    imgAdaMap.setImageDrawable(getResources().getDrawable(R.mipmap.icon_dw_yellow));
                } else {
                    tvAdaTitle.setTextColor(getResources().getColor(R.color.color_333333));
                    imgAdaMap.setImageDrawable(getResources().getDrawable(R.drawable.icon_unchecked));
                }
                // The title line shows the POI title and the second line shows its snippet.
                tvAdaTitle.setText(poiItem.getTitle());
                holder.setText(R.id.tv_ada_address, poiItem.getSnippet());
                holder.itemView.setOnClickListener(new ViewOnClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                       // The order here is snippet then title, the reverse of the tip rows, so
                       // snippet "X Road" and title "Y Mall" are stored as "X RoadY Mall".
                       commenBean.setDetailAddress(poiItem.getSnippet()+poiItem.getTitle());
                        setCurrentLocationDetails(poiItem.getLatLonPoint());

                    }
                });
            }
        };
        rcyAddress.setAdapter(addressAdapter);
    }

    @Override
    protected void onDestroy() {
        // Destroys the map view and stops MapLocationUtils, so no location callback runs after the
        // screen is gone.
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
        // Stops the shared location helper together with the map, and closes the tips popup.
        MapLocationUtils.onDestroy();
        // Closes any tips popup still showing before the activity goes away.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards resume to the map view so the map picks up the activity's lifecycle.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards pause to the map view in the same way.
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mMapView.onSaveInstanceState(outState);
    }


    MyLocationStyle myLocationStyle;
    /**
     * Stays null until the map calls activate(), and the location callbacks check for null before
     * using it.
     */
    OnLocationChangedListener mListener;

    // 激活定位
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // Keeps the map's listener so a later fix can move the blue dot.
        mListener = onLocationChangedListener;
    }


    // 停止定位
    @Override
    public void deactivate() {

    }

    /**
     * Intent extra key under which the selected AddressCommenBean is returned with RESULT_OK.
     */
    public static final String ADDRESS_INFO = "ADDRESS_INFO";
    @Override
    public int getLayoutId() {
        return R.layout.activity_location;
    }

}
