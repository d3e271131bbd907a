package com.app.longguan.property.transfer.model.guard;

import com.app.longguan.property.base.basemvp.BaseModel;
import com.app.longguan.property.base.net.BaseObserver;
import com.app.longguan.property.base.net.CallBackImp;
import com.app.longguan.property.base.net.ImpRetrofitClient;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.resp.guard.RespAccessControlVedioHistoryEntity;
import com.app.longguan.property.transfer.contract.guard.GuardVedioContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Pages through video records for one bind id. The result reaches callBack on the main thread,
 * unchanged.
 */
public class GuardVedioModel extends BaseModel implements GuardVedioContract.GuardVedioModel{

    @Override
    public void accesscontrolVedioRecord(String bindId, String page, String pageSize, ResultCallBack callBack) {
        // The page size is sent as the caller gives it, so the caller picks the page length.
        ImpRetrofitClient.newInstance().mApiManager.accesscontrolVedioRecord(bindId, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(new CallBackImp<RespAccessControlVedioHistoryEntity>() {
                    @Override
                    public void onSuccess(RespAccessControlVedioHistoryEntity entity) {
                        callBack.onSuccess(entity);
                    }

                    @Override
                    public void onError(String errorInfo) {
                        callBack.onError(errorInfo);
                    }
                }));
    }
}
