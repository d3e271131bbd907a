/*
 * Receives AliPayUtils outcomes on the main thread: the status plus result text, or an error
 * message.
 */
package com.app.longguan.property.base.listener;

/**
 * 支付宝结果回调：resultStatus（"9000" 为成功）和附带的用户标识
 */
public interface AliAuthCallBack {
    void getAuthCode(String authCode, String userId);

    void authError(String errorMessage);
}
