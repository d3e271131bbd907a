package com.app.longguan.property.transfer.contract.message;

import com.app.longguan.property.base.basemvp.BasePresenter;
import com.app.longguan.property.base.basemvp.BaseView;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.resp.message.RespMessageDetailEntity;
import com.app.longguan.property.entity.resp.message.RespMessageListEntity;

/**
 * Contract for the message screen: paged list, single detail, and one-tap mark-as-read.
 */
public interface MessageContract {

    /**
     * successView carries the reply to messageMarkread as a plain message, not an entity.
     */
    interface MessageView extends BaseView{

        /**
         * 消息列表响应
         * @param entity
         */
        void successList(RespMessageListEntity entity);

        /**
         * 消息详情响应
         * @param entity
         */
        void successDetail(RespMessageDetailEntity entity);

        /**
         * 一键已读响应
         * @param msg
         */
        void successView(String msg);

    }

    /**
     * messageMarkread names no message, so it applies to all messages at once. page and pageSize
     * are the paging pair.
     */
    interface MessagePresenter extends BasePresenter{

        /**
         * 消息列表
         * @param page
         * @param pageSize
         */
        void messageList(String page, String pageSize);

        /**
         * 消息详情
         * @param notificationid
         */
        void messageDetail(String notificationid);

        /**
         * 标记
         */
        void messageMarkread();

    }

    /**
     * Same operations as the presenter, each with a ResultCallBack appended.
     */
    interface MessageModel{

        /**
         * 消息列表
         * @param page
         * @param pageSize
         * @param callBack
         */
        void messageList(String page, String pageSize, ResultCallBack callBack);

        /**
         * 消息详情
         * @param notificationid
         * @param callBack
         */
        void messageDetail(String notificationid, ResultCallBack callBack);

        /**
         * 标记
         * @param callBack
         */
        void messageMarkread(ResultCallBack callBack);

    }

}
