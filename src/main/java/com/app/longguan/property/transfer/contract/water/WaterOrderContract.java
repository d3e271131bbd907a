package com.app.longguan.property.transfer.contract.water;

import com.app.longguan.property.base.basemvp.BasePresenter;
import com.app.longguan.property.base.basemvp.BaseView;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.pay.ReqWaterRuleEntity;
import com.app.longguan.property.entity.resp.water.RespWaterOrderEntity;
import com.app.longguan.property.entity.resp.water.RespWaterOrderRuleEntity;

/**
 * Contract for water payment: fetch the charge rule, then create an order.
 */
public interface WaterOrderContract {

    interface WaterOrderView extends BaseView{

        /**
         * 规则响应
         */
        void successRule(RespWaterOrderRuleEntity entity);

        /**
         * Rule lookup has its own error callback, separate from the success path.
         */
        void onErrorRule(String message);

        /**
         *生成订单响应
         * @param entity
         */
        void successOrder(RespWaterOrderEntity entity);

    }

    /**
     * Both calls become a ReqWaterRuleEntity for the model, and both carry a type.
     */
    interface WaterOrderPresenter extends BasePresenter{

        /**
         * 获取缴纳规则
         * @param type
         * @param assetId
         * @param watermeterId
         */
        void waterOrderRule(String type, String assetId, String watermeterId);

        /**
         *生成订单响应
         * @param type
         * @param cube
         * @param assetId
         * @param watermeterId
         */
        void waterCreateOrder(String type, String cube, String assetId, String watermeterId);

    }

    interface WaterOrderModel{

        void waterOrderRule(ReqWaterRuleEntity entity, ResultCallBack callBack);

        /**
         * Same request type as waterOrderRule. The presenter fills type, cube, asset id and
         * meter id.
         */
        void waterCreateOrder(ReqWaterRuleEntity entity, ResultCallBack callBack);

    }

}
