/*
 * Handles paying a bill order through OrderModel: createOrder builds a ReqCreateOrderEntity from
 * the order number and payment method and gets back a RespWechatEntity, and orderFind looks up an
 * order by number. Results go to successCWOrder and successF on the view, and every error string
 * goes to onErrorView.
 */
package com.app.longguan.property.transfer.presenter.order;

import com.app.longguan.baselibrary.utils.GsonUtils;
import com.app.longguan.baselibrary.utils.LogUtils;
import com.app.longguan.property.base.basemvp.BaseAbstactPresenter;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.pay.ReqCreateOrderEntity;
import com.app.longguan.property.entity.resp.order.RespOrderFindEntity;
import com.app.longguan.property.entity.resp.pay.RespWechatEntity;
import com.app.longguan.property.transfer.contract.order.OrderContract;
import com.app.longguan.property.transfer.model.order.OrderModel;

/**
 * 说明:账单订单P层类
 */

public class OrderPresenter extends BaseAbstactPresenter<OrderContract.OrderView, OrderModel> implements OrderContract.OrderPresenter {

    @Override
    public void createOrder(String orderNo, String paytype) {
        ReqCreateOrderEntity entity = new ReqCreateOrderEntity();
        // Only order_no and payment_method are set; the vehicle fields of this shared entity,
        // which VehicleOrderPresenter uses, stay unset.
        entity.setOrder_no(orderNo).setPayment_method(paytype);
        LogUtils.error("===========" + GsonUtils.GsonString(entity));
        getModel().createOrder(entity,new ResultCallBack<RespWechatEntity>() {
            @Override
            public void onSuccess(RespWechatEntity result) {
                getView().successCWOrder(result);
            }

            @Override
            public void onError(String error) {
                getView().onErrorView(error);
            }
        });
    }

    @Override
    public void orderFind(String orderNo) {
        // orderFind takes the bare order number rather than an entity and passes it on unchecked.
        getModel().orderFind(orderNo, new ResultCallBack<RespOrderFindEntity>() {
            @Override
            public void onSuccess(RespOrderFindEntity result) {
                getView().successF(result);
            }

            @Override
            public void onError(String error) {
                getView().onErrorView(error);
            }
        });
    }
}
