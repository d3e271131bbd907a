/*
 * Loads the house list, loads the holders for an id, and removes a holder. The two list calls give
 * the full response entity to separate view methods, while a delete reports only the tips text
 * through successDelete; failures of all three go to onErrorView. The presenter holds no state, so
 * reloading the holder list after a delete is up to the view.
 */
package com.app.longguan.property.transfer.presenter.house;

import com.app.longguan.property.base.basemvp.BaseAbstactPresenter;
import com.app.longguan.property.base.net.BaseResponse;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.resp.house.RespHouseHolderEntity;
import com.app.longguan.property.entity.resp.house.RespMyHouseListEntity;
import com.app.longguan.property.transfer.contract.house.MyHouseContract;
import com.app.longguan.property.transfer.model.house.MyHouseModel;

public class MyHousePresenter extends BaseAbstactPresenter<MyHouseContract.MyHouseView,MyHouseModel>implements MyHouseContract.MyHousePresenter {

    @Override
    public void myHousesList() {
        getModel().myHousesList(new ResultCallBack<RespMyHouseListEntity>() {
            @Override
            public void onSuccess(RespMyHouseListEntity o) {
                getView().successEstateView(o);
            }

            @Override
            public void onError(String msg) {
                getView().onErrorView(msg);
            }
        });
    }

    /**
     * houseHolderList and deleteHouseHolder each take a single id string and forward it to the
     * model without checks.
     */
    @Override
    public void houseHolderList(String id) {
        getModel().houseHolderList(id, new ResultCallBack<RespHouseHolderEntity>() {
            @Override
            public void onSuccess(RespHouseHolderEntity o) {
                getView().successHolderView(o);
            }

            @Override
            public void onError(String msg) {
                getView().onErrorView(msg);
            }
        });
    }

    @Override
    public void deleteHouseHolder(String id) {
        getModel().deleteHouseHolder(id, new ResultCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse o) {
                getView().successDelete(o.getTips());
            }

            @Override
            public void onError(String msg) {
                getView().onErrorView(msg);
            }
        });
    }
}
