/*
 * Fetches bills for the view in three forms: a list filtered by type, the detail of an order, and
 * the detail of a bill. Each method asks BillModel and routes its entity to a matching view
 * method. Every failure goes to the shared onErrorView.
 */
package com.app.longguan.property.transfer.presenter.bill;

import com.app.longguan.property.base.basemvp.BaseAbstactPresenter;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.resp.bill.RespBillDetailEntity;
import com.app.longguan.property.entity.resp.bill.RespBillListEntity;
import com.app.longguan.property.entity.resp.bill.RespBillOrderDetailEntity;
import com.app.longguan.property.transfer.contract.bill.BillContract;
import com.app.longguan.property.transfer.model.bill.BillModel;

public class BillPresenter extends BaseAbstactPresenter<BillContract.BillView, BillModel> implements BillContract.BillPresenter {

    @Override
    public void billList(String type) {
        // The type string is passed through as given.
        getModel().billList(type, new ResultCallBack<RespBillListEntity>() {
            @Override
            public void onSuccess(RespBillListEntity o) {
                getView().successList(o);
            }

            @Override
            public void onError(String o) {
                getView().onErrorView(o);
            }
        });
    }
    @Override
    public void billOrderDetail(String orderId) {
        // Order detail and bill detail are separate requests keyed by different ids. They land in
        // different view methods, successODetail and successDetail, so the view can tell the two
        // results apart.
        getModel().billOrderDetail(orderId, new ResultCallBack<RespBillOrderDetailEntity>() {
            @Override
            public void onSuccess(RespBillOrderDetailEntity o) {
                getView().successODetail(o);
            }

            @Override
            public void onError(String o) {
                getView().onErrorView(o);
            }
        });
    }
    @Override
    public void billDetail(String billId) {
        getModel().billDetail(billId, new ResultCallBack<RespBillDetailEntity>() {
            @Override
            public void onSuccess(RespBillDetailEntity o) {
                getView().successDetail(o);
            }

            @Override
            public void onError(String o) {
                getView().onErrorView(o);
            }
        });
    }
}
