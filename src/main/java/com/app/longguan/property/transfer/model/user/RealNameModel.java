/*
 * Submits a real-name verification request and reports the result to a ResultCallBack. The request
 * runs on an RxJava io thread and the reply is delivered on the Android main thread. The
 * CallBackImp is used raw, so success hands over a plain BaseResponse rather than a typed entity,
 * and failure hands over only the error message.
 */
package com.app.longguan.property.transfer.model.user;

import com.app.longguan.property.base.basemvp.BaseModel;
import com.app.longguan.property.base.net.BaseObserver;
import com.app.longguan.property.base.net.BaseResponse;
import com.app.longguan.property.base.net.CallBackImp;
import com.app.longguan.property.base.net.ImpRetrofitClient;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.user.ReqUserVerifyEntity;
import com.app.longguan.property.transfer.contract.user.RealNameContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RealNameModel extends BaseModel implements RealNameContract.RealNameModel{

    @Override
    public void userVerify(ReqUserVerifyEntity entity, final ResultCallBack callBack) {
        ImpRetrofitClient.newInstance().mApiManager.userVerify(entity)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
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
