/*
 * Sends the login-screen requests to the server: one asks for a verification code for a phone
 * number, and the other submits the login details. Each method builds an Rx request through
 * ImpRetrofitClient's mApiManager, runs it on RxJava's IO scheduler and switches back to the
 * Android main thread. It then hands the outcome to the caller's ResultCallBack through a
 * CallBackImp wrapped in a BaseObserver. No state is kept between calls, so this class puts no
 * order on the two methods.
 */
package com.app.longguan.property.transfer.model.login;

import com.app.longguan.property.base.basemvp.BaseModel;
import com.app.longguan.property.base.net.BaseObserver;
import com.app.longguan.property.base.net.BaseResponse;
import com.app.longguan.property.base.net.CallBackImp;
import com.app.longguan.property.base.net.ImpRetrofitClient;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.user.ReqLoginEntity;
import com.app.longguan.property.entity.resp.RespLoginInfoEntity;
import com.app.longguan.property.transfer.contract.login.LoginContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginModel extends BaseModel implements LoginContract.LoginModel {
    /**
     * callBack is final because the anonymous CallBackImp below captures it, and it is reached on
     * the main thread because of observeOn.
     */
    @Override
    public void loginSendcaptcha(String phone, final ResultCallBack callBack) {
        // Only the phone field is set on this request, and every other ReqLoginEntity field keeps
        // the entity's own default.
        ReqLoginEntity entity = new ReqLoginEntity();
        entity.setPhone(phone);
        ImpRetrofitClient.newInstance().mApiManager
                .loginSendcaptcha(entity)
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

    @Override
    public void login(ReqLoginEntity entity, final ResultCallBack callBack) {
        // Unlike loginSendcaptcha, the caller builds the whole ReqLoginEntity, and it is sent as
        // given with no field checked here.
        ImpRetrofitClient.newInstance().mApiManager
                .loginLogin(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(new CallBackImp<RespLoginInfoEntity>() {
                    @Override
                    public void onSuccess(RespLoginInfoEntity entity) {
                        callBack.onSuccess(entity);
                    }

                    @Override
                    public void onError(String message) {
                        callBack.onError(message);
                    }
                }));

    }


}
