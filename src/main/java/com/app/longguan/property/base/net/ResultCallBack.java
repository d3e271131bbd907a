package com.app.longguan.property.base.net;

/**
 * Model 回调给 Presenter 的结果
 */
public interface ResultCallBack<T> {

    void onSuccess(T t);

    void onError(String msg);
}
