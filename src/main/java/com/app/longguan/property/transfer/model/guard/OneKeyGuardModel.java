/*
 * Makes two calls that both take a ReqFaceEntity: the first succeeds with a RespOneKeyEntity, and
 * the second returns only a BaseResponse. Each runs on the io scheduler and forwards its result or
 * error text, unchanged, to the caller's ResultCallBack on the Android main thread. The class
 * keeps no state, so the two calls are independent of each other.
 */
package com.app.longguan.property.transfer.model.guard;

import com.app.longguan.property.base.basemvp.BaseModel;
import com.app.longguan.property.base.net.BaseObserver;
import com.app.longguan.property.base.net.BaseResponse;
import com.app.longguan.property.base.net.CallBackImp;
import com.app.longguan.property.base.net.ImpRetrofitClient;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.guard.ReqFaceEntity;
import com.app.longguan.property.entity.resp.guard.RespOneKeyEntity;
import com.app.longguan.property.transfer.contract.guard.OneKeyGuardContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OneKeyGuardModel extends BaseModel implements OneKeyGuardContract.OneKeyGuardModel {

    @Override
    public void onekeyopen(ReqFaceEntity req, ResultCallBack callBack) {
        // The whole request is posted as given; nothing here fills in or checks its fields.
        ImpRetrofitClient.newInstance().mApiManager.onekeyopen(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(new CallBackImp<RespOneKeyEntity>() {
                    @Override
                    public void onSuccess(RespOneKeyEntity result) {
                        callBack.onSuccess(result);
                    }

                    @Override
                    public void onError(String errorInfo) {
                        callBack.onError(errorInfo);
                    }
                }));
    }

    @Override
    public void addwatchadlog(ReqFaceEntity req, ResultCallBack callBack) {
        // This call reuses the face request type and succeeds with a bare BaseResponse, so the
        // callback learns only whether the call went through and gets no returned data.
        ImpRetrofitClient.newInstance().mApiManager.addwatchadlog(req)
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
