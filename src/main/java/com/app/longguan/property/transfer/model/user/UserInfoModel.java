/*
 * Updates the user's profile and loads the logged-in user's info for UserInfoContract, through the
 * shared Retrofit API. Both requests run on an RxJava io thread and report on the Android main
 * thread through a BaseObserver. updateinfo uses a raw CallBackImp and passes back a plain
 * BaseResponse. loginInfo uses a typed one and passes back a RespUserInfoEntity. Callers must
 * therefore handle the result according to the method they called.
 */
package com.app.longguan.property.transfer.model.user;

import com.app.longguan.property.base.basemvp.BaseModel;
import com.app.longguan.property.base.net.BaseObserver;
import com.app.longguan.property.base.net.BaseResponse;
import com.app.longguan.property.base.net.CallBackImp;
import com.app.longguan.property.base.net.ImpRetrofitClient;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.user.ReqUserInfoEntity;
import com.app.longguan.property.entity.resp.RespUserInfoEntity;
import com.app.longguan.property.transfer.contract.user.UserInfoContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UserInfoModel extends BaseModel implements UserInfoContract.UserInfoModel{

    @Override
    public void updateinfo(ReqUserInfoEntity entity, final ResultCallBack callBack) {
        // The profile entity goes out unchanged; nothing here caches the update, so user data in
        // this class comes only from loginInfo.
        ImpRetrofitClient.newInstance().mApiManager.updateinfo(entity)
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
    public void loginInfo(final ResultCallBack callBack) {

        // No arguments are sent with this request, and a successful reply is forwarded as a
        // RespUserInfoEntity on the main thread.
        ImpRetrofitClient.newInstance().mApiManager.loginInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(new CallBackImp<RespUserInfoEntity>() {

                    @Override
                    public void onSuccess(RespUserInfoEntity result) {
                        callBack.onSuccess(result);
                    }

                    @Override
                    public void onError(String msg) {
                        callBack.onError(msg);
                    }
                }));
    }
}
