/*
 * Wraps three file endpoints: fetching an upload token, reading file info by id and saving file
 * info from a request entity. Unlike the car and complaint models, it neither extends BaseModel
 * nor implements a contract. It gets its client with ImpRetrofitClient.newInstance(1) instead of
 * the no-argument form. Each method subscribes on the io scheduler, observes on the main thread
 * and forwards the typed entity or the error message to the caller's ResultCallBack.
 */
package com.app.longguan.property.transfer.model.comm;

import com.app.longguan.property.base.net.BaseObserver;
import com.app.longguan.property.base.net.CallBackImp;
import com.app.longguan.property.base.net.ImpRetrofitClient;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.ReqFileSaveEntity;
import com.app.longguan.property.entity.resp.RespFileInfoEntity;
import com.app.longguan.property.entity.resp.RespFileSaveEntity;
import com.app.longguan.property.entity.resp.RespFileTokenEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FileModel {

    /**
     * 获取文件token
     *
     * @param callBack
     */
    public void getuploadtoken(ResultCallBack callBack) {
        // Each method in this class passes the same argument 1 to newInstance, whereas the car and
        // complaint models call newInstance() with no argument.
        ImpRetrofitClient.newInstance(1).mApiManager.getuploadtoken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(new CallBackImp<RespFileTokenEntity>() {
                    @Override
                    public void onSuccess(RespFileTokenEntity entity) {
                        callBack.onSuccess(entity);
                    }

                    @Override
                    public void onError(String msg) {
                        callBack.onError(msg);
                    }
                }));
    }

    /**
     * 获取文件信息
     */
    public void getFileInfo(String id, ResultCallBack callBack) {
        // The id is forwarded unchanged and the info comes back as RespFileInfoEntity.
        ImpRetrofitClient.newInstance(1).mApiManager.getFileInfo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(new CallBackImp<RespFileInfoEntity>() {
                    @Override
                    public void onSuccess(RespFileInfoEntity entity) {
                        callBack.onSuccess(entity);
                    }

                    @Override
                    public void onError(String msg) {
                        callBack.onError(msg);
                    }
                }));
    }

    /**
     * 保存文件信息
     */
    public void savefile(ReqFileSaveEntity entity,ResultCallBack callBack){
        // Unlike the BaseResponse-only saves in the other models, saving here returns a typed
        // RespFileSaveEntity to the caller.
        ImpRetrofitClient.newInstance(1).mApiManager.savefile(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(new CallBackImp<RespFileSaveEntity>() {
                    @Override
                    public void onSuccess(RespFileSaveEntity response) {
                        callBack.onSuccess(response);
                    }

                    @Override
                    public void onError(String msg) {
                        // The error message passes through unchanged, on the main thread.
                        callBack.onError(msg);
                    }
                }));
    }
}
