/*
 * Wraps the phone-number change calls for TelVerifyContract: sending a captcha, sending a captcha
 * for updating the phone, checking a captcha and saving the new number. Every method uses the same
 * pipeline. The request runs on an RxJava io thread and results are observed on the Android main
 * thread. A raw CallBackImp inside a BaseObserver then passes the plain BaseResponse or the error
 * message to the caller's ResultCallBack. The class holds no state, so any order between these
 * calls, such as checking a captcha before updatephone, is up to the caller and the server.
 */
package com.app.longguan.property.transfer.model.user;

import com.app.longguan.property.base.basemvp.BaseModel;
import com.app.longguan.property.base.net.BaseObserver;
import com.app.longguan.property.base.net.BaseResponse;
import com.app.longguan.property.base.net.CallBackImp;
import com.app.longguan.property.base.net.ImpRetrofitClient;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.user.ReqLoginEntity;
import com.app.longguan.property.entity.req.user.ReqUpdateTelEntity;
import com.app.longguan.property.transfer.contract.user.TelVerifyContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TelVerifyModel extends BaseModel implements TelVerifyContract.TelVerifyModel{
    @Override
    public void sendcaptcha(final ResultCallBack callBack) {
        // Takes no arguments, so nothing in this call chooses where the captcha goes; the response
        // is passed on as a bare BaseResponse.
        ImpRetrofitClient.newInstance().mApiManager.sendcaptcha()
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

    @Override
    public void sendCaptchaUpdatePhone(ReqLoginEntity reqLoginEntity, final ResultCallBack callBack) {
        // Unlike sendcaptcha, this sends a ReqLoginEntity with the request; checkcaptcha reuses
        // the same entity type.
        ImpRetrofitClient.newInstance().mApiManager.sendCaptchaUpdatePhone(reqLoginEntity)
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

    @Override
    public void checkcaptcha(ReqLoginEntity entity, final ResultCallBack callBack) {
        // The BaseResponse is passed on without being inspected here, so reading any verification
        // result inside it is left to the caller.
        ImpRetrofitClient.newInstance().mApiManager.checkcaptcha(entity)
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

    @Override
    public void updatephone(ReqUpdateTelEntity entity, final ResultCallBack callBack) {
        // The new-number entity is sent as given, and no local check ties it to an earlier
        // checkcaptcha call.
        ImpRetrofitClient.newInstance().mApiManager.updatephone(entity)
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
