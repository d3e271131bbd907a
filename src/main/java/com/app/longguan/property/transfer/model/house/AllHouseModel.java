/*
 * Fetches the list of houses waiting to be added and submits houses to add, each as one
 * asynchronous request through the shared API client. Both methods follow the same path: the
 * request runs on the RxJava IO scheduler, its result is moved to the Android main thread, and a
 * typed CallBackImp set on a BaseObserver hands the response or the error message straight to the
 * caller's ResultCallBack. No fields are kept between calls, so the two methods can be called in
 * any order.
 */
package com.app.longguan.property.transfer.model.house;

import com.app.longguan.baselibrary.utils.GsonUtils;
import com.app.longguan.baselibrary.utils.LogUtils;
import com.app.longguan.property.base.basemvp.BaseModel;
import com.app.longguan.property.base.net.BaseObserver;
import com.app.longguan.property.base.net.BaseResponse;
import com.app.longguan.property.base.net.CallBackImp;
import com.app.longguan.property.base.net.ImpRetrofitClient;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.house.ReqHouseInviteEntity;
import com.app.longguan.property.entity.resp.house.RespWaitAddListEntity;
import com.app.longguan.property.transfer.contract.house.AllHouseContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 所有房屋数据层
 */
public class AllHouseModel extends BaseModel implements AllHouseContract.AllHouseModel {
    /**
     * 待添加房屋列表
     * @param callBack
     */
    @Override
    public void waitaddlist(final ResultCallBack callBack) {
        // The request is only sent once subscribe is reached; subscribeOn keeps the network work
        // off the main thread, while observeOn makes both callbacks below run on it.
        ImpRetrofitClient.newInstance().mApiManager.waitaddlist()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver()
                        .setmCallBackImp(new CallBackImp<RespWaitAddListEntity>() {
                            @Override
                            public void onSuccess(RespWaitAddListEntity response) {
                                callBack.onSuccess(response);
                            }

                            @Override
                            public void onError(String msg) {
                                callBack.onError(msg);
                            }
                        }));
    }

    /**
     * 添加房屋
     * @param entity
     * @param callBack
     */
    @Override
    public void addHouses(ReqHouseInviteEntity entity, final ResultCallBack callBack) {
        // The request entity is turned into a JSON string and written to the error log before it
        // is sent, so every field of the entity appears in the log on each call.
        LogUtils.error(GsonUtils.GsonString(entity));
        ImpRetrofitClient.newInstance().mApiManager.addHouses(entity)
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
