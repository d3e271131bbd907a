/*
 * Lists a house's owners and sends a fast verification request, through a view, presenter and
 * model. Each presenter method has a model method of the same name that takes the same argument
 * plus a ResultCallBack.
 */
package com.app.longguan.property.transfer.contract.house;

import com.app.longguan.property.base.basemvp.BasePresenter;
import com.app.longguan.property.base.basemvp.BaseView;
import com.app.longguan.property.base.net.BaseResponse;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.house.ReqFamilyMemberEntity;
import com.app.longguan.property.entity.resp.house.RespHouseOwnerListEntity;

public interface HouseVerifyContract {

    /**
     * successVerify receives the plain BaseResponse rather than a response entity of its own.
     */
    interface HouseVerifyView extends BaseView {
        /** 业主列表 */
        void successList(RespHouseOwnerListEntity entity);

        /** 认证成功 */
        void successVerify(BaseResponse entity);
    }

    interface HouseVerifyPresenter extends BasePresenter {
        /** 业主列表 */
        void ownerlist(String houseId);

        /**
         * Takes a ReqFamilyMemberEntity, the same request type as the family member audit call.
         */
        void fastverify(ReqFamilyMemberEntity fastverify);
    }

    interface HouseVerifyModel {
        /**
         * 业主列表
         */
        void ownerlist(String houseId, ResultCallBack callBack);

        void fastverify(ReqFamilyMemberEntity request, ResultCallBack callBack);
    }


}
