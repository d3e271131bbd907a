/*
 * Asks the server for the latest app version for one platform. versionlatest passes the platform
 * string to the endpoint on the IO scheduler and observes on the main thread. It then relays the
 * RespVersionEntity or the error string to the ResultCallBack unchanged. The class holds no state,
 * and every call is an independent request.
 */
package com.app.longguan.property.transfer.model;

import com.app.longguan.property.base.net.BaseObserver;
import com.app.longguan.property.base.net.CallBackImp;
import com.app.longguan.property.base.net.ImpRetrofitClient;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.ReqHomeSearchEntity;
import com.app.longguan.property.entity.resp.RespVersionEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class VersionAppModel {

    /**
     * 最新版本查询
     */
    public static void versionlatest(String platform,final ResultCallBack callBack){
        ReqHomeSearchEntity entity = new ReqHomeSearchEntity();
        entity.setPlatform(platform);
        ImpRetrofitClient.newInstance().mApiManager.versionlatest(platform).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RespVersionEntity>().setmCallBackImp(new CallBackImp<RespVersionEntity>() {

                    @Override
                    public void onSuccess(RespVersionEntity result) {
                        // The caller compares versions itself; this method only hands back the
                        // server's entity.
                        callBack.onSuccess(result);
                    }

                    @Override
                    public void onError(String error) {
                        callBack.onError(error);
                    }

                }));
    }


}
