/*
 * Declares the order flow as three roles. The view receives results, the presenter is called with
 * plain Strings, and the model runs each request with a ResultCallBack for the reply. It covers
 * finding an order by its number and requesting a payment order that the view receives as a
 * RespWechatEntity.
 */
package com.app.longguan.property.transfer.contract.order;

import com.app.longguan.property.base.basemvp.BasePresenter;
import com.app.longguan.property.base.basemvp.BaseView;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.pay.ReqCreateOrderEntity;
import com.app.longguan.property.entity.resp.order.RespOrderFindEntity;
import com.app.longguan.property.entity.resp.pay.RespWechatEntity;

public interface OrderContract {

    interface OrderView extends BaseView{

        /**
         * 订单查询
         */
        void successF(RespOrderFindEntity entity);

        /**
         * 微信支付获取订单
         */
        void successCWOrder(RespWechatEntity entity);

    }

    interface OrderPresenter extends BasePresenter{

        /**
         * 订单查询
         * @param ordernum 订单号
         */
        void orderFind(String ordernum);

        /**
         * 获取微信支付订单请求
         * @param payMoney 支付金额
         * @param paytype 支付方式 1支付宝 2微信
         */
        void createOrder(String payMoney, String paytype);

    }

    interface OrderModel{

        void orderFind(String ordernum, ResultCallBack callBack);

        /**
         * Takes one ReqCreateOrderEntity instead of the presenter's payMoney and paytype Strings,
         * so those two values are packed into it before this call.
         */
        void createOrder(ReqCreateOrderEntity entity, ResultCallBack callBack);

    }

}
