/*
 * Sends holder invitations and confirms a received invitation through the shared API client. Each
 * method subscribes on the IO scheduler, observes on the Android main thread and relays the
 * BaseResponse or the error message to the caller's ResultCallBack without change.
 */
package com.app.longguan.property.transfer.model.house;

import com.app.longguan.property.base.basemvp.BaseModel;
import com.app.longguan.property.base.net.BaseObserver;
import com.app.longguan.property.base.net.BaseResponse;
import com.app.longguan.property.base.net.CallBackImp;
import com.app.longguan.property.base.net.ImpRetrofitClient;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.house.ReqHouseInviteEntity;
import com.app.longguan.property.transfer.contract.house.InviteContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 邀请数据层
 */
public class InviteModel extends BaseModel implements InviteContract.InviteModel {
    @Override
    public void holderConfirminvite(String id, final ResultCallBack callBack) {
        // Confirming needs only the id; the CallBackImp here has no type argument and its success
        // callback takes a BaseResponse, so nothing beyond the common response is read.
        ImpRetrofitClient.newInstance().mApiManager.holderConfirminvite(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver()
                        .setmCallBackImp(new CallBackImp() {
                            @Override
                            public void onSuccess(BaseResponse response) {
                                callBack.onSuccess(response);
                            }

                            @Override
                            public void onError(String msg) {
                                // Failure reaches the caller only as a message string.
                                callBack.onError(msg);
                            }
                        }));
    }

    @Override
    public void holderInvite(ReqHouseInviteEntity entity, final ResultCallBack callBack) {
        // The ReqHouseInviteEntity is sent as given, the same request type used to add houses and
        // family members; only a BaseResponse comes back.
        ImpRetrofitClient.newInstance().mApiManager.holderInvite(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver()
                        .setmCallBackImp(new CallBackImp() {
                            @Override
                            public void onSuccess(BaseResponse response) {
                                callBack.onSuccess(response);
                            }

                            @Override
                            public void onError(String msg) {
                                callBack.onError(msg);
                            }
                        }));    }
}
