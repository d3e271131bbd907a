/*
 * Fetches and changes water-meter data over the network for the water-info contract. It can search
 * a device by id, list bound meters and meter assets, add or delete a meter, and page through a
 * meter's detail records. Each method takes the Observable from the shared mApiManager, runs it on
 * RxJava's IO scheduler and switches delivery to the Android main thread. It then hands either the
 * typed result or an error message string to the caller's ResultCallBack. The class declares no
 * fields of its own, so the methods can be called in any order.
 */
package com.app.longguan.property.transfer.model.water;

import com.app.longguan.property.base.basemvp.BaseModel;
import com.app.longguan.property.base.net.BaseObserver;
import com.app.longguan.property.base.net.BaseResponse;
import com.app.longguan.property.base.net.CallBackImp;
import com.app.longguan.property.base.net.ImpRetrofitClient;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.resp.water.RespWaterDeviceAssetListEntity;
import com.app.longguan.property.entity.resp.water.RespWaterDeviceDetailEntity;
import com.app.longguan.property.entity.resp.water.RespWaterDeviceEntity;
import com.app.longguan.property.entity.resp.water.RespWaterDeviceListEntity;
import com.app.longguan.property.transfer.contract.water.WaterInfoContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The callBack parameters are raw ResultCallBack. The entity each method delivers is set only by
 * the CallBackImp type argument in its subscribe call, for example RespWaterDeviceEntity for the
 * search.
 */
public class WaterInfoModel extends BaseModel implements WaterInfoContract.WaterInfoModel {

    /**
     * 水表信息首页搜索
     * @param deviceId
     * @param callBack
     */
    @Override
    public void waterSearchDevice(String deviceId, final ResultCallBack callBack) {
        // subscribeOn moves the HTTP call off the caller's thread onto the IO pool. observeOn then
        // makes both callbacks below run on the main thread, so the caller may update views
        // directly. Without observeOn, results would arrive on an IO thread.
        ImpRetrofitClient.newInstance().mApiManager.waterSearchDevice(deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) //调用
                .subscribe(new BaseObserver().setmCallBackImp(new CallBackImp<RespWaterDeviceEntity>() {

                    // The parsed entity is passed on unchanged, with no filtering or null check
                    // here.
                    @Override
                    public void onSuccess(RespWaterDeviceEntity o) {
                        callBack.onSuccess(o);
                    }

                    // The caller receives only a message string, not the underlying exception.
                    @Override
                    public void onError(String o) {
                        callBack.onError(o);
                    }
                })); //发送;
    }

    /**
     * 水表绑定列表
     * @param callBack
     */
    @Override
    public void waterDeviceList(final ResultCallBack callBack) {
        // Same pipeline as the search but with no arguments. The result arrives as
        // RespWaterDeviceListEntity.
        ImpRetrofitClient.newInstance().mApiManager.waterDeviceList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) //调用
                .subscribe(new BaseObserver().setmCallBackImp(new CallBackImp<RespWaterDeviceListEntity>() {

                    @Override
                    public void onSuccess(RespWaterDeviceListEntity o) {
                        callBack.onSuccess(o);
                    }

                    @Override
                    public void onError(String o) {
                        callBack.onError(o);
                    }
                })); //发送;
    }
    /**
     * 水表资产列表
     * @param callBack
     */
    @Override
    public void waterAssetList(final ResultCallBack callBack) {
        // Threading and forwarding match waterDeviceList; only the endpoint and the entity type
        // differ.
        ImpRetrofitClient.newInstance().mApiManager.waterAssetList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) //调用
                .subscribe(new BaseObserver().setmCallBackImp(new CallBackImp<RespWaterDeviceAssetListEntity>() {

                    @Override
                    public void onSuccess(RespWaterDeviceAssetListEntity o) {
                        callBack.onSuccess(o);
                    }

                    @Override
                    public void onError(String o) {
                        callBack.onError(o);
                    }
                })); //发送;
    }

    /**
     * 添加水表
     * @param deviceId
     * @param callBack
     */
    @Override
    public void addWaterDevice(String deviceId, final ResultCallBack callBack) {
        // Adding yields a plain BaseResponse with no typed payload. The whole response object is
        // forwarded, so the caller reads any message from it.
        ImpRetrofitClient.newInstance().mApiManager.addWaterDevice(deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) //调用
                .subscribe(new BaseObserver().setmCallBackImp(new CallBackImp<BaseResponse>() {

                    @Override
                    public void onSuccess(BaseResponse o) {
                        callBack.onSuccess(o);
                    }

                    @Override
                    public void onError(String o) {
                        callBack.onError(o);
                    }
                })); //发送;
    }

    /**
     * 删除水表
     * @param deviceId
     * @param callBack
     */
    @Override
    public void deleteWaterDevice(String deviceId, final ResultCallBack callBack) {
        // Delete goes through the API method watermeterdeldevice, while the detail query below
        // uses watermeterdeldeviceDetail. Both pass the meter id exactly as given.
        ImpRetrofitClient.newInstance().mApiManager.watermeterdeldevice(deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) //调用
                .subscribe(new BaseObserver().setmCallBackImp(new CallBackImp<BaseResponse>() {

                    @Override
                    public void onSuccess(BaseResponse o) {
                        callBack.onSuccess(o);
                    }

                    @Override
                    public void onError(String o) {
                        callBack.onError(o);
                    }
                })); //发送;
    }

    /**
     * 水表详细记录
     * @param watermeterId
     * @param page
     * @param callBack
     */
    @Override
    public void watermeterdeldeviceDetail(String watermeterId, String page, final ResultCallBack callBack) {
        // Only watermeterId and page vary. The third argument is always the fixed string "20", so
        // every call sends the same value there.
        ImpRetrofitClient.newInstance().mApiManager.watermeterdeldeviceDetail(watermeterId,page,"20")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) //调用
                .subscribe(new BaseObserver().setmCallBackImp(new CallBackImp<RespWaterDeviceDetailEntity>() {

                    // The records for the requested page arrive as RespWaterDeviceDetailEntity.
                    // Moving to another page means calling again with a different page string.
                    @Override
                    public void onSuccess(RespWaterDeviceDetailEntity o) {
                        callBack.onSuccess(o);
                    }

                    @Override
                    public void onError(String o) {
                        callBack.onError(o);
                    }
                })); //发送;
    }
}
