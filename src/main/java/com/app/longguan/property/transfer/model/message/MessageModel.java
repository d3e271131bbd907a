/*
 * Fetches the user's messages and marks them read through three requests: a paged list, the detail
 * of one message by id, and a mark-read request that takes no id. Each method sends its request
 * through mApiManager on RxJava's IO scheduler and observes on the Android main thread. It then
 * forwards the typed success value or the error message to the caller's ResultCallBack. No state
 * is kept between calls, so the caller must track the paging position and pass it in as pageNum.
 */
package com.app.longguan.property.transfer.model.message;

import com.app.longguan.property.base.basemvp.BaseModel;
import com.app.longguan.property.base.net.BaseObserver;
import com.app.longguan.property.base.net.BaseResponse;
import com.app.longguan.property.base.net.CallBackImp;
import com.app.longguan.property.base.net.ImpRetrofitClient;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.resp.message.RespMessageDetailEntity;
import com.app.longguan.property.entity.resp.message.RespMessageListEntity;
import com.app.longguan.property.transfer.contract.message.MessageContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MessageModel extends BaseModel implements MessageContract.MessageModel {
    @Override
    public void messageList(String pageNum, String pageSize, final ResultCallBack callBack) {
        // pageNum and pageSize go out as Strings with no parsing, so a non-numeric value such as
        // "abc" is not caught here.
        ImpRetrofitClient.newInstance().mApiManager
                .messageList(pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(new CallBackImp<RespMessageListEntity>() {
                    @Override
                    public void onSuccess(RespMessageListEntity entity) {
                        callBack.onSuccess(entity);
                    }

                    @Override
                    public void onError(String message) {
                        callBack.onError(message);
                    }
                }));

    }

    @Override
    public void messageDetail(String messageId, final ResultCallBack callBack) {
        // messageId is sent unchanged, and a null or empty id is not checked before the request.
        ImpRetrofitClient.newInstance().mApiManager
                .messageDetail(messageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(new CallBackImp<RespMessageDetailEntity>() {
                    @Override
                    public void onSuccess(RespMessageDetailEntity entity) {
                        callBack.onSuccess(entity);
                    }

                    @Override
                    public void onError(String message) {
                        callBack.onError(message);
                    }
                }));
    }

    @Override
    public void messageMarkread(final ResultCallBack callBack) {
        // The request names no message, so what it marks as read is set on the server side and not
        // by this call.
        ImpRetrofitClient.newInstance().mApiManager
                .messageMarkread()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(new CallBackImp<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        callBack.onSuccess(response);
                    }

                    @Override
                    public void onError(String message) {
                        callBack.onError(message);
                    }
                }));
    }
}
