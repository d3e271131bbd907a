/*
 * Order calls for VehicleOrderContract that create an order, read an order's status and pay a
 * monthly fee. Each method calls its own endpoint on the shared Retrofit API but uses the same
 * pipeline: the request runs on an RxJava io thread and results arrive on the Android main thread.
 * A BaseObserver's CallBackImp then relays the typed entity or the error message to the caller's
 * ResultCallBack. createOrder and vehiclemonthly both succeed with a RespWechatEntity, so callers
 * can handle those two results the same way. Nothing is stored on the instance between calls.
 */
package com.app.longguan.property.transfer.model.order;

import com.app.longguan.property.base.basemvp.BaseModel;
import com.app.longguan.property.base.net.BaseObserver;
import com.app.longguan.property.base.net.CallBackImp;
import com.app.longguan.property.base.net.ImpRetrofitClient;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.car.ReqVTManageEntity;
import com.app.longguan.property.entity.req.pay.ReqCreateOrderEntity;
import com.app.longguan.property.entity.resp.order.RespOrderFindEntity;
import com.app.longguan.property.entity.resp.pay.RespWechatEntity;
import com.app.longguan.property.transfer.contract.order.VehicleOrderContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class VehicleOrderModel extends BaseModel implements VehicleOrderContract.OrderModel{

    @Override
    public void createOrder(ReqCreateOrderEntity entity, final ResultCallBack callBack) {

        // Uses the same ReqCreateOrderEntity as OrderModel.createOrder, but posts it to the
        // vehiclecreateOrder endpoint instead.
        ImpRetrofitClient.newInstance().mApiManager.vehiclecreateOrder(entity)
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

    //获取订单状态
    @Override
    public void orderFind(String orderNo, final ResultCallBack callBack) {
        // The order number is passed to vehicleorderFind unchanged, and the status reply is
        // forwarded as a RespOrderFindEntity on the main thread.
        ImpRetrofitClient.newInstance().mApiManager.vehicleorderFind(orderNo)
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

    //缴纳月租费
    @Override
    public void vehiclemonthly(ReqVTManageEntity entity, final ResultCallBack callBack) {
        // Takes a ReqVTManageEntity rather than an order entity, yet it succeeds with the same
        // RespWechatEntity type as createOrder.
        ImpRetrofitClient.newInstance().mApiManager.vehiclemonthly(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(new CallBackImp<RespWechatEntity>() {
                    @Override
                    public void onSuccess(RespWechatEntity entity) {
                        callBack.onSuccess(entity);
                    }

                    @Override
                    public void onError(String msg) {
                        callBack.onError(msg);
                    }
                }));

    }
}
