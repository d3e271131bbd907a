/*
 * Fetches a page of orders and a single order's detail for OrderHistoryContract, using the shared
 * Retrofit API. Each method gets an Observable from ImpRetrofitClient, runs the request on an
 * RxJava io thread and switches delivery to the Android main thread. It subscribes with a
 * BaseObserver holding a typed CallBackImp, which passes the parsed entity or the error message to
 * the caller's ResultCallBack unchanged. Callers can therefore touch views straight from their
 * callbacks. No state is kept between calls, and each call starts its own subscription.
 */
package com.app.longguan.property.transfer.model.order;

import com.app.longguan.property.base.basemvp.BaseModel;
import com.app.longguan.property.base.net.BaseObserver;
import com.app.longguan.property.base.net.CallBackImp;
import com.app.longguan.property.base.net.ImpRetrofitClient;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.resp.order.RespOrderDetailEntity;
import com.app.longguan.property.entity.resp.order.RespOrderListEntity;
import com.app.longguan.property.transfer.contract.order.OrderHistoryContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OrderHistoryModel extends BaseModel implements OrderHistoryContract.OrderHistoryModel{

    @Override
    public void orderList(String pageNum, String pageSize, String type, String time, final ResultCallBack callBack) {
        // All four query values go into the request unchanged, as strings; nothing here checks or
        // converts them, so any paging or filtering meaning rests with the API.
        ImpRetrofitClient.newInstance().mApiManager.orderList(pageNum, pageSize, type, time)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(new CallBackImp<RespOrderListEntity>() {
                    @Override
                    public void onSuccess(RespOrderListEntity entity) {
                        callBack.onSuccess(entity);
                    }

                    @Override
                    public void onError(String msg) {
                        callBack.onError(msg);
                    }
                }));
    }

    @Override
    public void orderDetail(String orderno, final ResultCallBack callBack) {
        // The order number is sent as given, and the reply arrives on the main thread typed as
        // RespOrderDetailEntity before it is handed to callBack.
        ImpRetrofitClient.newInstance().mApiManager.orderDetail(orderno)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(new CallBackImp<RespOrderDetailEntity>() {
                    @Override
                    public void onSuccess(RespOrderDetailEntity entity) {
                        callBack.onSuccess(entity);
                    }

                    @Override
                    public void onError(String msg) {
                        callBack.onError(msg);
                    }
                }));
    }
}
