/*
 * Declares model, view and presenter roles for six vehicle operations: fetching a list, submitting
 * a certification, reading one certification, paging certifications, deleting a vehicle, and
 * listing garages by type. Model methods take the presenter's arguments plus a ResultCallBack.
 * Four callbacks carry response entities, and two, for certification and deletion, carry only a
 * String.
 */
package com.app.longguan.property.transfer.contract.car;

import com.app.longguan.property.base.basemvp.BasePresenter;
import com.app.longguan.property.base.basemvp.BaseView;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.car.ReqVTManageEntity;
import com.app.longguan.property.entity.resp.car.RespCarCertifiedDetailEntity;
import com.app.longguan.property.entity.resp.car.RespCarCertifiedListEntity;
import com.app.longguan.property.entity.resp.car.RespCarGarageEntity;
import com.app.longguan.property.entity.resp.car.RespVTCarListEntity;

public interface CarManageVtContract {

    interface CarManageVtModel{

        void vTvehicleList(ResultCallBack<RespVTCarListEntity> listener);

        void vehiclecertified(ReqVTManageEntity reqVTManageEntity, ResultCallBack<String> listener);

        void vehiclecertifieddetail(String carId, ResultCallBack<RespCarCertifiedDetailEntity> listener);

        /**
         * Page and page size are passed as strings, so any numeric check or conversion is left to
         * implementations.
         */
        void vehiclecertifiedlist(String page, String pageSize, ResultCallBack<RespCarCertifiedListEntity> listener);

        void vehicledelete(String carId, ResultCallBack<String> listener);

        void vehiclegarageList(String type, ResultCallBack<RespCarGarageEntity> listener);
    }

    interface CarManageVtView extends BaseView{

        void successVTList(RespVTCarListEntity respCarListEntity);

        /**
         * successVTdelete takes the String delivered to vehicledelete's callback, and
         * successcertified takes the one delivered to vehiclecertified's.
         */
        void successVTdelete(String respCarListEntity);

        void successcertified(String respCarListEntity);

        void successcertifieddetail(RespCarCertifiedDetailEntity respCarListEntity);

        void successcertifiedList(RespCarCertifiedListEntity respCarListEntity);

        void successgarageList(RespCarGarageEntity respCarListEntity);
    }


    interface CarManageVtPresenter extends BasePresenter {

        void vTvehicleList();

        void vehiclecertified(ReqVTManageEntity reqVTManageEntity);

        void vehiclecertifieddetail(String carId);

        void vehiclecertifiedlist(String page, String pageSize);

        void vehicledelete(String carId);

        void vehiclegarageList(String type);
    }

}
