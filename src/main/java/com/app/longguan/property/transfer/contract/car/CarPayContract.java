/*
 * Declares roles for a vehicle's payment history and renewal info, both looked up by vehicle id.
 * The view receives RespPaymentListEntity through successList and RespCarRenewInfoEntity through
 * successInfo.
 */
package com.app.longguan.property.transfer.contract.car;

import com.app.longguan.property.base.basemvp.BasePresenter;
import com.app.longguan.property.base.basemvp.BaseView;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.resp.car.RespCarRenewInfoEntity;
import com.app.longguan.property.entity.resp.car.RespPaymentListEntity;

public interface CarPayContract {

    interface CarPayModel{

        /**
         * The list is paged, so page number and size travel as strings alongside the vehicle id,
         * while renewal info needs only the id.
         */
        void vehiclePaymentlist(String vehicleId, String pageNo, String pageSize, ResultCallBack<RespPaymentListEntity> listener);

        void vehicleRenewinfo(String vehicleId, ResultCallBack<RespCarRenewInfoEntity> listener);
    }

    interface CarPayView extends BaseView{

        void successInfo(RespCarRenewInfoEntity respCarListEntity);

        void successList(RespPaymentListEntity respCarListEntity);

    }


    interface CarPayPresenter extends BasePresenter {

        void vehiclePaymentlist(String vehicleId, String pageNo, String pageSize);

        void vehicleRenewinfo(String vehicleId);

    }

}
