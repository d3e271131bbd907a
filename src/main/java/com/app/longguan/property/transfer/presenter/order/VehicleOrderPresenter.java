/*
 * Pays for vehicle services through VehicleOrderModel. createOrder builds a ReqCreateOrderEntity
 * from a vehicle, a payment method and a month count, vehiclemonthly sends an entity the caller
 * has built, and orderFind looks an order up by number. Both payment calls answer with a
 * RespWechatEntity but reach different view methods, successCWOrder and successOpen, so the view
 * can tell them apart; every failure goes to onErrorView.
 */
package com.app.longguan.property.transfer.presenter.order;

import com.app.longguan.property.base.basemvp.BaseAbstactPresenter;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.car.ReqVTManageEntity;
import com.app.longguan.property.entity.req.pay.ReqCreateOrderEntity;
import com.app.longguan.property.entity.resp.order.RespOrderFindEntity;
import com.app.longguan.property.entity.resp.pay.RespWechatEntity;
import com.app.longguan.property.transfer.contract.order.VehicleOrderContract;
import com.app.longguan.property.transfer.model.order.VehicleOrderModel;

/**
 * 说明:车辆订单P层类
 */

public class VehicleOrderPresenter extends BaseAbstactPresenter<VehicleOrderContract.OrderView, VehicleOrderModel> implements VehicleOrderContract.OrderPresenter {

    @Override
    public void createOrder(String vehicle_id, String payment_method, String months) {
        ReqCreateOrderEntity entity = new ReqCreateOrderEntity();
        // Months stays a string and is not checked here, so zero, negative or non-numeric values
        // reach the model unchanged; order_no is left unset, unlike in OrderPresenter.
        entity.setVehicle_id(vehicle_id).setPayment_method(payment_method).setMonths(months);
        getModel().createOrder(entity, new ResultCallBack<RespWechatEntity>() {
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


    @Override
    public void vehiclemonthly(ReqVTManageEntity entity) {
        // The caller's ReqVTManageEntity is forwarded as given, with no null check or field check
        // here.
        getModel().vehiclemonthly(entity, new ResultCallBack<RespWechatEntity>() {
            @Override
            public void onSuccess(RespWechatEntity result) {
                getView().successOpen(result);
            }

            @Override
            public void onError(String error) {
                getView().onErrorView(error);
            }
        });
    }
}
