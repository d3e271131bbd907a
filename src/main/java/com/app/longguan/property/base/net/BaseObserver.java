/*
 * Adapts an RxJava response stream to the two-way CallBackImp: each emitted response is split on
 * its code, and transport failures go to the same error path.
 */
package com.app.longguan.property.base.net;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * code 为 200 时回调 onSuccess，其他 code 回调 onError(tips)，请求失败回调 onError(异常信息)
 */
public class BaseObserver<T extends BaseResponse> implements Observer<T> {
    /**
     * Must be set before subscribing, because every callback method below uses it without a null
     * check.
     */
    private CallBackImp<T> mCallBackImp;

    public BaseObserver<T> setmCallBackImp(CallBackImp<T> callBackImp) {
        mCallBackImp = callBackImp;
        return this;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        // Only code 200 goes to onSuccess; any other code, even another 2xx, sends the server's
        // tips text to onError.
        if (t.getCode() == 200) {
            mCallBackImp.onSuccess(t);
        } else {
            mCallBackImp.onError(t.getTips());
        }
    }

    @Override
    public void onError(Throwable e) {
        // getMessage can return null, so onError may receive null here.
        mCallBackImp.onError(e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
