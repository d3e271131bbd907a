/*
 * Groups six face-entry calls: listing the faces for a house, reading one entry, adding, editing,
 * deleting and renewing. Every method builds its request from the API manager, runs it on the io
 * scheduler and switches to the Android main thread. It then forwards the success entity or error
 * string to the given ResultCallBack as is. Nothing is cached or shared between methods, so the
 * list is not refreshed here after an add, edit, delete or renew.
 */
package com.app.longguan.property.transfer.model.guard;

import com.app.longguan.property.base.basemvp.BaseModel;
import com.app.longguan.property.base.net.BaseObserver;
import com.app.longguan.property.base.net.BaseResponse;
import com.app.longguan.property.base.net.CallBackImp;
import com.app.longguan.property.base.net.ImpRetrofitClient;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.guard.ReqFaceEntity;
import com.app.longguan.property.entity.resp.guard.RespFaceAddEntity;
import com.app.longguan.property.entity.resp.guard.RespFaceDetailEntity;
import com.app.longguan.property.entity.resp.guard.RespFaceListEntity;
import com.app.longguan.property.transfer.contract.guard.GuardFaceContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GuardFaceModel extends BaseModel implements GuardFaceContract.GuardFaceModel{

    @Override
    public void accesscontrolFaceList(String houseid, ResultCallBack callBack) {

        // Only the house id is sent, with no page argument, and the whole result comes back in one
        // RespFaceListEntity.
        ImpRetrofitClient.newInstance().mApiManager.accesscontrolFaceList(houseid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(new CallBackImp<RespFaceListEntity>() {
                    @Override
                    public void onSuccess(RespFaceListEntity entity) {
                        callBack.onSuccess(entity);
                    }

                    @Override
                    public void onError(String errorInfo) {
                        callBack.onError(errorInfo);
                    }
                }));

    }

    @Override
    public void accesscontrolFaceDetail(String bindId, String faceId, ResultCallBack callBack) {
        // Both bindId and faceId are sent to select one face entry.
        ImpRetrofitClient.newInstance().mApiManager.accesscontrolFaceDetail(bindId,faceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(new CallBackImp<RespFaceDetailEntity>() {
                    @Override
                    public void onSuccess(RespFaceDetailEntity entity) {
                        callBack.onSuccess(entity);
                    }

                    @Override
                    public void onError(String errorInfo) {
                        callBack.onError(errorInfo);
                    }
                }));
    }

    @Override
    public void accesscontrolFaceAdd(ReqFaceEntity req, ResultCallBack callBack) {
        // The whole request object is passed through; its fields are set by the caller, and none
        // of them is checked here.
        ImpRetrofitClient.newInstance().mApiManager.accesscontrolFaceAdd(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(new CallBackImp<RespFaceAddEntity>() {
                    @Override
                    public void onSuccess(RespFaceAddEntity baseResponse) {
                        callBack.onSuccess(baseResponse);
                    }

                    @Override
                    public void onError(String errorInfo) {
                        callBack.onError(errorInfo);
                    }
                }));
    }

    @Override
    public void accesscontrolFaceEdit(ReqFaceEntity req, ResultCallBack callBack) {
        // Edit reuses the add request type but succeeds with a bare BaseResponse, so the caller
        // gets no updated entry back and would have to fetch the detail again to show it.
        ImpRetrofitClient.newInstance().mApiManager.accesscontrolFaceEdit(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(new CallBackImp<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        callBack.onSuccess(baseResponse);
                    }

                    @Override
                    public void onError(String errorInfo) {
                        callBack.onError(errorInfo);
                    }
                }));
    }

    @Override
    public void accesscontrolFaceDelete(ReqFaceEntity req, ResultCallBack callBack) {
        // Only the id and the bind id are read from req, so any other fields set on it are
        // ignored. A null req throws a NullPointerException here, before any request is made.
        ImpRetrofitClient.newInstance().mApiManager.accesscontrolFaceDelete(req.getId(),req.getBind_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(new CallBackImp<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        callBack.onSuccess(baseResponse);
                    }

                    @Override
                    public void onError(String errorInfo) {
                        callBack.onError(errorInfo);
                    }
                }));
    }

    @Override
    public void accesscontrolFaceRenew(String id, ResultCallBack callBack) {
        // Renew takes just the entry id and returns the same RespFaceAddEntity type as add, so a
        // caller can handle both results with one code path.
        ImpRetrofitClient.newInstance().mApiManager.accesscontrolFaceRenew(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(new CallBackImp<RespFaceAddEntity>() {
                    @Override
                    public void onSuccess(RespFaceAddEntity entity) {
                        callBack.onSuccess(entity);
                    }

                    @Override
                    public void onError(String errorInfo) {
                        callBack.onError(errorInfo);
                    }
                }));
    }
}
