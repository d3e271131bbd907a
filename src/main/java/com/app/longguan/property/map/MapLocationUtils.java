/*
 * Fetches a single device location through the AMap location SDK and hands the latitude,
 * longitude, city and raw AMapLocation to a caller's callback. The client and its option object
 * live in static fields and are created lazily, so every caller shares one client and each call
 * replaces the previous listener. After the first fix delivered to a non-null callback, the client
 * is stopped, destroyed and cleared, so the next getLocation builds a fresh one.
 */
package com.app.longguan.property.map;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.app.longguan.baselibrary.utils.GsonUtils;
import com.app.longguan.property.ProApplication;

/**
 * 定位工具类
 */
public class MapLocationUtils {
    //声明AMapLocationClient类对象
    private static AMapLocationClient mlocationClient = null;
    //声明mLocationOption对象
    private static AMapLocationClientOption mLocationOption = null;


    /**
     * 获取定位信息
     */
    public static void getLocation(final LocationCallBack callBack) {
        //初始化定位
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(ProApplication.getAppConext());
        }
        //初始化定位参数
        if (mLocationOption == null) {
            mLocationOption = new AMapLocationClientOption();
        }
        //设置定位回调监听
        mlocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                System.out.println("定位信息===" + GsonUtils.GsonString(aMapLocation));
                // Without a callback the fix is only logged, and the client keeps requesting fixes
                // at the 2000 ms interval set below.
                if (callBack != null) {
                    //获取纬度
                    double latitude = aMapLocation.getLatitude();
                    //获取经度
                    double longitude = aMapLocation.getLongitude();
                    //获取城市信息
                    String city = aMapLocation.getCity();
                    callBack.mapInfo(latitude, longitude, city, aMapLocation);
                    //得到结果，关闭定位
                    if (mlocationClient != null) {
                        mlocationClient.stopLocation();
                        mlocationClient.onDestroy();
                        // Clearing the field makes the next getLocation call create a new client
                        // instead of reusing the destroyed one.
                        mlocationClient = null;
                    }
                }
            }
        });
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
    }

    /**
     * Only stops updates; the client stays in the static field and is reused by the next
     * getLocation call, which sets a new listener and starts it again.
     */
    public static void onDestroy() {
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
        }
    }

    /**
     * 定位回调
     */
    public interface LocationCallBack {
        void mapInfo(double latitude, double longitude, String city, AMapLocation aMapLocation);
    }
}
