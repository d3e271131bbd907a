/*
 * Performs two access-control reads: a list fetched with no arguments, and the detail for one id.
 * Both requests run on the io scheduler and deliver their typed entity or error string, unchanged,
 * to the ResultCallBack on the Android main thread.
 */
package com.app.longguan.property.transfer.model.guard;

import com.app.longguan.property.base.basemvp.BaseModel;
import com.app.longguan.property.base.net.BaseObserver;
import com.app.longguan.property.base.net.CallBackImp;
import com.app.longguan.property.base.net.ImpRetrofitClient;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.resp.guard.RespAccessControlDetailEntity;
import com.app.longguan.property.entity.resp.guard.RespAccessControlListEntity;
import com.app.longguan.property.transfer.contract.guard.GuardContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GuardModel extends BaseModel implements GuardContract.GuardModel{

    @Override
    public void accesscontrolHouses(ResultCallBack callBack) {
        // No argument is sent, so the request is the same every time, and any filtering happens
        // outside this class.
        ImpRetrofitClient.newInstance().mApiManager.accesscontrolHouses()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(new CallBackImp<RespAccessControlListEntity>() {
                    @Override
                    public void onSuccess(RespAccessControlListEntity baseResponse) {
                        callBack.onSuccess(baseResponse);
                    }

                    @Override
                    public void onError(String errorInfo) {
                        callBack.onError(errorInfo);
                    }
                }));
    }

    @Override
    public void accesscontrolAcdetail(String id, ResultCallBack callBack) {
        // The id is passed through unchecked, so an empty or unknown id still reaches the server,
        // and its outcome arrives through onSuccess or onError like any other.
        ImpRetrofitClient.newInstance().mApiManager.accesscontrolAcdetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(new CallBackImp<RespAccessControlDetailEntity>() {
                    @Override
                    public void onSuccess(RespAccessControlDetailEntity baseResponse) {
                        callBack.onSuccess(baseResponse);
                    }

                    @Override
                    public void onError(String errorInfo) {
                        callBack.onError(errorInfo);
                    }
                }));
    }
}
