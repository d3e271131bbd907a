/*
 * Binds, unbinds and lists vehicles by number plate for the car management view. Binding builds a
 * ReqCarManageEntity from the plate and community id. Unbinding and listing pass the plate string
 * straight to CarManangeModel. Results go to one view method per action, and errors go to
 * onErrorView.
 */
package com.app.longguan.property.transfer.presenter.car;

import com.app.longguan.property.base.basemvp.BaseAbstactPresenter;
import com.app.longguan.property.base.net.BaseResponse;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.car.ReqCarManageEntity;
import com.app.longguan.property.entity.resp.car.RespCarListEntity;
import com.app.longguan.property.transfer.contract.car.CarManangeContract;
import com.app.longguan.property.transfer.model.car.CarManangeModel;

public class CarManangePresenter extends BaseAbstactPresenter<CarManangeContract.CarManangeView, CarManangeModel> implements CarManangeContract.CarManangePresenter {

    /**
     * 车辆绑定
     * @param carNo
     * @param communityId
     */
    @Override
    public void vehicleBind(String carNo, String communityId) {
        // A fresh request is made per bind. The argument order is swapped on the way in: carNo
        // becomes number_plate and communityId becomes community_id, so callers must pass the
        // plate first.
        ReqCarManageEntity request=new ReqCarManageEntity();
        request.setCommunity_id(communityId).setNumber_plate(carNo);
        getModel().vehicleBind(request, new ResultCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse o) {
                // Both bind and unbind reduce the response to its tips text before it reaches the
                // view.
                getView().successBind(o.getTips());
            }

            @Override
            public void onError(String o) {
                getView().onErrorView(o);
            }
        });
    }

    /**
     * 车辆解绑
     * @param numberPlate
     */
    @Override
    public void vehicleUnBind(String numberPlate) {
        // Unbind needs only the number plate, not the community.
        getModel().vehicleUnBind(numberPlate, new ResultCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse o) {
                getView().successUnBind(o.getTips());
            }

            @Override
            public void onError(String o) {
                getView().onErrorView(o);
            }
        });
    }

    /**
     * 车辆列表
     * @param numberPlate
     */
    @Override
    public void vehicleList(String numberPlate) {
        // The list is queried by the plate string exactly as passed, with no check here.
        getModel().vehicleList(numberPlate, new ResultCallBack<RespCarListEntity>() {
            @Override
            public void onSuccess(RespCarListEntity o) {
                getView().successCarList(o);
            }

            @Override
            public void onError(String o) {
                getView().onErrorView(o);
            }
        });
    }
}
