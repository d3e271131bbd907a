/*
 * Submits house details for certification and loads the certification detail for a house through
 * the shared API client. Each call runs its request on the IO scheduler, hands results over on the
 * Android main thread and passes the typed response or the error message to the caller's
 * ResultCallBack.
 */
package com.app.longguan.property.transfer.model.house;

import com.app.longguan.property.base.basemvp.BaseModel;
import com.app.longguan.property.base.net.BaseObserver;
import com.app.longguan.property.base.net.CallBackImp;
import com.app.longguan.property.base.net.ImpRetrofitClient;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.house.ReqHouseInfoEntity;
import com.app.longguan.property.entity.resp.house.RespFaseVerifyEntity;
import com.app.longguan.property.entity.resp.house.RespHouseCertifiedDetailEntity;
import com.app.longguan.property.transfer.contract.house.MyHouseVTContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 我的房屋验证数据层
 */
public class MyHouseVTModel extends BaseModel implements MyHouseVTContract.MyHouseVTModel {
    @Override
    public void housecertified(ReqHouseInfoEntity entity, final ResultCallBack callBack) {
        // The ReqHouseInfoEntity is sent unchanged; the answer comes back as a
        // RespFaseVerifyEntity rather than a plain BaseResponse, so callBack receives that result
        // type.
        ImpRetrofitClient.newInstance().mApiManager.housecertified(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver()
                        .setmCallBackImp(new CallBackImp<RespFaseVerifyEntity>() {
                            @Override
                            public void onSuccess(RespFaseVerifyEntity result) {
                                callBack.onSuccess(result);
                            }

                            @Override
                            public void onError(String msg) {
                                // Certification failures are reported as text only, the same way
                                // as detail failures below.
                                callBack.onError(msg);
                            }
                        }));
    }

    @Override
    public void housecertifieddetail(String id, final ResultCallBack callBack) {
        // Looks up certification detail by a single id and passes the whole
        // RespHouseCertifiedDetailEntity to callBack.
        ImpRetrofitClient.newInstance().mApiManager.housecertifieddetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver()
                        .setmCallBackImp(new CallBackImp<RespHouseCertifiedDetailEntity>() {
                            @Override
                            public void onSuccess(RespHouseCertifiedDetailEntity response) {
                                callBack.onSuccess(response);
                            }

                            @Override
                            public void onError(String msg) {
                                // Only the message string is forwarded on failure.
                                callBack.onError(msg);
                            }
                        }));    }
}
