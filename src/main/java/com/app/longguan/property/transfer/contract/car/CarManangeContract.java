/*
 * Declares roles for binding, listing and unbinding vehicles by number plate. The bind and unbind
 * callbacks return a String, while the list returns RespCarListEntity.
 */
package com.app.longguan.property.transfer.contract.car;

import com.app.longguan.property.base.basemvp.BasePresenter;
import com.app.longguan.property.base.basemvp.BaseView;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.car.ReqCarManageEntity;
import com.app.longguan.property.entity.resp.car.RespCarListEntity;

public interface CarManangeContract {

    interface CarManangeModel{

        void vehicleBind(ReqCarManageEntity reqCarManageEntity, ResultCallBack<String> listener);

        void vehicleList(String numberPlate, ResultCallBack<RespCarListEntity> listener);

        void vehicleUnBind(String numberPlate, ResultCallBack<String> listener);
    }

    interface CarManangeView extends BaseView{

        void successBind(String s);

        void successCarList(RespCarListEntity respAuthEntity);

        void successUnBind(String s);

    }


    interface CarManangePresenter extends BasePresenter {

        /**
         * Unlike the model's vehicleBind, which takes a ReqCarManageEntity, this takes a plate
         * number and a community id as separate strings.
         */
        void vehicleBind(String plateNo, String communityId);

        void vehicleList(String numberPlate);

        void vehicleUnBind(String numberPlate);
    }

}
