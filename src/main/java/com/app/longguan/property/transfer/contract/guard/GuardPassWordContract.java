/*
 * Declares roles for creating two kinds of access-control pass, a reserved one and a temporary
 * one. Both model calls take a ReqAccessControlEntity and answer with their own response entity.
 * That entity reaches the view through successReserve or successTemporary.
 */
package com.app.longguan.property.transfer.contract.guard;

import com.app.longguan.property.base.basemvp.BasePresenter;
import com.app.longguan.property.base.basemvp.BaseView;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.guard.ReqAccessControlEntity;
import com.app.longguan.property.entity.resp.guard.RespAccessControlReserveEntity;
import com.app.longguan.property.entity.resp.guard.RespAccessControlTemporaryEntity;

public interface GuardPassWordContract {

    interface GuardPassWordModel{

        void accesscontrolReserve(ReqAccessControlEntity reqAccessControlEntity, ResultCallBack<RespAccessControlReserveEntity> listener);

        void accesscontrolTemporary(ReqAccessControlEntity reqAccessControlEntity, ResultCallBack<RespAccessControlTemporaryEntity> listener);
    }

    interface GuardPassWordView extends BaseView{

        void successReserve(RespAccessControlReserveEntity respAccessControlEntity);

        void successTemporary(RespAccessControlTemporaryEntity respAccessControlEntity);

    }


    interface GuardPassWordPresenter extends BasePresenter {

        /**
         * A reservation takes a start time, an end time and a visitor name as strings, on top of
         * house id and createType.
         */
        void accesscontrolReserve(String houseId, String createType, String startTime, String endTime, String visitorName);

        /**
         * The temporary pass needs only house id and createType.
         */
        void accesscontrolTemporary(String houseId, String createType);
    }

}
