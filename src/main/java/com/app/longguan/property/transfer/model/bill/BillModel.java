/*
 * Implements the bill part of the bill contract with three independent requests: a list by type,
 * an order detail by order id and a bill detail by bill id. Each request starts on the IO
 * scheduler and switches to the main thread. Each parses a response entity specific to its query
 * before the CallBackImp relays it. No method shares state with another, so they can be called in
 * any order.
 */
package com.app.longguan.property.transfer.model.bill;

import com.app.longguan.property.base.basemvp.BaseModel;
import com.app.longguan.property.base.net.BaseObserver;
import com.app.longguan.property.base.net.CallBackImp;
import com.app.longguan.property.base.net.ImpRetrofitClient;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.resp.bill.RespBillDetailEntity;
import com.app.longguan.property.entity.resp.bill.RespBillListEntity;
import com.app.longguan.property.entity.resp.bill.RespBillOrderDetailEntity;
import com.app.longguan.property.transfer.contract.bill.BillContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Bill queries for the bill contract. Each method turns one type or id into one request and
 * forwards success or error unchanged.
 */
public class BillModel extends BaseModel implements BillContract.BillModel {

    @Override
    public void billList(String type, final ResultCallBack callBack) {

        // type is sent as given, with no format check here, so callers must pass the form the
        // server accepts.
        ImpRetrofitClient.newInstance().mApiManager.billList(type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RespBillListEntity>().setmCallBackImp(new CallBackImp<RespBillListEntity>() {

                    @Override
                    public void onSuccess(RespBillListEntity result) {
                        callBack.onSuccess(result);
                    }

                    @Override
                    public void onError(String error) {
                        // The error text reaches the callback unchanged, so any wording shown to
                        // the user comes from the error source, not from this model.
                        callBack.onError(error);
                    }

                }));
    }

    @Override
    public void billOrderDetail(String orderId, final ResultCallBack callBack) {

        // orderId goes to the order-detail endpoint and yields RespBillOrderDetailEntity. Both
        // this id and billDetail's id are plain Strings, so the compiler cannot catch passing one
        // where the other belongs.
        ImpRetrofitClient.newInstance().mApiManager.billOrderDetail(orderId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RespBillOrderDetailEntity>().setmCallBackImp(new CallBackImp<RespBillOrderDetailEntity>() {

                    @Override
                    public void onSuccess(RespBillOrderDetailEntity result) {
                        // The order-detail entity goes to the caller as received.
                        callBack.onSuccess(result);
                    }

                    @Override
                    public void onError(String error) {
                        callBack.onError(error);
                    }

                }));
    }

    @Override
    public void billDetail(String id, final ResultCallBack callBack) {

        // Unlike billOrderDetail, this calls the billDetail endpoint with the given id and parses
        // RespBillDetailEntity.
        ImpRetrofitClient.newInstance().mApiManager.billDetail(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RespBillDetailEntity>().setmCallBackImp(new CallBackImp<RespBillDetailEntity>() {

                    @Override
                    public void onSuccess(RespBillDetailEntity result) {
                        callBack.onSuccess(result);
                    }

                    @Override
                    public void onError(String error) {
                        callBack.onError(error);
                    }

                }));
    }
}
