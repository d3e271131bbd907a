/*
 * Submits a complaint from a request entity, pages through complaints and loads one complaint by
 * id. Each is one Retrofit call run on the io scheduler, with its result observed on the Android
 * main thread. Every outcome goes unchanged to the ResultCallBack that the caller supplies, and
 * the class keeps no fields.
 */
package com.app.longguan.property.transfer.model.complaint;

import com.app.longguan.property.base.basemvp.BaseModel;
import com.app.longguan.property.base.net.BaseObserver;
import com.app.longguan.property.base.net.BaseResponse;
import com.app.longguan.property.base.net.CallBackImp;
import com.app.longguan.property.base.net.ImpRetrofitClient;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.main.ReqComplaintEntity;
import com.app.longguan.property.entity.resp.main.RespComplaintDetailEntity;
import com.app.longguan.property.entity.resp.main.RespComplaintListEntity;
import com.app.longguan.property.transfer.contract.complaint.ComplaintContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ComplaintModel extends BaseModel implements ComplaintContract.ComplaintModel {

    /**
     * Submission returns only a BaseResponse, so the caller gets success or an error message but
     * no created record.
     */
    @Override
    public void complaintsubmit(ReqComplaintEntity entity,ResultCallBack callBack) {
        ImpRetrofitClient.newInstance().mApiManager.complaintsubmit(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(new CallBackImp<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        callBack.onSuccess(response);
                    }

                    @Override
                    public void onError(String msg) {
                        callBack.onError(msg);
                    }
                }));
    }

    @Override
    public void complaintlist(String pageIndex, String pageSize, ResultCallBack callBack) {
        // pageIndex and pageSize stay strings and go to the API in that order without checks, so
        // "2" and "20" are sent verbatim, and the caller must track which page it is on.
        ImpRetrofitClient.newInstance().mApiManager.complaintlist(pageIndex,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(new CallBackImp<RespComplaintListEntity>() {
                    @Override
                    public void onSuccess(RespComplaintListEntity entity) {
                        callBack.onSuccess(entity);
                    }

                    @Override
                    public void onError(String msg) {
                        callBack.onError(msg);
                    }
                }));
    }

    @Override
    public void complaintdetail(String id, ResultCallBack callBack) {
        // The id is forwarded untouched and the reply is typed as RespComplaintDetailEntity.
        ImpRetrofitClient.newInstance().mApiManager.complaintdetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(new CallBackImp<RespComplaintDetailEntity>() {
                    @Override
                    public void onSuccess(RespComplaintDetailEntity entity) {
                        callBack.onSuccess(entity);
                    }

                    @Override
                    public void onError(String msg) {
                        // A failure delivered through BaseObserver arrives here as a message and
                        // is forwarded as is.
                        callBack.onError(msg);
                    }
                }));
    }
}
