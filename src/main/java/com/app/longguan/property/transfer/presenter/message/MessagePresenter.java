/*
 * Backs the message screens through MessageModel: a paged message list, one message's detail by
 * id, and marking messages as read. Each method forwards its arguments unchanged and gives the
 * model an anonymous callback, whose success branch calls a view method specific to that request
 * and whose error branch calls onErrorView with the error string.
 */
package com.app.longguan.property.transfer.presenter.message;

import com.app.longguan.property.base.basemvp.BaseAbstactPresenter;
import com.app.longguan.property.base.net.BaseResponse;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.resp.message.RespMessageDetailEntity;
import com.app.longguan.property.entity.resp.message.RespMessageListEntity;
import com.app.longguan.property.transfer.contract.message.MessageContract;
import com.app.longguan.property.transfer.model.message.MessageModel;

/**
 * 说明:消息P层类
 */

public class MessagePresenter extends BaseAbstactPresenter<MessageContract.MessageView, MessageModel> implements MessageContract.MessagePresenter {

    @Override
    public void messageList(String page, String pageSize) {
        // Page and pageSize are passed as strings without range checks, and the whole list entity
        // goes to successList.
        getModel().messageList(page, pageSize, new ResultCallBack<RespMessageListEntity>() {
            @Override
            public void onSuccess(RespMessageListEntity result) {
                getView().successList(result);
            }

            @Override
            public void onError(String error) {
                getView().onErrorView(error);
            }
        });
    }

    @Override
    public void messageDetail(String messageId) {
        getModel().messageDetail(messageId, new ResultCallBack<RespMessageDetailEntity>() {
            @Override
            public void onSuccess(RespMessageDetailEntity result) {
                getView().successDetail(result);
            }

            @Override
            public void onError(String error) {
                getView().onErrorView(error);
            }
        });
    }

    @Override
    public void messageMarkread() {
        // No message id is sent, so nothing in this request picks out particular messages; only
        // the response's tip text reaches the view, through successView.
        getModel().messageMarkread(new ResultCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                getView().successView(result.getTips());
            }

            @Override
            public void onError(String error) {
                getView().onErrorView(error);
            }
        });
    }
}
