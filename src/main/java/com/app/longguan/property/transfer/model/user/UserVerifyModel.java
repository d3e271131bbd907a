/*
 * Submits a ReqUserVerifyEntity for user verification and relays the server's reply to a
 * ResultCallBack. The request runs on an RxJava io thread and delivery happens on the Android main
 * thread. The raw CallBackImp passes either the plain BaseResponse or the error message through
 * unchanged.
 */
package com.app.longguan.property.transfer.model.user;

import com.app.longguan.property.base.basemvp.BaseModel;
import com.app.longguan.property.base.net.BaseObserver;
import com.app.longguan.property.base.net.BaseResponse;
import com.app.longguan.property.base.net.CallBackImp;
import com.app.longguan.property.base.net.ImpRetrofitClient;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.user.ReqUserVerifyEntity;
import com.app.longguan.property.transfer.contract.user.UserVerifyContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UserVerifyModel extends BaseModel implements UserVerifyContract.UserVerifyModel{

    @Override
    public void userVerify(ReqUserVerifyEntity entity, final ResultCallBack callBack) {
        // Calls the same userVerify endpoint with the same entity type as RealNameModel, so the
        // two models send identical requests and differ only in which contract they serve.
        ImpRetrofitClient.newInstance().mApiManager.userVerify(entity)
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
}
