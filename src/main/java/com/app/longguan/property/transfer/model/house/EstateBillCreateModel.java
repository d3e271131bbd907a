/*
 * Wraps the payment requests: the payment asset list, the bill type list for a pair of ids, the
 * amount calculation and order creation. Each method builds its request from the shared API
 * client, subscribes on the IO scheduler, observes on the Android main thread and passes the typed
 * response or the error message to the given ResultCallBack unchanged. paymentcalculateamount and
 * paymentcreate take the same ReqEstateEntity type, one returning a calculated amount and the
 * other a created order. The class holds no fields, so results are never cached between calls.
 */
package com.app.longguan.property.transfer.model.house;

import com.app.longguan.property.base.basemvp.BaseModel;
import com.app.longguan.property.base.net.BaseObserver;
import com.app.longguan.property.base.net.CallBackImp;
import com.app.longguan.property.base.net.ImpRetrofitClient;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.house.ReqEstateEntity;
import com.app.longguan.property.entity.resp.house.RespEstateCalculateAmountEntity;
import com.app.longguan.property.entity.resp.house.RespEstateCreateOrderEntity;
import com.app.longguan.property.entity.resp.house.RespEstatePaymentBillTypeEntity;
import com.app.longguan.property.entity.resp.house.RespEstatePaymentTypeEntity;
import com.app.longguan.property.transfer.contract.house.EstateBillCreateContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 缴费数据层
 */
public class EstateBillCreateModel extends BaseModel implements EstateBillCreateContract.EstateBillCreateModel {

    /**
     * 缴费资产列表
     * @param id
     * @param callBack
     */
    @Override
    public void paymentassetlist(String id, final ResultCallBack callBack) {
        // The response arrives typed as RespEstatePaymentBillTypeEntity, the generic given to the
        // CallBackImp below, and is handed to callBack whole.
        ImpRetrofitClient.newInstance().mApiManager.paymentassetlist(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver()
                        .setmCallBackImp(new CallBackImp<RespEstatePaymentBillTypeEntity>() {
                            @Override
                            public void onSuccess(RespEstatePaymentBillTypeEntity response) {
                                callBack.onSuccess(response);
                            }

                            @Override
                            public void onError(String msg) {
                                // On failure callBack receives only the message string, since
                                // CallBackImp's onError is given nothing else.
                                callBack.onError(msg);
                            }
                        }));    }
    
    /**
     * 缴费资产列表，与 paymentassetlist 调用同一接口
     * @param id
     * @param callBack
     */
    @Override
    public void paymentassetfirst(String id, final ResultCallBack callBack) {
        // Sends the very same request as paymentassetlist, with the same id and the same response
        // type, so the two differ only in which contract method the caller invokes; a change to
        // one body is not carried over to the other.
        ImpRetrofitClient.newInstance().mApiManager.paymentassetlist(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver()
                        .setmCallBackImp(new CallBackImp<RespEstatePaymentBillTypeEntity>() {
                            @Override
                            public void onSuccess(RespEstatePaymentBillTypeEntity response) {
                                callBack.onSuccess(response);
                            }

                            @Override
                            public void onError(String msg) {
                                callBack.onError(msg);
                            }
                        }));    }
    
    /**
     * 账单类型列表
     * @param id
     * @param otherId
     * @param callBack
     */
    @Override
    public void paymentbilltype(String id, String otherId, final ResultCallBack callBack) {
        // Both ids go to the request in the order given, id first and otherId second, with no
        // check on either here.
        ImpRetrofitClient.newInstance().mApiManager.paymentbilltype(id, otherId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver()
                        .setmCallBackImp(new CallBackImp<RespEstatePaymentTypeEntity>() {
                            @Override
                            public void onSuccess(RespEstatePaymentTypeEntity response) {
                                callBack.onSuccess(response);
                            }

                            @Override
                            public void onError(String msg) {
                                callBack.onError(msg);
                            }
                        }));
    }
    
    /**
     * 缴费计算金额
     * @param entity
     * @param callBack
     */
    @Override
    public void paymentcalculateamount(ReqEstateEntity entity, final ResultCallBack callBack) {
        // Sends the ReqEstateEntity as built by the caller and returns the computed amount as a
        // RespEstateCalculateAmountEntity; nothing in the entity is changed or validated here.
        ImpRetrofitClient.newInstance().mApiManager.paymentcalculateamount(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver()
                        .setmCallBackImp(new CallBackImp<RespEstateCalculateAmountEntity>() {
                            @Override
                            public void onSuccess(RespEstateCalculateAmountEntity result) {
                                callBack.onSuccess(result);
                            }

                            @Override
                            public void onError(String msg) {
                                callBack.onError(msg);
                            }
                        }));
    }

    /**
     * 创建订单
     * @param entity
     * @param callBack
     */
    @Override
    public void paymentcreate(ReqEstateEntity entity, final ResultCallBack callBack) {
        // Uses the same ReqEstateEntity type as paymentcalculateamount but returns a
        // RespEstateCreateOrderEntity; the order result reaches callBack on the main thread like
        // the other calls.
        ImpRetrofitClient.newInstance().mApiManager.paymentcreate(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver()
                        .setmCallBackImp(new CallBackImp<RespEstateCreateOrderEntity>() {
                            @Override
                            public void onSuccess(RespEstateCreateOrderEntity result) {
                                callBack.onSuccess(result);
                            }

                            @Override
                            public void onError(String msg) {
                                callBack.onError(msg);
                            }
                        }));
    }
}
