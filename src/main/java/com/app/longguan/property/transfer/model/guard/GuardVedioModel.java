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
 * Pages through video records for one house and bind id. The result reaches callBack on the main
 * thread, unchanged.
 */
public class GuardVedioModel extends BaseModel implements GuardVedioContract.GuardVedioModel{

    @Override
    public void accesscontrolVedioRecord(String houseId, String bindId, String page, ResultCallBack callBack) {
        // Unlike the other paged lists here, no page size is sent, so the page length is whatever
        // the server uses.
        ImpRetrofitClient.newInstance().mApiManager.accesscontrolVedioRecord(houseId, bindId, page)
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
