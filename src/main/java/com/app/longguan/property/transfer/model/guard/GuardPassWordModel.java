/*
 * Sends two requests built from the same ReqAccessControlEntity type, one through the temporary
 * endpoint and one through the reserve endpoint. Each posts the caller's request object as is and
 * runs on the io scheduler. It then forwards the typed result or the error text to the
 * ResultCallBack on the Android main thread.
 */
package com.app.longguan.property.transfer.model.guard;

import com.app.longguan.property.base.basemvp.BaseModel;
import com.app.longguan.property.base.net.BaseObserver;
import com.app.longguan.property.base.net.CallBackImp;
import com.app.longguan.property.base.net.ImpRetrofitClient;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.guard.ReqAccessControlEntity;
import com.app.longguan.property.entity.resp.guard.RespAccessControlReserveEntity;
import com.app.longguan.property.entity.resp.guard.RespAccessControlTemporaryEntity;
import com.app.longguan.property.transfer.contract.guard.GuardPassWordContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GuardPassWordModel extends BaseModel implements GuardPassWordContract.GuardPassWordModel{

    @Override
    public void accesscontrolTemporary(ReqAccessControlEntity req, ResultCallBack callBack) {
        // The request object is handed over unchecked; which of its fields this call needs is left
        // to the caller and the API definition.
        ImpRetrofitClient.newInstance().mApiManager.accesscontrolTemporary(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(new CallBackImp<RespAccessControlTemporaryEntity>() {
                    @Override
                    public void onSuccess(RespAccessControlTemporaryEntity result) {
                        callBack.onSuccess(result);
                    }

                    @Override
                    public void onError(String errorInfo) {
                        callBack.onError(errorInfo);
                    }
                }));
    }

    @Override
    public void accesscontrolReserve(ReqAccessControlEntity req, ResultCallBack callBack) {
        // This call uses the same request type as the temporary call, but its success type is
        // RespAccessControlReserveEntity. A callback shared by both calls therefore receives
        // different classes depending on which call was made.
        ImpRetrofitClient.newInstance().mApiManager.accesscontrolReserve(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(new CallBackImp<RespAccessControlReserveEntity>() {
                    @Override
                    public void onSuccess(RespAccessControlReserveEntity result) {
                        callBack.onSuccess(result);
                    }

                    @Override
                    public void onError(String errorInfo) {
                        callBack.onError(errorInfo);
                    }
                }));
    }
}
