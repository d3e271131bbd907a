/*
 * Sends a house holder invitation and confirms one, reporting the tips text of each successful
 * response to its own view method and any error message to onErrorView.
 */
package com.app.longguan.property.transfer.presenter.house;

import com.app.longguan.property.base.basemvp.BaseAbstactPresenter;
import com.app.longguan.property.base.net.BaseResponse;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.house.ReqHouseInviteEntity;
import com.app.longguan.property.transfer.contract.house.InviteContract;
import com.app.longguan.property.transfer.model.house.InviteModel;

public class InvitePresenter extends BaseAbstactPresenter<InviteContract.InviteView,InviteModel>implements InviteContract.InvitePresenter {
    /**
     * Confirmation needs only an id string, so no request object is built.
     */
    @Override
    public void holderConfirminvite(String id) {
        getModel().holderConfirminvite(id, new ResultCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse o) {
                getView().successConfirm(o.getTips());
            }

            @Override
            public void onError(String msg) {
                getView().onErrorView(msg);
            }
        });
    }

    @Override
    public void holderInvite(String bindId, String phone, String type) {
        // The chained setters fill bind id, phone and type on a fresh request before it goes to
        // the model; none of the three is validated here.
        ReqHouseInviteEntity entity = new ReqHouseInviteEntity();
        entity.setBind_id(bindId)
                .setPhone(phone)
                .setType(type);
        getModel().holderInvite(entity, new ResultCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse o) {
                getView().successInvite(o.getTips());
            }

            @Override
            public void onError(String msg) {
                getView().onErrorView(msg);
            }
        });
    }
}
