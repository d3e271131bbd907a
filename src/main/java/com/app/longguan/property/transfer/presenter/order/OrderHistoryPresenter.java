/*
 * Shows past orders through OrderHistoryModel: a paged, filtered order list and the detail of a
 * single order. Each method forwards its arguments unchanged with an anonymous callback; the list
 * result goes to successOList and the detail result to successDetail, and both report failure
 * through onErrorView.
 */
package com.app.longguan.property.transfer.presenter.order;

import com.app.longguan.property.base.basemvp.BaseAbstactPresenter;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.resp.order.RespOrderDetailEntity;
import com.app.longguan.property.entity.resp.order.RespOrderListEntity;
import com.app.longguan.property.transfer.contract.order.OrderHistoryContract;
import com.app.longguan.property.transfer.model.order.OrderHistoryModel;

/**
 * Declares no fields of its own; the model and view come from getModel and getView in the base
 * presenter.
 */
public class OrderHistoryPresenter extends BaseAbstactPresenter<OrderHistoryContract.OrderHistoryView, OrderHistoryModel> implements OrderHistoryContract.OrderHistoryPresenter {

    /**
     * Type and time narrow the list. Like page and pageSize, they are strings passed on
     * without checks.
     */
    @Override
    public void orderList(String page, String pageSize, String type, String time) {
        getModel().orderList(page, pageSize, type, time, new ResultCallBack<RespOrderListEntity>() {
            @Override
            public void onSuccess(RespOrderListEntity result) {
                getView().successOList(result);
            }

            @Override
            public void onError(String error) {
                getView().onErrorView(error);
            }
        });
    }

    @Override
    public void orderDetail(String orderId) {
        // The orderId is passed as given, with no check for null or empty.
        getModel().orderDetail(orderId, new ResultCallBack<RespOrderDetailEntity>() {
            @Override
            public void onSuccess(RespOrderDetailEntity result) {
                getView().successDetail(result);
            }

            @Override
            public void onError(String error) {
                getView().onErrorView(error);
            }
        });
    }
}
