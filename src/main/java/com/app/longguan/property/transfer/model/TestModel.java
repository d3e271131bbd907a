/*
 * Sends the live string to the facePay endpoint, running the request on the IO scheduler and
 * observing on the main thread. Both handlers have empty bodies, so the response and any error are
 * dropped and the caller receives no result.
 */
package com.app.longguan.property.transfer.model;

import com.app.longguan.property.base.net.BaseObserver;
import com.app.longguan.property.base.net.BaseResponse;
import com.app.longguan.property.base.net.CallBackImp;
import com.app.longguan.property.base.net.ImpRetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TestModel {


    public static void facePay(String live) {
        ImpRetrofitClient.newInstance().mApiManager.facePay(live).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(new CallBackImp() {
                    @Override
                    public void onSuccess(BaseResponse result) {

                    }

                    @Override
                    public void onError(String error) {

                    }
                }));
    }
}
