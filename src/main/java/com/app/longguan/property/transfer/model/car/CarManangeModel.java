/*
 * Binds, unbinds and lists vehicles by sending a request entity or a number plate string to
 * mApiManager through the io-then-main-thread RxJava pipeline that the other models here use too.
 * Results and failures reach the caller only through its ResultCallBack, and the class keeps no
 * fields of its own.
 */
package com.app.longguan.property.transfer.model.car;

import com.app.longguan.property.base.basemvp.BaseModel;
import com.app.longguan.property.base.net.BaseObserver;
import com.app.longguan.property.base.net.BaseResponse;
import com.app.longguan.property.base.net.CallBackImp;
import com.app.longguan.property.base.net.ImpRetrofitClient;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.car.ReqCarManageEntity;
import com.app.longguan.property.entity.resp.car.RespCarListEntity;
import com.app.longguan.property.transfer.contract.car.CarManangeContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Each method fires one request and returns before that request completes.
 */
public class CarManangeModel extends BaseModel implements CarManangeContract.CarManangeModel {
    /**
     * Binding reports no payload: the CallBackImp is used as a raw type, and its onSuccess
     * receives a BaseResponse that is forwarded untouched.
     */
    @Override
    public void vehicleBind(ReqCarManageEntity entity,ResultCallBack callBack) {
        // newInstance() is called again for each request rather than kept in a field, the same as
        // in every other method here.
        ImpRetrofitClient.newInstance().mApiManager.vehicleBind(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(new CallBackImp() {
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

    /**
     * numberPlate is forwarded as given. The result is just a BaseResponse.
     */
    @Override
    public void vehicleUnBind(String numberPlate,ResultCallBack callBack) {
        // This uses the same raw CallBackImp as vehicleBind, so the caller can only tell success
        // from the error message.
        ImpRetrofitClient.newInstance().mApiManager.vehicleUnBind(numberPlate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(new CallBackImp() {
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

    /**
     * numberPlate is passed through unchanged, and the list arrives as a RespCarListEntity.
     */
    @Override
    public void vehicleList(String numberPlate,ResultCallBack callBack) {
        // Unlike the two bind calls, the CallBackImp here is parameterised, which hands onSuccess
        // the RespCarListEntity type directly.
        ImpRetrofitClient.newInstance().mApiManager.vehicleList(numberPlate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(new CallBackImp<RespCarListEntity>() {
                    @Override
                    public void onSuccess(RespCarListEntity entity) {
                        callBack.onSuccess(entity);
                    }

                    @Override
                    public void onError(String msg) {
                        // The error text reaches the caller unchanged, on the main thread.
                        callBack.onError(msg);
                    }
                }));
    }
}
