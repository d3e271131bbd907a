/*
 * Receives a request's outcome: the parsed response on success, otherwise a message.
 */
package com.app.longguan.property.base.net;

/**
 * BaseObserver 的回调：每个请求只回调其中一个
 */
public abstract class CallBackImp<T extends BaseResponse> {

    public abstract void onSuccess(T t);

    public abstract void onError(String msg);
}
