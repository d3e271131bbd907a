/*
 * Reads access-control info for a house and sends a create request built from a
 * ReqAccessControlEntity. Both requests run on the io scheduler and return on the Android main
 * thread. There the typed entity or error string goes straight to the caller's ResultCallBack. No
 * state is shared, so neither call depends on the other having run first.
 */
package com.app.longguan.property.transfer.model.guard;

import com.app.longguan.property.base.basemvp.BaseModel;
import com.app.longguan.property.base.net.BaseObserver;
import com.app.longguan.property.base.net.BaseResponse;
import com.app.longguan.property.base.net.CallBackImp;
import com.app.longguan.property.base.net.ImpRetrofitClient;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.guard.ReqAccessControlEntity;
import com.app.longguan.property.entity.resp.guard.RespAccessControlPWInfoEntity;
import com.app.longguan.property.transfer.contract.guard.VTGuardContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class VTGuardModel extends BaseModel implements  VTGuardContract.VTGuardModel{


    @Override
    public void getAccessControlGetInfo(String houseId, ResultCallBack callBack) {
        // Only the house id is sent, and the result arrives as a RespAccessControlPWInfoEntity
        // with no paging argument.
        ImpRetrofitClient.newInstance().mApiManager.getAccessControlGetInfo(houseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(new CallBackImp<RespAccessControlPWInfoEntity>() {
                    @Override
                    public void onSuccess(RespAccessControlPWInfoEntity entity) {
                        callBack.onSuccess(entity);
                    }

                    @Override
                    public void onError(String errorInfo) {
                        callBack.onError(errorInfo);
                    }
                }));
    }

    @Override
    public void getAccessControlPwCreate(ReqAccessControlEntity req, ResultCallBack callBack) {
        // Success carries only a BaseResponse, so a caller that wants the updated info must reload
        // it with getAccessControlGetInfo.
        ImpRetrofitClient.newInstance().mApiManager.getAccessControlPwCreate(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(new CallBackImp<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        callBack.onSuccess(baseResponse);
                    }

                    @Override
                    public void onError(String errorInfo) {
                        callBack.onError(errorInfo);
                    }
                }));
    }
}
