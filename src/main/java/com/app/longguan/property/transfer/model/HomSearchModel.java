/*
 * Implements the search part of the home search contract. homeSearchCommunity sends the caller's
 * ReqHomeSearchEntity to the search endpoint on the IO scheduler and returns to the main thread.
 * There a BaseObserver typed to RespHomeSearchEntity has its CallBackImp relay success or the
 * error string to the given ResultCallBack unchanged. The model keeps no state, so repeated
 * searches each run as separate requests.
 */
package com.app.longguan.property.transfer.model;

import com.app.longguan.property.base.basemvp.BaseModel;
import com.app.longguan.property.base.net.BaseObserver;
import com.app.longguan.property.base.net.CallBackImp;
import com.app.longguan.property.base.net.ImpRetrofitClient;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.ReqHomeSearchEntity;
import com.app.longguan.property.entity.resp.RespHomeSearchEntity;
import com.app.longguan.property.transfer.contract.HomSearchContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HomSearchModel extends BaseModel implements HomSearchContract.HomSearchModel {

    //------------------------------搜索---------------------------
    @Override
    public void homeSearchCommunity(ReqHomeSearchEntity entity,ResultCallBack callBack) {
        // The request entity is sent as the caller built it; nothing here fills in or validates
        // its fields.
        ImpRetrofitClient.newInstance().mApiManager.homeSearchCommunity(entity).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RespHomeSearchEntity>().setmCallBackImp(new CallBackImp<RespHomeSearchEntity>() {

                    @Override
                    public void onSuccess(RespHomeSearchEntity result) {
                        callBack.onSuccess(result);
                    }

                    @Override
                    public void onError(String error) {
                        callBack.onError(error);
                    }

                }));
    }
}
