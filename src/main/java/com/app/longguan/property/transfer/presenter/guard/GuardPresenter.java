/*
 * Drives the main access-control screen. It fetches the house list, which takes no arguments, and
 * the detail of one entry by id. Each typed result goes to the view and any failure text to
 * onErrorView.
 */
package com.app.longguan.property.transfer.presenter.guard;

import com.app.longguan.property.base.basemvp.BaseAbstactPresenter;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.resp.guard.RespAccessControlDetailEntity;
import com.app.longguan.property.entity.resp.guard.RespAccessControlListEntity;
import com.app.longguan.property.transfer.contract.guard.GuardContract;
import com.app.longguan.property.transfer.model.guard.GuardModel;

public class GuardPresenter
        extends BaseAbstactPresenter<GuardContract.GuardView,GuardModel>
        implements GuardContract.GuardPresenter {
    @Override
    public void accesscontrolHouses() {
        // No request parameters are sent, and the list entity goes to successHouse whole.
        getModel().accesscontrolHouses(new ResultCallBack<RespAccessControlListEntity>() {
            @Override
            public void onSuccess(RespAccessControlListEntity data) {
                getView().successHouse(data);
            }

            @Override
            public void onError(String data) {
                getView().onErrorView(data);
            }
        });
    }

    @Override
    public void accesscontrolAcdetail(String id) {
        // The id is passed as given, and the detail entity goes to successDetails.
        getModel().accesscontrolAcdetail(id, new ResultCallBack<RespAccessControlDetailEntity>() {
            @Override
            public void onSuccess(RespAccessControlDetailEntity data) {
                getView().successDetails(data);
            }

            @Override
            public void onError(String data) {
                getView().onErrorView(data);
            }
        });
    }
}
