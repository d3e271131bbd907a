/*
 * Fetches a vehicle's renewal info by id and a paged payment list for one vehicle. Each is a
 * single asynchronous request whose result or error message goes to the supplied ResultCallBack on
 * the Android main thread. The two methods share no state and can be called independently.
 */
package com.app.longguan.property.transfer.model.car;

import com.app.longguan.property.base.basemvp.BaseModel;
import com.app.longguan.property.base.net.BaseObserver;
import com.app.longguan.property.base.net.CallBackImp;
import com.app.longguan.property.base.net.ImpRetrofitClient;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.resp.car.RespCarRenewInfoEntity;
import com.app.longguan.property.entity.resp.car.RespPaymentListEntity;
import com.app.longguan.property.transfer.contract.car.CarPayContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CarPayModel extends BaseModel implements CarPayContract.CarPayModel {
    @Override
    public void vehicleRenewinfo(String id,ResultCallBack callBack) {
        // The id string is sent unchanged and the reply is delivered as RespCarRenewInfoEntity.
        ImpRetrofitClient.newInstance().mApiManager.vehicleRenewinfo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(new CallBackImp<RespCarRenewInfoEntity>() {
                    @Override
                    public void onSuccess(RespCarRenewInfoEntity entity) {
                        callBack.onSuccess(entity);
                    }

                    @Override
                    public void onError(String msg) {
                        callBack.onError(msg);
                    }
                }));
    }

    /**
     * vehicleId, page and pageSize are strings and are forwarded unchanged.
     */
    @Override
    public void vehiclePaymentlist(String vehicleId,String page,String pageSize,ResultCallBack callBack) {
        // The arguments go to the API in the order vehicleId, page, pageSize, so swapping page and
        // pageSize at the call site would silently ask for the wrong slice, for example page "10"
        // of size "1" instead of page "1" of size "10".
        ImpRetrofitClient.newInstance().mApiManager.vehiclePaymentlist(vehicleId,page,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(new CallBackImp<RespPaymentListEntity>() {
                    @Override
                    public void onSuccess(RespPaymentListEntity entity) {
                        callBack.onSuccess(entity);
                    }

                    @Override
                    public void onError(String msg) {
                        // Failures are forwarded as message strings only; no entity is passed on
                        // the error path.
                        callBack.onError(msg);
                    }
                }));
    }
}
