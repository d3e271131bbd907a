/*
 * Drives the steps of creating an estate payment bill: loading the asset list, loading bill types
 * for an id and date, calculating the amount, and creating the order. Each step calls the matching
 * model request with a callback that forwards the parsed response to its own view method, and
 * every failure goes to onErrorView. The presenter keeps no state between calls, so any order
 * between the steps, and carrying one step's result into the next request, is left to the view.
 */
package com.app.longguan.property.transfer.presenter.house;

import com.app.longguan.property.base.basemvp.BaseAbstactPresenter;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.house.ReqEstateEntity;
import com.app.longguan.property.entity.resp.house.RespEstateCalculateAmountEntity;
import com.app.longguan.property.entity.resp.house.RespEstateCreateOrderEntity;
import com.app.longguan.property.entity.resp.house.RespEstatePaymentBillTypeEntity;
import com.app.longguan.property.entity.resp.house.RespEstatePaymentTypeEntity;
import com.app.longguan.property.transfer.contract.house.EstateBillCreateContract;
import com.app.longguan.property.transfer.model.house.EstateBillCreateModel;

public class EstateBillCreatePresenter extends BaseAbstactPresenter<EstateBillCreateContract.EstateBillCreateView,EstateBillCreateModel> implements EstateBillCreateContract.EstateBillCreatePresenter {

    @Override
    public void paymentassetlist(String id) {
        getModel().paymentassetlist(id, new ResultCallBack<RespEstatePaymentBillTypeEntity>() {
            @Override
            public void onSuccess(RespEstatePaymentBillTypeEntity o) {
                getView().successAssetList(o);
            }

            @Override
            public void onError(String msg) {
                getView().onErrorView(msg);
            }
        });
    }

    /**
     * Sends the same model request as paymentassetlist but reports success through
     * successAssetFirst, so the view can handle this result apart from the one paymentassetlist
     * delivers.
     */
    @Override
    public void paymentassetfirt(String id) {
        getModel().paymentassetlist(id, new ResultCallBack<RespEstatePaymentBillTypeEntity>() {
            @Override
            public void onSuccess(RespEstatePaymentBillTypeEntity respEp) {
                getView().successAssetFirst(respEp);
            }

            @Override
            public void onError(String msg) {
                getView().onErrorView(msg);
            }
        });
    }

    /**
     * id and date are both forwarded to the model as given; neither is checked here.
     */
    @Override
    public void paymentbilltype(String id, String date) {
        getModel().paymentbilltype(id, date, new ResultCallBack<RespEstatePaymentTypeEntity>() {
            @Override
            public void onSuccess(RespEstatePaymentTypeEntity o) {
                getView().successBillTYpe(o);
            }

            @Override
            public void onError(String msg) {
                getView().onErrorView(msg);
            }
        });
    }

    /**
     * The same ReqEstateEntity type serves both amount calculation and order creation, so a
     * request built for the calculation can also be passed to paymentcreate.
     */
    @Override
    public void paymentcalculateamount(ReqEstateEntity entity) {
        getModel().paymentcalculateamount(entity, new ResultCallBack<RespEstateCalculateAmountEntity>() {
            @Override
            public void onSuccess(RespEstateCalculateAmountEntity o) {
                getView().successAmount(o);
            }

            @Override
            public void onError(String msg) {
                getView().onErrorView(msg);
            }
        });
    }

    @Override
    public void paymentcreate(ReqEstateEntity entity) {
        getModel().paymentcreate(entity, new ResultCallBack<RespEstateCreateOrderEntity>() {
            @Override
            public void onSuccess(RespEstateCreateOrderEntity o) {
                getView().successCreate(o);
            }

            @Override
            public void onError(String msg) {
                getView().onErrorView(msg);
            }
        });
    }
}
