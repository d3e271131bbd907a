/*
 * Splits the vehicle order flow into view, presenter and model: a renewal with a start date,
 * amount and pay type, finding an order by oid, and opening a monthly plan from a
 * ReqVTManageEntity. Each model call adds a ResultCallBack for the reply.
 */
package com.app.longguan.property.transfer.contract.order;

import com.app.longguan.property.base.basemvp.BasePresenter;
import com.app.longguan.property.base.basemvp.BaseView;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.car.ReqVTManageEntity;
import com.app.longguan.property.entity.req.pay.ReqCreateOrderEntity;
import com.app.longguan.property.entity.resp.order.RespOrderFindEntity;
import com.app.longguan.property.entity.resp.pay.RespWechatEntity;

public interface VehicleOrderContract {

    /**
     * successCWOrder and successOpen both take a RespWechatEntity, so the type alone does not say
     * which request was answered; the method that gets called does.
     */
    interface OrderView extends BaseView{

        /**
         * 微信支付获取订单
         */
        void successCWOrder(RespWechatEntity entity);

        /**
         * 微信支付获取订单
         */
        void successOpen(RespWechatEntity entity);

        /**
         * 订单查询
         */
        void successF(RespOrderFindEntity entity);

    }

    interface OrderPresenter extends BasePresenter{

        /**
         * 续期获取
         * @param monthbegindate 开始日期
         * @param payMoney 支付金额
         * @param paytype 支付方式 1支付宝 2微信
         */
        void createOrder(String monthbegindate, String payMoney, String paytype);

        /**
         * 订单查询
         * @param oid 订单号
         */
        void orderFind(String oid);

        /**
         * 开通包月
         * @param reqVTManageEntity
         */
        void vehiclemonthly(ReqVTManageEntity reqVTManageEntity);

    }

    interface OrderModel{

        /**
         * Receives the three createOrder Strings packed into one ReqCreateOrderEntity, the same
         * request type that OrderContract uses.
         */
        void createOrder(ReqCreateOrderEntity entity, ResultCallBack callBack);

        void orderFind(String oid, ResultCallBack callBack);

        void vehiclemonthly(ReqVTManageEntity reqVTManageEntity, ResultCallBack callBack);

    }

}
