/*
 * Submits house certification with a ReqHouseInfoEntity and reads certification details by request
 * id, through a view, presenter and model. Each presenter method has a same-named model method
 * that adds a ResultCallBack.
 */
package com.app.longguan.property.transfer.contract.house;

import com.app.longguan.property.base.basemvp.BasePresenter;
import com.app.longguan.property.base.basemvp.BaseView;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.house.ReqHouseInfoEntity;
import com.app.longguan.property.entity.resp.house.RespFaseVerifyEntity;
import com.app.longguan.property.entity.resp.house.RespHouseCertifiedDetailEntity;

public interface MyHouseVTContract {

    /**
     * Each presenter call has its own callback: successVT receives a RespFaseVerifyEntity and
     * successCerDetail a RespHouseCertifiedDetailEntity.
     */
    interface MyHouseVTView extends BaseView {
        /** 认证流转 */
        void successVT(RespFaseVerifyEntity entity);

        /** 房产认证详情列表 */
        void successCerDetail(RespHouseCertifiedDetailEntity entity);
    }

    interface MyHouseVTPresenter extends BasePresenter {
        /** 认证流转 */
        void housecertified(ReqHouseInfoEntity entity);

        /** 房产认证详情列表 */
        void housecertifieddetail(String requestId);

    }

    interface MyHouseVTModel {
        /**
         * 认证流转
         */
        void housecertified(ReqHouseInfoEntity request, ResultCallBack callBack);

        /**
         * 房产认证详情列表
         */
        void housecertifieddetail(String requestId, ResultCallBack callBack);

    }
}
