/*
 * Adds houses for property payment, sets a default house and deletes a house, through a view,
 * presenter and model. All three operations report back through the single successView method with
 * a string message.
 */
package com.app.longguan.property.transfer.contract.house;

import com.app.longguan.property.base.basemvp.BasePresenter;
import com.app.longguan.property.base.basemvp.BaseView;
import com.app.longguan.property.base.net.ResultCallBack;

public interface OperateHouseContract {

    interface OperateHouseView extends BaseView {
        /** 操作成功 */
        void successView(String msg);
    }

    interface OperateHousePresenter extends BasePresenter {
        /** 物业缴费添加房产 */
        void addHouses();

        /** 设置某个房产为默认房产 */
        void setIsDefault(String houseId);

        /** 删除我的房产 */
        void deleteMyHouses(String houseId);
    }

    /**
     * addHouses takes only a callback, and the other two take only a houseId and a callback.
     */
    interface OperateHouseModel {
        /**
         * 物业缴费添加房产
         */
        void addHouses(ResultCallBack callBack);

        /**
         * 设置某个房产为默认
         */
        void setIsDefault(String houseId, ResultCallBack callBack);

        /**
         * 删除我的房产
         */
        void deleteMyHouses(String houseId, ResultCallBack callBack);
    }
}
