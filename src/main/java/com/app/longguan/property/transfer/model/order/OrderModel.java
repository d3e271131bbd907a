/*
 * Creates an order and looks up an order by number for OrderContract, through the shared Retrofit
 * API. Both methods follow the same path: the request runs on an RxJava io thread and results are
 * observed on the Android main thread. A BaseObserver holding a typed CallBackImp relays the
 * result entity or the error message to the caller's ResultCallBack unchanged. The class keeps no
 * fields, so the two calls are independent, and each one makes exactly one request.
 */
package com.app.longguan.property.transfer.model.order;

import com.app.longguan.property.base.basemvp.BaseModel;
import com.app.longguan.property.base.net.BaseObserver;
import com.app.longguan.property.base.net.CallBackImp;
import com.app.longguan.property.base.net.ImpRetrofitClient;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.pay.ReqCreateOrderEntity;
import com.app.longguan.property.entity.resp.order.RespOrderFindEntity;
import com.app.longguan.property.entity.resp.pay.RespWechatEntity;
import com.app.longguan.property.transfer.contract.order.OrderContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OrderModel extends BaseModel implements OrderContract.OrderModel{

    @Override
    public void createOrder(ReqCreateOrderEntity entity, final ResultCallBack callBack) {

        // The request entity is posted as given; the success payload is typed as RespWechatEntity,
        // not as an order entity.
        ImpRetrofitClient.newInstance().mApiManager.createOrder(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(new CallBackImp<RespWechatEntity>() {
                    @Override
                    public void onSuccess(RespWechatEntity result) {
                        callBack.onSuccess(result);
                    }

                    @Override
                    public void onError(String msg) {
                        callBack.onError(msg);
                    }
                }));
    }

    @Override
    public void orderFind(String orderno, final ResultCallBack callBack) {
        // Each call makes a single lookup, so checking an order's state again means calling this
        // method again; the result is passed on as a RespOrderFindEntity.
        ImpRetrofitClient.newInstance().mApiManager.orderFind(orderno)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(new CallBackImp<RespOrderFindEntity>() {
                    @Override
                    public void onSuccess(RespOrderFindEntity entity) {
                        callBack.onSuccess(entity);
                    }

                    @Override
                    public void onError(String msg) {
                        callBack.onError(msg);
                    }
                }));
    }
}
