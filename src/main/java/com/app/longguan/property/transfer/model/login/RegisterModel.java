/*
 * Drives sign-up with two requests that share the ReqLoginEntity type: registerSendcaptcha asks
 * for a verification code, and register submits the account. Both follow one pattern: call
 * mApiManager, run on the IO scheduler, observe on the Android main thread, then relay the success
 * value or the error message to the caller's ResultCallBack unchanged. The class keeps no state,
 * so any order between the code request and the register call is left to the caller and the
 * server.
 */
package com.app.longguan.property.transfer.model.login;

import com.app.longguan.property.base.basemvp.BaseModel;
import com.app.longguan.property.base.net.BaseObserver;
import com.app.longguan.property.base.net.BaseResponse;
import com.app.longguan.property.base.net.CallBackImp;
import com.app.longguan.property.base.net.ImpRetrofitClient;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.user.ReqLoginEntity;
import com.app.longguan.property.transfer.contract.login.RegisterContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RegisterModel extends BaseModel implements RegisterContract.RegisterModel {

    @Override
    public void registerSendcaptcha(ReqLoginEntity entity, final ResultCallBack callBack) {
        // The whole entity is sent as given, and no field is checked or filled in here.
        ImpRetrofitClient.newInstance().mApiManager
                .registerSendcaptcha(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(new CallBackImp<BaseResponse>() {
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

    @Override
    public void register(ReqLoginEntity entity, final ResultCallBack callBack) {
        // Success arrives as a plain BaseResponse, so this call gives the caller no typed account
        // data.
        ImpRetrofitClient.newInstance().mApiManager
                .registerRegister(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(new CallBackImp<BaseResponse>() {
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
