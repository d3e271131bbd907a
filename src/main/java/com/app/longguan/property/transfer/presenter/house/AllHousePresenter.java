/*
 * Fetches the list of houses waiting to be added and submits a chosen set of them, passing each
 * outcome to the view. Each method hands the model a callback: success goes to a view method for
 * that request, and any failure message goes to the shared onErrorView.
 */
package com.app.longguan.property.transfer.presenter.house;

import com.app.longguan.property.base.basemvp.BaseAbstactPresenter;
import com.app.longguan.property.base.net.BaseResponse;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.house.ReqHouseInviteEntity;
import com.app.longguan.property.entity.resp.house.RespWaitAddListEntity;
import com.app.longguan.property.transfer.contract.house.AllHouseContract;
import com.app.longguan.property.transfer.model.house.AllHouseModel;

public class AllHousePresenter extends BaseAbstactPresenter<AllHouseContract.AllHouseView,AllHouseModel> implements AllHouseContract.AllHousePresenter {

    @Override
    public void waitaddlist() {
        getModel().waitaddlist(new ResultCallBack<RespWaitAddListEntity>() {
            @Override
            public void onSuccess(RespWaitAddListEntity o) {
                getView().successWaitView(o);
            }

            @Override
            public void onError(String msg) {
                getView().onErrorView(msg);
            }
        });
    }

    @Override
    public void addHouses(String ids, String callId) {
        // Only the bind ids field is set on the request; ids is passed as one String and is not
        // split or checked here, so an empty or null value reaches the model as given.
        ReqHouseInviteEntity reqEntity = new ReqHouseInviteEntity();
        reqEntity.setBind_ids(ids);
        getModel().addHouses(reqEntity, new ResultCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse o) {
                // Only the tips text of the response reaches the view, not the full response.
                getView().successView(o.getTips());
            }

            @Override
            public void onError(String msg) {
                getView().onErrorView(msg);
            }
        });
    }
}
