/*
 * Issues two network calls through the shared API manager: one fetches a page of records for a
 * house and creation type, and one deletes a record by id. Each call subscribes on the io
 * scheduler and observes on the Android main thread. It then hands the typed result or the error
 * text straight to the caller's ResultCallBack without changing it. No state is kept between
 * calls, so they can run in any order.
 */
package com.app.longguan.property.transfer.model.guard;

import com.app.longguan.property.base.basemvp.BaseModel;
import com.app.longguan.property.base.net.BaseObserver;
import com.app.longguan.property.base.net.BaseResponse;
import com.app.longguan.property.base.net.CallBackImp;
import com.app.longguan.property.base.net.ImpRetrofitClient;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.resp.guard.RespAccessControlReserveRecordEntity;
import com.app.longguan.property.transfer.contract.guard.AppointmentContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AppointmentModel  extends BaseModel implements AppointmentContract.AppointmentModel{

    @Override
    public void accesscontrolRecord(String houseId, String createType, String page, ResultCallBack callBack) {
        // The page comes from the caller, but the last argument is fixed at "10". Callers cannot
        // override it, so every request from here sends that same value.
        ImpRetrofitClient.newInstance().mApiManager.accesscontrolRecord(houseId,createType,page,"10")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(new CallBackImp<RespAccessControlReserveRecordEntity>() {
                    @Override
                    public void onSuccess(RespAccessControlReserveRecordEntity entity) {
                        callBack.onSuccess(entity);
                    }

                    @Override
                    public void onError(String errorInfo) {
                        callBack.onError(errorInfo);
                    }
                }));
    }

    @Override
    public void accesscontrolDeleteReserveRecord(String id, ResultCallBack callBack) {
        ImpRetrofitClient.newInstance().mApiManager.accesscontrolDeleteReserveRecord(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(new CallBackImp<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        callBack.onSuccess(baseResponse);
                    }

                    @Override
                    public void onError(String errorInfo) {
                        callBack.onError(errorInfo);
                    }
                }));
    }
}
