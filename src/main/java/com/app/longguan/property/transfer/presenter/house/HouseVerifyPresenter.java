/*
 * Loads the owner list for a binding and submits a quick verification, forwarding results to the
 * view. Unlike the other BaseResponse handlers among these presenters, a successful verification
 * hands the whole BaseResponse to successVerify rather than only its tips, so the view can read
 * any other field it carries.
 */
package com.app.longguan.property.transfer.presenter.house;

import com.app.longguan.property.base.basemvp.BaseAbstactPresenter;
import com.app.longguan.property.base.net.BaseResponse;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.house.ReqFamilyMemberEntity;
import com.app.longguan.property.entity.resp.house.RespHouseOwnerListEntity;
import com.app.longguan.property.transfer.contract.house.HouseVerifyContract;
import com.app.longguan.property.transfer.model.house.HouseVerifyModel;

public class HouseVerifyPresenter extends BaseAbstactPresenter<HouseVerifyContract.HouseVerifyView,HouseVerifyModel>implements HouseVerifyContract.HouseVerifyPresenter {


    /**
     * bindId is passed through without checks; a null or empty value is left to the model.
     */
    @Override
    public void ownerlist(String bindId) {
        getModel().ownerlist(bindId, new ResultCallBack<RespHouseOwnerListEntity>() {
            @Override
            public void onSuccess(RespHouseOwnerListEntity o) {
                getView().successList(o);
            }

            @Override
            public void onError(String msg) {
                getView().onErrorView(msg);
            }
        });
    }

    @Override
    public void fastverify(ReqFamilyMemberEntity entity) {
        getModel().fastverify(entity, new ResultCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse o) {
                getView().successVerify(o);
            }

            @Override
            public void onError(String msg) {
                getView().onErrorView(msg);
            }
        });
    }
}
