/*
 * Sends a phone-number change, given as a ReqUpdateTelEntity, to the server's updatephone
 * endpoint. The call runs on RxJava's IO scheduler and its result arrives on the Android main
 * thread. The response or the error message is passed unchanged to the caller's ResultCallBack.
 */
package com.app.longguan.property.transfer.model.login;

import com.app.longguan.property.base.basemvp.BaseModel;
import com.app.longguan.property.base.net.BaseObserver;
import com.app.longguan.property.base.net.BaseResponse;
import com.app.longguan.property.base.net.CallBackImp;
import com.app.longguan.property.base.net.ImpRetrofitClient;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.user.ReqUpdateTelEntity;
import com.app.longguan.property.transfer.contract.login.UpdateTelContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UpdateTelModel extends BaseModel implements UpdateTelContract.UpdateTelModel {
    @Override
    public void updatephone(ReqUpdateTelEntity entity, final ResultCallBack callBack) {
        ImpRetrofitClient.newInstance().mApiManager
                .updatephone(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(new CallBackImp() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        callBack.onSuccess(response);
                    }

                    @Override
                    public void onError(String message) {
                        callBack.onError(message);
                    }
                }));
    }
}
