/*
 * Retrieves announcements in two ways: a paged list requested with from and communityId, and the
 * detail of one announcement by id. Both methods pass their arguments unchanged to mApiManager,
 * run the request on RxJava's IO scheduler and observe on the Android main thread. They then
 * forward either the typed entity or the error message to the caller's ResultCallBack.
 */
package com.app.longguan.property.transfer.model.notice;

import com.app.longguan.property.base.basemvp.BaseModel;
import com.app.longguan.property.base.net.BaseObserver;
import com.app.longguan.property.base.net.CallBackImp;
import com.app.longguan.property.base.net.ImpRetrofitClient;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.resp.message.RespNoticeDetailEntity;
import com.app.longguan.property.entity.resp.message.RespNoticeListEntity;
import com.app.longguan.property.transfer.contract.notice.NoticeInfoContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NoticeInfoModel extends BaseModel implements NoticeInfoContract.NoticeInfoModel {
    /**
     * from and communityId are forwarded as raw Strings. No check is done on them here.
     */
    @Override
    public void announcementlist(String pageNum, String pageSize, String from, String communityId,
                                 final ResultCallBack callBack) {
        // The four Strings keep their positions (pageNum, pageSize, from, communityId), so a swap
        // between them compiles and is sent as is.
        ImpRetrofitClient.newInstance().mApiManager
                .announcementlist(pageNum, pageSize, from, communityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(
                        new CallBackImp<RespNoticeListEntity>() {
                            @Override
                            public void onSuccess(RespNoticeListEntity entity) {
                                callBack.onSuccess(entity);
                            }

                            @Override
                            public void onError(String message) {
                                callBack.onError(message);
                            }
                        }
                ));
    }

    @Override
    public void announcementdetail(String id, final ResultCallBack callBack) {
        // id is the only input, and unlike the list call it takes no communityId.
        ImpRetrofitClient.newInstance().mApiManager
                .announcementdetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(
                        new CallBackImp<RespNoticeDetailEntity>() {
                            @Override
                            public void onSuccess(RespNoticeDetailEntity entity) {
                                callBack.onSuccess(entity);
                            }

                            @Override
                            public void onError(String message) {
                                callBack.onError(message);
                            }
                        }
                ));

    }
}
