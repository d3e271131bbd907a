/*
 * Declares a water-meter device contract with six operations, each declared three times. The
 * presenter call takes Strings, the model call takes the same Strings plus a ResultCallBack, and
 * the view has a method for the success. List, detail, search and asset-list results arrive as
 * response entities, while registering and deleting return only a String message.
 */
package com.app.longguan.property.transfer.contract.water;

import com.app.longguan.property.base.basemvp.BasePresenter;
import com.app.longguan.property.base.basemvp.BaseView;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.resp.water.RespWaterDeviceAssetListEntity;
import com.app.longguan.property.entity.resp.water.RespWaterDeviceDetailEntity;
import com.app.longguan.property.entity.resp.water.RespWaterDeviceEntity;
import com.app.longguan.property.entity.resp.water.RespWaterDeviceListEntity;

public interface WaterInfoContract {

    interface WaterInfoView extends BaseView{

        /**
         * 设备列表响应
         * @param entity
         */
        void successDeviceList(RespWaterDeviceListEntity entity);

        /**
         * 设备详情响应
         * @param entity
         */
        void successDetail(RespWaterDeviceDetailEntity entity);

        /**
         * 登记新设备响应
         * @param msg
         */
        void successAdd(String msg);

        /**
         * 设置新设备响应
         * @param entity
         */
        void successSearch(RespWaterDeviceEntity entity);

        /**
         * 删除设备
         * @param msg
         */
        void successdelete(String msg);

        /**
         * 时段查询
         * @param entity
         */
        void successAssetList(RespWaterDeviceAssetListEntity entity);

    }

    /**
     * Presenter and model take the same arguments here, so no request entity is built between
     * them.
     */
    interface WaterInfoPresenter extends BasePresenter{

        /**
         * 设备列表
         */
        void waterDeviceList();

        /**
         * 设备详情
         */
        void watermeterdeldeviceDetail(String watermeterId, String page);

        /**
         * 登记新设备
         * @param devicecode
         */
        void addWaterDevice(String devicecode);

        /**
         * 设置新设备
         * @param devicecode
         */
        void waterSearchDevice(String devicecode);

        /**
         * 新旧切换删除设备
         * @param deviceid
         */
        void deleteWaterDevice(String deviceid);

        /**
         * 时段查询
         */
        void waterAssetList();

    }

    interface WaterInfoModel{

        void waterDeviceList(ResultCallBack callBack);

        /**
         * page selects a page of the detail for watermeterId. Both are passed as Strings.
         */
        void watermeterdeldeviceDetail(String watermeterId, String page, ResultCallBack callBack);

        /**
         * Registering is answered only with a message through successAdd, while waterSearchDevice,
         * given the same devicecode, gets a RespWaterDeviceEntity through successSearch.
         */
        void addWaterDevice(String devicecode, ResultCallBack callBack);

        void waterSearchDevice(String devicecode, ResultCallBack callBack);

        /**
         * Takes a deviceid, while add and search take a devicecode, and the view's matching
         * successdelete receives only a String message.
         */
        void deleteWaterDevice(String deviceid, ResultCallBack callBack);

        /**
         * Like waterDeviceList, it takes no argument besides the callback, and its result reaches
         * the view as a RespWaterDeviceAssetListEntity.
         */
        void waterAssetList(ResultCallBack callBack);

    }

}
