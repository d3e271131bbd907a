/*
 * Loads the user's house list and the holders of one house, and deletes a holder, each through one
 * request on the shared API client. All three methods run the request on the IO scheduler, switch
 * to the Android main thread for delivery and forward the typed response or the error message to
 * the caller's ResultCallBack. The class keeps no state, so a deletion does not by itself refresh
 * any holder list returned earlier; that takes a new houseHolderList call.
 */
package com.app.longguan.property.transfer.model.house;

import com.app.longguan.property.base.basemvp.BaseModel;
import com.app.longguan.property.base.net.BaseObserver;
import com.app.longguan.property.base.net.BaseResponse;
import com.app.longguan.property.base.net.CallBackImp;
import com.app.longguan.property.base.net.ImpRetrofitClient;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.resp.house.RespHouseHolderEntity;
import com.app.longguan.property.entity.resp.house.RespMyHouseListEntity;
import com.app.longguan.property.transfer.contract.house.MyHouseContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 我的房屋数据层
 */
public class MyHouseModel extends BaseModel implements MyHouseContract.MyHouseModel {

    @Override
    public void myHousesList(final ResultCallBack callBack) {
        // Takes no argument, so which houses are listed is decided by the request itself, not by
        // anything passed here; the result is a RespMyHouseListEntity.
        ImpRetrofitClient.newInstance().mApiManager.myHousesList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver()
                        .setmCallBackImp(new CallBackImp<RespMyHouseListEntity>() {
                            @Override
                            public void onSuccess(RespMyHouseListEntity response) {
                                callBack.onSuccess(response);
                            }

                            @Override
                            public void onError(String msg) {
                                // A failed house list load is reported to callBack as a message
                                // only.
                                callBack.onError(msg);
                            }
                        }));
    }

    /**
     * 住户列表
     * @param bindId
     * @param callBack
     */
    @Override
    public void houseHolderList(final String bindId, final ResultCallBack callBack) {
        // Lists house holders for bindId. Results arrive on the main thread unchanged, and
        // an empty list is passed to callBack like any other response.
        ImpRetrofitClient.newInstance().mApiManager.houseHolderList(bindId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver()
                        .setmCallBackImp(new CallBackImp<RespHouseHolderEntity>() {
                            @Override
                            public void onSuccess(RespHouseHolderEntity response) {
                                callBack.onSuccess(response);
                            }

                            @Override
                            public void onError(String msg) {
                                // On failure callBack gets only the message string from the
                                // observer.
                                callBack.onError(msg);
                            }
                        }));
    }

    @Override
    public void deleteHouseHolder(String houseHolderID, final ResultCallBack callBack) {
        // Deletes by holder id alone, without the bindId used to list holders, and returns only a
        // BaseResponse.
        ImpRetrofitClient.newInstance().mApiManager.deleteHouseHolder(houseHolderID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver()
                        .setmCallBackImp(new CallBackImp<BaseResponse>() {
                            @Override
                            public void onSuccess(BaseResponse response) {
                                callBack.onSuccess(response);
                            }

                            @Override
                            public void onError(String msg) {
                                callBack.onError(msg);
                            }
                        }));
    }
}
