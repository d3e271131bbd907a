/*
 * Deletes a user's house and marks a house as the default one, each through a single request on
 * the shared API client. Requests run on the IO scheduler, results come back on the Android main
 * thread, and the BaseResponse or the error message goes unchanged to the caller's ResultCallBack.
 */
package com.app.longguan.property.transfer.model.house;

import com.app.longguan.property.base.basemvp.BaseModel;
import com.app.longguan.property.base.net.BaseObserver;
import com.app.longguan.property.base.net.BaseResponse;
import com.app.longguan.property.base.net.CallBackImp;
import com.app.longguan.property.base.net.ImpRetrofitClient;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.transfer.contract.house.OperateHouseContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 操作房屋
 */
public class OperateHouseModel extends BaseModel implements OperateHouseContract.OperateHouseModel {

    @Override
    public void deleteMyHouses(String houseId, final ResultCallBack callBack) {
        // The house id is sent as given; the CallBackImp without a type argument passes a
        // BaseResponse on success, so no house data comes back.
        ImpRetrofitClient.newInstance().mApiManager.deleteMyHouses(houseId)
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
                        }));
    }

    @Override
    public void addHouses(ResultCallBack callBack) {

    }

    @Override
    public void setIsDefault(String houseId, final ResultCallBack callBack) {
        // setIsDefault maps to the API call isDefault with the house id alone, and the result is
        // only a BaseResponse.
        ImpRetrofitClient.newInstance().mApiManager.isDefault(houseId)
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
                                // Failure reaches callBack as the message string only.
                                callBack.onError(msg);
                            }
                        }));
    }
}
