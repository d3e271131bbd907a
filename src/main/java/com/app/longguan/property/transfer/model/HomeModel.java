package com.app.longguan.property.transfer.model;

import com.app.longguan.property.base.basemvp.BaseModel;
import com.app.longguan.property.base.net.BaseObserver;
import com.app.longguan.property.base.net.CallBackImp;
import com.app.longguan.property.base.net.ImpRetrofitClient;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.resp.RespHomeIndexEntity;
import com.app.longguan.property.transfer.contract.HomeContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the home index data for a community and forwards the entity or the error message
 * unchanged to the callback.
 */
public class HomeModel extends BaseModel implements HomeContract.HomeModel {

    public static final String appCode = "YOUR_APP_CODE";
    @Override
    public void homeIndex(String communityId, final ResultCallBack callBack) {
        // communityId is sent as given, with no check here. Results and errors are both delivered
        // on the main thread.
        ImpRetrofitClient.newInstance().mApiManager.homeIndex(communityId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RespHomeIndexEntity>().setmCallBackImp(new CallBackImp<RespHomeIndexEntity>() {

                    @Override
                    public void onSuccess(RespHomeIndexEntity result) {
                        callBack.onSuccess(result);
                    }

                    @Override
                    public void onError(String error) {
                        callBack.onError(error);
                    }

                }));
    }
}
