/*
 * Loads dictionary entries for the address list contract. getdictionary sends a type and a parent
 * code to the dictionary endpoint on the IO scheduler. It then delivers the RespAddressListEntity,
 * or the error string, to the callback on the main thread. The model keeps no state between calls,
 * so each query stands on its own.
 */
package com.app.longguan.property.transfer.model.address;

import com.app.longguan.property.base.basemvp.BaseModel;
import com.app.longguan.property.base.net.BaseObserver;
import com.app.longguan.property.base.net.CallBackImp;
import com.app.longguan.property.base.net.ImpRetrofitClient;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.resp.RespAddressListEntity;
import com.app.longguan.property.transfer.contract.address.AddressListContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AddressListModel extends BaseModel implements AddressListContract.AddressListModel {

    @Override
    public void getdictionary(String type, String parentCode, ResultCallBack callBack) {

        // type comes before parentCode in the request, and both are passed through without checks.
        ImpRetrofitClient.newInstance().mApiManager.getdictionary(type, parentCode).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RespAddressListEntity>().setmCallBackImp(new CallBackImp<RespAddressListEntity>() {

                    @Override
                    public void onSuccess(RespAddressListEntity result) {
                        callBack.onSuccess(result);
                    }

                    @Override
                    public void onError(String error) {
                        callBack.onError(error);
                    }

                }));
    }
}
