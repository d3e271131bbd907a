/*
 * Ties together the view, presenter and model for adding houses and for listing houses that are
 * waiting to be added. Each presenter call has a model call of the same name that also takes a
 * ResultCallBack. Results come back through the view's two success methods.
 */
package com.app.longguan.property.transfer.contract.house;

import com.app.longguan.property.base.basemvp.BasePresenter;
import com.app.longguan.property.base.basemvp.BaseView;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.house.ReqHouseInviteEntity;
import com.app.longguan.property.entity.resp.house.RespWaitAddListEntity;

public interface AllHouseContract {

    interface AllHouseView extends BaseView {
        /** 创建成功 */
        void successView(String message);

        /**
         * Gets the waiting list as a RespWaitAddListEntity, while successView only gets a message
         * string.
         */
        void successWaitView(RespWaitAddListEntity entity);
    }

    interface AllHousePresenter extends BasePresenter {
        /** 添加房产 */
        void addHouses(String propertyId, String propertyName);


        /** 待添加房产列表 */
        void waitaddlist();
    }

    interface AllHouseModel {
        /**
         * 添加房屋
         */
        void addHouses(ReqHouseInviteEntity request, ResultCallBack callBack);

        /**
         * 待添加房产列表
         */
        void waitaddlist(ResultCallBack callBack);
    }


}
