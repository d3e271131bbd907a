/*
 * Handles the monthly-rental vehicle screens: listing rented vehicles and garages, submitting and
 * listing certification requests, showing one request's details, and removing a vehicle. Each
 * method calls the matching CarManageVtModel method with its arguments unchanged. It sends the
 * result to a dedicated view method, so the view can tell which request answered. Failures from
 * all six calls share onErrorView. The presenter declares no fields, so the calls may be made in
 * any order.
 */
package com.app.longguan.property.transfer.presenter.car;

import com.app.longguan.property.base.basemvp.BaseAbstactPresenter;
import com.app.longguan.property.base.net.BaseResponse;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.car.ReqVTManageEntity;
import com.app.longguan.property.entity.resp.car.RespCarCertifiedDetailEntity;
import com.app.longguan.property.entity.resp.car.RespCarCertifiedListEntity;
import com.app.longguan.property.entity.resp.car.RespCarGarageEntity;
import com.app.longguan.property.entity.resp.car.RespVTCarListEntity;
import com.app.longguan.property.transfer.contract.car.CarManageVtContract;
import com.app.longguan.property.transfer.model.car.CarManageVtModel;

public class CarManageVtPresenter extends BaseAbstactPresenter<CarManageVtContract.CarManageVtView, CarManageVtModel> implements CarManageVtContract.CarManageVtPresenter {

    /**
     * 月租车列表
     */
    @Override
    public void vTvehicleList() {
        getModel().vTvehicleList(new ResultCallBack<RespVTCarListEntity>() {
            @Override
            public void onSuccess(RespVTCarListEntity o) {
                getView().successVTList(o);
            }

            @Override
            public void onError(String o) {
                getView().onErrorView(o);
            }
        });
    }

    /**
     * 停车场列表
     * @param type
     */
    @Override
    public void vehiclegarageList(String type) {
        getModel().vehiclegarageList(type, new ResultCallBack<RespCarGarageEntity>() {
            @Override
            public void onSuccess(RespCarGarageEntity o) {
                getView().successgarageList(o);
            }

            @Override
            public void onError(String o) {
                getView().onErrorView(o);
            }
        });
    }

    /**
     * 月租车认证申请
     * @param request
     */
    @Override
    public void vehiclecertified(ReqVTManageEntity request) {
        // The request entity is handed over exactly as the caller built it; the presenter neither
        // fills nor checks it.
        getModel().vehiclecertified(request, new ResultCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse o) {
                // Only the tips text of the response reaches the view. Any other data in the
                // BaseResponse is dropped here.
                getView().successcertified(o.getTips());
            }

            @Override
            public void onError(String o) {
                getView().onErrorView(o);
            }
        });
    }
    /**
     * 月租车认证列表
     * @param page
     * @param pageSize
     */
    @Override
    public void vehiclecertifiedlist(String page, String pageSize) {
        // page and pageSize stay strings all the way to the model. For example, page "1" with
        // pageSize "10" is passed exactly so, with no parsing or bounds check here.
        getModel().vehiclecertifiedlist(page, pageSize, new ResultCallBack<RespCarCertifiedListEntity>() {
            @Override
            public void onSuccess(RespCarCertifiedListEntity o) {
                getView().successcertifiedList(o);
            }

            @Override
            public void onError(String o) {
                getView().onErrorView(o);
            }
        });
    }

    /**
     * 月租车认证详细信息
     * @param certifiedId
     */
    @Override
    public void vehiclecertifieddetail(String certifiedId) {
        getModel().vehiclecertifieddetail(certifiedId, new ResultCallBack<RespCarCertifiedDetailEntity>() {
            @Override
            public void onSuccess(RespCarCertifiedDetailEntity o) {
                getView().successcertifieddetail(o);
            }

            @Override
            public void onError(String o) {
                getView().onErrorView(o);
            }
        });
    }

    /**
     * 月租车解除
     * @param vehicleId
     */
    @Override
    public void vehicledelete(String vehicleId) {
        getModel().vehicledelete(vehicleId, new ResultCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse o) {
                // As with certification, deletion reports only the tips text, but through
                // successVTdelete rather than the certification callback.
                getView().successVTdelete(o.getTips());
            }

            @Override
            public void onError(String o) {
                getView().onErrorView(o);
            }
        });
    }
}
