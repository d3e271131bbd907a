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
     * Both calls become a ReqWaterRuleEntity for the model, and both carry a year.
     */
    interface WaterOrderPresenter extends BasePresenter{

        /**
         * 获取缴纳规则
         * @param meterid
         */
        void waterOrderRule(String meterid, String year, String paytype);

        /**
         *生成订单响应
         * @param meterno
         * @param month
         * @param userid
         * @param year
         */
        void waterCreateOrder(String meterno, String month, String userid, String year);

    }

    interface WaterOrderModel{

        void waterOrderRule(ReqWaterRuleEntity entity, ResultCallBack callBack);

        /**
         * Same request type as waterOrderRule. The presenter fills meterno, month, userid and
         * year.
         */
        void waterCreateOrder(ReqWaterRuleEntity entity, ResultCallBack callBack);

    }

}
