package com.app.longguan.property.transfer.contract.order;

import com.app.longguan.property.base.basemvp.BasePresenter;
import com.app.longguan.property.base.basemvp.BaseView;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.resp.order.RespOrderDetailEntity;
import com.app.longguan.property.entity.resp.order.RespOrderListEntity;

/**
 * Contract for the order history screen: filtered, paged list and single order detail.
 */
public interface OrderHistoryContract {

    /**
     * successOList answers orderList, and successDetail answers orderDetail.
     */
    interface OrderHistoryView extends BaseView{

        /**
         * 订单列表响应
         * @param entity
         */
        void successOList(RespOrderListEntity entity);

        /**
         * 订单详情响应
         * @param entity
         */
        void successDetail(RespOrderDetailEntity entity);

    }

    /**
     * orderList filters by type and time and pages by page and pageSize.
     * orderDetail looks up one order by its number.
     */
    interface OrderHistoryPresenter extends BasePresenter{

        /**
         * 订单列表
         * @param page
         * @param pageSize
         * @param type
         * @param time
         */
        void orderList(String page, String pageSize, String type, String time);

        /**
         * 订单详情
         * @param orderNum
         */
        void orderDetail(String orderNum);

    }

    /**
     * Repeats the presenter signatures with a ResultCallBack last.
     */
    interface OrderHistoryModel{

        /**
         * 订单列表
         * @param page
         * @param pageSize
         * @param type
         * @param time
         * @param callBack
         */
        void orderList(String page, String pageSize, String type, String time, ResultCallBack callBack);

        /**
         * 订单详情
         * @param orderNum
         * @param callBack
         */
        void orderDetail(String orderNum, ResultCallBack callBack);

    }

}
