/*
 * Sends water-fee requests to the network: looking up the payment rule and creating a payment
 * order, both built from the same ReqWaterRuleEntity type. Each request runs on RxJava's IO
 * scheduler, and its result is delivered on the Android main thread to the caller's
 * ResultCallBack. The caller gets either the typed entity or an error message string.
 */
package com.app.longguan.property.transfer.model.water;

import com.app.longguan.property.base.basemvp.BaseModel;
import com.app.longguan.property.base.net.BaseObserver;
import com.app.longguan.property.base.net.CallBackImp;
import com.app.longguan.property.base.net.ImpRetrofitClient;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.pay.ReqWaterRuleEntity;
import com.app.longguan.property.entity.resp.water.RespWaterOrderEntity;
import com.app.longguan.property.entity.resp.water.RespWaterOrderRuleEntity;
import com.app.longguan.property.transfer.contract.water.WaterOrderContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WaterOrderModel extends BaseModel implements WaterOrderContract.WaterOrderModel {

    /**
     * 水费缴费规则
     * @param entity
     * @param callBack
     */
    @Override
    public void waterOrderRule(ReqWaterRuleEntity entity, final ResultCallBack callBack) {
        // The request entity goes to the API as is. The model neither fills nor checks its fields,
        // so the caller must set them before calling.
        ImpRetrofitClient.newInstance().mApiManager.waterOrderRule(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) //调用
                .subscribe(new BaseObserver().setmCallBackImp(new CallBackImp<RespWaterOrderRuleEntity>() {

                    @Override
                    public void onSuccess(RespWaterOrderRuleEntity o) {
                        callBack.onSuccess(o);
                    }

                    @Override
                    public void onError(String o) {
                        callBack.onError(o);
                    }
                })); //发送;
    }

    /**
     * 创建水费缴费订单
     * @param entity
     * @param callBack
     */
    @Override
    public void waterCreateOrder(ReqWaterRuleEntity entity, final ResultCallBack callBack) {
        // Order creation reuses the rule request type, but the success value here is a
        // RespWaterOrderEntity rather than the rule entity. A caller must therefore expect a
        // different type from each of the two methods.
        ImpRetrofitClient.newInstance().mApiManager.waterCreateOrder(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) //调用
                .subscribe(new BaseObserver().setmCallBackImp(new CallBackImp<RespWaterOrderEntity>() {

                    @Override
                    public void onSuccess(RespWaterOrderEntity o) {
                        callBack.onSuccess(o);
                    }

                    @Override
                    public void onError(String o) {
                        callBack.onError(o);
                    }
                })); //发送;
    }
}
