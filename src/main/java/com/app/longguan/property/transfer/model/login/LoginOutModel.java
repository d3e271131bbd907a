/*
 * Asks the server to end the current session through loginLogout and sends no arguments from this
 * side. The request runs on RxJava's IO scheduler and its result is observed on the Android main
 * thread. The response or the error message goes unchanged to the caller's ResultCallBack.
 */
package com.app.longguan.property.transfer.model.login;

import com.app.longguan.property.base.basemvp.BaseModel;
import com.app.longguan.property.base.net.BaseObserver;
import com.app.longguan.property.base.net.BaseResponse;
import com.app.longguan.property.base.net.CallBackImp;
import com.app.longguan.property.base.net.ImpRetrofitClient;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.transfer.contract.login.LoginOutContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginOutModel extends BaseModel implements LoginOutContract.LoginOutModel {


    /**
     * callBack must be final because the anonymous CallBackImp captures it.
     */
    @Override
    public void loginOut(final ResultCallBack callBack) {
        ImpRetrofitClient.newInstance().mApiManager
                .loginLogout()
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
