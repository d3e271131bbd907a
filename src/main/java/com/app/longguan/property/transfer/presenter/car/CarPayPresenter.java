/*
 * Loads a vehicle's renewal info and its payment history for the car payment view. Each model
 * result goes to the view, or its error message goes to onErrorView.
 */
package com.app.longguan.property.transfer.presenter.car;

import com.app.longguan.property.base.basemvp.BaseAbstactPresenter;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.resp.car.RespCarRenewInfoEntity;
import com.app.longguan.property.entity.resp.car.RespPaymentListEntity;
import com.app.longguan.property.transfer.contract.car.CarPayContract;
import com.app.longguan.property.transfer.model.car.CarPayModel;

public class CarPayPresenter extends BaseAbstactPresenter<CarPayContract.CarPayView, CarPayModel> implements CarPayContract.CarPayPresenter {

    @Override
    public void vehicleRenewinfo(String carId) {
        // Renewal info is keyed only by carId and arrives in successInfo, separate from the
        // payment list's successList.
        getModel().vehicleRenewinfo(carId, new ResultCallBack<RespCarRenewInfoEntity>() {
            @Override
            public void onSuccess(RespCarRenewInfoEntity carRenewInfoEntity) {
                getView().successInfo(carRenewInfoEntity);
            }

            @Override
            public void onError(String msg) {
                getView().onErrorView(msg);
            }
        });
    }

    /**
     * carId, page and pageSize are all Strings and go to the model in this same order. The
     * presenter adds no default page or pageSize.
     */
    @Override
    public void vehiclePaymentlist(String carId, String page,String pageSize) {
        getModel().vehiclePaymentlist(carId, page,pageSize, new ResultCallBack<RespPaymentListEntity>() {
            @Override
            public void onSuccess(RespPaymentListEntity o) {
                // Each page result goes to successList as a whole. The presenter does not merge it
                // with earlier pages, so earlier pages are not kept here.
                getView().successList(o);
            }

            @Override
            public void onError(String o) {
                getView().onErrorView(o);
            }
        });
    }
}
