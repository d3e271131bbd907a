/*
 * Declares roles for getAccessControlGetInfo, which reads info for a house id, and
 * getAccessControlPwCreate, which takes a ReqAccessControlEntity. Reading yields
 * RespAccessControlPWInfoEntity for successInfo, and creation yields a String for successVt.
 */
package com.app.longguan.property.transfer.contract.guard;

import com.app.longguan.property.base.basemvp.BasePresenter;
import com.app.longguan.property.base.basemvp.BaseView;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.guard.ReqAccessControlEntity;
import com.app.longguan.property.entity.resp.guard.RespAccessControlPWInfoEntity;

public interface VTGuardContract {

    interface VTGuardModel{

        void getAccessControlGetInfo(String houseId, ResultCallBack<RespAccessControlPWInfoEntity> listener);

        void getAccessControlPwCreate(ReqAccessControlEntity reqAccessControlEntity, ResultCallBack<String> listener);
    }

    interface VTGuardView extends BaseView{

        void successInfo(RespAccessControlPWInfoEntity respAccessControlEntity);

        void successVt(String s);

    }


    interface VTGuardPresenter extends BasePresenter {

        void getAccessControlGetInfo(String houseId);

        /**
         * Like vehiclecertified and onekeyopen, this presenter method takes the request entity
         * itself instead of separate strings.
         */
        void getAccessControlPwCreate(ReqAccessControlEntity reqAccessControlEntity);
    }

}
