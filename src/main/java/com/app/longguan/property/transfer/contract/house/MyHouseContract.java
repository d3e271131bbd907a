/*
 * Reads the user's own house list, lists the holders of one house and removes a holder, through a
 * view, presenter and model. Each presenter method has a same-named model method with the same
 * arguments plus a ResultCallBack, and each result goes to its own view success method.
 */
package com.app.longguan.property.transfer.contract.house;

import com.app.longguan.property.base.basemvp.BasePresenter;
import com.app.longguan.property.base.basemvp.BaseView;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.resp.house.RespHouseHolderEntity;
import com.app.longguan.property.entity.resp.house.RespMyHouseListEntity;

public interface MyHouseContract {

    interface MyHouseView extends BaseView {
        /** 我的房产列表 */
        void successEstateView(RespMyHouseListEntity entity);

        /** 房产授权人列表 */
        void successHolderView(RespHouseHolderEntity entity);

        /** 移除授权 */
        void successDelete(String entity);
    }

    /**
     * myHousesList takes no argument, and removing a holder needs only holderId, not the houseId
     * used to list holders.
     */
    interface MyHousePresenter extends BasePresenter {
        /** 获我的房产列表 */
        void myHousesList( );

        /** 房产授权人列表 */
        void houseHolderList(String houseId);

        /** 移除授权  */
        void deleteHouseHolder(String holderId);
    }

    interface MyHouseModel {
        /**
         * 我的房产列表
         */
        void myHousesList(ResultCallBack callBack);

        /**
         * 房产授权人列表
         */
        void houseHolderList(String houseId, ResultCallBack callBack);

        /**
         * 移除授权
         */
        void deleteHouseHolder(String holderId, ResultCallBack callBack);
    }
}
