/*
 * Submits house certification data and fetches a certification's detail, forwarding each parsed
 * response to its own view method and any error message to onErrorView. Certification sends a
 * whole ReqHouseInfoEntity built by the caller, while the detail lookup needs only an id string.
 */
package com.app.longguan.property.transfer.presenter.house;

import com.app.longguan.property.base.basemvp.BaseAbstactPresenter;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.house.ReqHouseInfoEntity;
import com.app.longguan.property.entity.resp.house.RespFaseVerifyEntity;
import com.app.longguan.property.entity.resp.house.RespHouseCertifiedDetailEntity;
import com.app.longguan.property.transfer.contract.house.MyHouseVTContract;
import com.app.longguan.property.transfer.model.house.MyHouseVTModel;

public class MyHouseVTPresenter extends BaseAbstactPresenter<MyHouseVTContract.MyHouseVTView,MyHouseVTModel>implements MyHouseVTContract.MyHouseVTPresenter {


    /**
     * The success type here is RespFaseVerifyEntity, not a plain BaseResponse, so the view
     * receives the full parsed result in successVT.
     */
    @Override
    public void housecertified(ReqHouseInfoEntity entity) {
        getModel().housecertified(entity, new ResultCallBack<RespFaseVerifyEntity>() {
            @Override
            public void onSuccess(RespFaseVerifyEntity o) {
                getView().successVT(o);
            }

            @Override
            public void onError(String msg) {
                getView().onErrorView(msg);
            }
        });
    }

    @Override
    public void housecertifieddetail(String id) {
        getModel().housecertifieddetail(id, new ResultCallBack<RespHouseCertifiedDetailEntity>() {
            @Override
            public void onSuccess(RespHouseCertifiedDetailEntity o) {
                getView().successCerDetail(o);
            }

            @Override
            public void onError(String msg) {
                getView().onErrorView(msg);
            }
        });
    }

}
