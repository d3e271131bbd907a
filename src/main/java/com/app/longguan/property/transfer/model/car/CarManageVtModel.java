/*
 * Wraps six vehicle endpoints of mApiManager in one identical pipeline: a plain list, a garage
 * list filtered by a type value, a certification submit, a paged certified list, a certified
 * detail and a delete. Each method gets the API from ImpRetrofitClient.newInstance() and
 * subscribes on the RxJava io scheduler so the request runs off the UI thread. It observes on the
 * Android main thread and adapts the reply through a BaseObserver holding a CallBackImp. The
 * CallBackImp type argument fixes which entity class reaches callBack.onSuccess, and a failure
 * reaches callBack.onError as a message string. The class declares no fields of its own, and each
 * call builds its own pipeline.
 */
package com.app.longguan.property.transfer.model.car;

import com.app.longguan.property.base.basemvp.BaseModel;
import com.app.longguan.property.base.net.BaseObserver;
import com.app.longguan.property.base.net.BaseResponse;
import com.app.longguan.property.base.net.CallBackImp;
import com.app.longguan.property.base.net.ImpRetrofitClient;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.car.ReqVTManageEntity;
import com.app.longguan.property.entity.resp.car.RespCarCertifiedDetailEntity;
import com.app.longguan.property.entity.resp.car.RespCarCertifiedListEntity;
import com.app.longguan.property.entity.resp.car.RespCarGarageEntity;
import com.app.longguan.property.entity.resp.car.RespVTCarListEntity;
import com.app.longguan.property.transfer.contract.car.CarManageVtContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Model for the vehicle calls that take a type value, a request entity or an id. Each method starts
 * one request and reports its outcome only through the given ResultCallBack, never by a return
 * value.
 */
public class CarManageVtModel extends BaseModel implements CarManageVtContract.CarManageVtModel {


    /**
     * The method returns at once and the RespVTCarListEntity is delivered later on the main
     * thread, so a caller must not expect data when the call returns.
     */
    @Override
    public void vTvehicleList(ResultCallBack callBack) {
        // subscribeOn puts the network work on the io scheduler and observeOn moves both callbacks
        // to the main thread; without observeOn, callBack could touch views from a background
        // thread, which Android forbids.
        ImpRetrofitClient.newInstance().mApiManager.vTvehicleList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(new CallBackImp<RespVTCarListEntity>() {
                    @Override
                    public void onSuccess(RespVTCarListEntity entity) {
                        callBack.onSuccess(entity);
                    }

                    @Override
                    public void onError(String msg) {
                        // The failure text is passed through verbatim; nothing here retries the
                        // request or rewrites the message.
                        callBack.onError(msg);
                    }
                }));
    }

    /**
     * type is sent exactly as given. No check or default is applied to it here.
     */
    @Override
    public void vehiclegarageList(String type,ResultCallBack callBack) {
        // The CallBackImp type argument below types the reply as RespCarGarageEntity, and it must
        // match the element type that this observable emits.
        ImpRetrofitClient.newInstance().mApiManager.vehiclegarageList(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(new CallBackImp<RespCarGarageEntity>() {
                    @Override
                    public void onSuccess(RespCarGarageEntity entity) {
                        callBack.onSuccess(entity);
                    }

                    @Override
                    public void onError(String msg) {
                        callBack.onError(msg);
                    }
                }));
    }

    /**
     * The request entity goes to the API as is, and success yields only a BaseResponse with no
     * payload class of its own, the same as vehicledelete.
     */
    @Override
    public void vehiclecertified(ReqVTManageEntity entity,ResultCallBack callBack) {
        ImpRetrofitClient.newInstance().mApiManager.vehiclecertified(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(new CallBackImp<BaseResponse>() {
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
     * pageIndex and pageSize are strings forwarded without parsing or range checks, so "1" and
     * "10" reach the API exactly as written, and the caller owns the paging state.
     */
    @Override
    public void vehiclecertifiedlist(String pageIndex,String pageSize,ResultCallBack callBack) {
        ImpRetrofitClient.newInstance().mApiManager.vehiclecertifiedlist(pageIndex,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(new CallBackImp<RespCarCertifiedListEntity>() {
                    @Override
                    public void onSuccess(RespCarCertifiedListEntity entity) {
                        callBack.onSuccess(entity);
                    }

                    @Override
                    public void onError(String msg) {
                        callBack.onError(msg);
                    }
                }));
    }

    @Override
    public void vehiclecertifieddetail(String id,ResultCallBack callBack) {
        // The id string is forwarded unchanged and the reply is delivered as
        // RespCarCertifiedDetailEntity.
        ImpRetrofitClient.newInstance().mApiManager.vehiclecertifieddetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(new CallBackImp<RespCarCertifiedDetailEntity>() {
                    @Override
                    public void onSuccess(RespCarCertifiedDetailEntity entity) {
                        callBack.onSuccess(entity);
                    }

                    @Override
                    public void onError(String msg) {
                        callBack.onError(msg);
                    }
                }));
    }

    /**
     * The delete shares the BaseResponse-only success path with vehiclecertified, so the caller
     * learns only of success or the error message and gets nothing back about the deleted record.
     */
    @Override
    public void vehicledelete(String id,ResultCallBack callBack) {
        ImpRetrofitClient.newInstance().mApiManager.vehicledelete(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(new CallBackImp<BaseResponse>() {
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
