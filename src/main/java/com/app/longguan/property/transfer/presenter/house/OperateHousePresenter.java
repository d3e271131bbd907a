/*
 * Adds houses, deletes a house by id and marks a house as default, each through a model call with
 * a callback. All three report success the same way, by passing the response's tips text to
 * successView, so the view receives only a message and not which operation succeeded; errors go to
 * onErrorView.
 */
package com.app.longguan.property.transfer.presenter.house;

import com.app.longguan.property.base.basemvp.BaseAbstactPresenter;
import com.app.longguan.property.base.net.BaseResponse;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.transfer.contract.house.OperateHouseContract;
import com.app.longguan.property.transfer.model.house.OperateHouseModel;

public class OperateHousePresenter extends BaseAbstactPresenter<OperateHouseContract.OperateHouseView, OperateHouseModel> implements OperateHouseContract.OperateHousePresenter {
    /**
     * Takes no arguments, so what gets added is decided inside OperateHouseModel, unlike
     * AllHousePresenter.addHouses, which builds a request from ids.
     */
    @Override
    public void addHouses() {
        getModel().addHouses(new ResultCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse o) {
                getView().successView(o.getTips());
            }

            @Override
            public void onError(String msg) {
                getView().onErrorView(msg);
            }
        });
    }

    @Override
    public void deleteMyHouses(String id) {
        getModel().deleteMyHouses(id, new ResultCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse o) {
                getView().successView(o.getTips());
            }

            @Override
            public void onError(String msg) {
                getView().onErrorView(msg);
            }
        });
    }

    @Override
    public void setIsDefault(String id) {
        getModel().setIsDefault(id, new ResultCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse o) {
                getView().successView(o.getTips());
            }

            @Override
            public void onError(String msg) {
                getView().onErrorView(msg);
            }
        });
    }
}
