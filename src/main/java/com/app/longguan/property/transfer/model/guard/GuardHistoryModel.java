/*
 * Fetches one page of reserve records for a house and forwards the RespAccessControlRecordEntity
 * or the error text to the caller's callback on the Android main thread.
 */
package com.app.longguan.property.transfer.model.guard;

import com.app.longguan.property.base.basemvp.BaseModel;
import com.app.longguan.property.base.net.BaseObserver;
import com.app.longguan.property.base.net.CallBackImp;
import com.app.longguan.property.base.net.ImpRetrofitClient;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.resp.guard.RespAccessControlRecordEntity;
import com.app.longguan.property.transfer.contract.guard.GuardHistoryContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GuardHistoryModel extends BaseModel implements GuardHistoryContract.GuardHistoryModel {

    @Override
    public void accesscontrolReserveRecord(String houseId, String page, ResultCallBack callBack) {
        // The last argument is fixed at "20", whereas AppointmentModel's record call sends "10".
        // Callers cannot override it, and the page number they pass is sent unchanged.
        ImpRetrofitClient.newInstance().mApiManager.accesscontrolReserveRecord(houseId, page, "20")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(new CallBackImp<RespAccessControlRecordEntity>() {
                    @Override
                    public void onSuccess(RespAccessControlRecordEntity entity) {
                        callBack.onSuccess(entity);
                    }

                    @Override
                    public void onError(String errorInfo) {
                        callBack.onError(errorInfo);
                    }
                }));
    }
}
