/*
 * Loads the contact data for a community: its departments, a paged staff list for one department,
 * and a paged telephone list. Each method passes its String arguments straight to the matching
 * mApiManager call, subscribes on RxJava's IO scheduler and observes on the Android main thread. A
 * typed CallBackImp fixes what the caller's ResultCallBack receives on success:
 * RespDepartmentEntity, RespStaffEntity or RespTelephoneEntity. Errors arrive only as a message
 * string. No state is kept, so any ids used across calls must be carried by the caller.
 */
package com.app.longguan.property.transfer.model.main;

import com.app.longguan.property.base.basemvp.BaseModel;
import com.app.longguan.property.base.net.BaseObserver;
import com.app.longguan.property.base.net.CallBackImp;
import com.app.longguan.property.base.net.ImpRetrofitClient;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.resp.main.RespTelephoneEntity;
import com.app.longguan.property.entity.resp.tel.RespDepartmentEntity;
import com.app.longguan.property.entity.resp.tel.RespStaffEntity;
import com.app.longguan.property.transfer.contract.main.TelEstateContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TelEstateModel extends BaseModel implements TelEstateContract.TelEstateModel {
    /**
     * communityId is forwarded unchanged.
     */
    @Override
    public void contactdepartment(String communityId, final ResultCallBack callBack) {
        ImpRetrofitClient.newInstance().mApiManager
                .contactdepartment(communityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(new CallBackImp<RespDepartmentEntity>() {
                    @Override
                    public void onSuccess(RespDepartmentEntity entity) {
                        callBack.onSuccess(entity);
                    }

                    @Override
                    public void onError(String message) {
                        callBack.onError(message);
                    }
                }));
    }

    /**
     * This is a paged staff list within one department. page and pageSize are Strings and are
     * sent without parsing or range checks.
     */
    @Override
    public void contactstaff(String page, String pageSize, String communityId,
                             String departmentId, final ResultCallBack callBack) {
        // The four Strings are positional (page, pageSize, communityId, departmentId), so swapping
        // two of them still compiles and sends the wrong values.
        ImpRetrofitClient.newInstance().mApiManager
                .contactstaff(page, pageSize, communityId, departmentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(new CallBackImp<RespStaffEntity>() {
                    @Override
                    public void onSuccess(RespStaffEntity entity) {
                        callBack.onSuccess(entity);
                    }

                    @Override
                    public void onError(String message) {
                        callBack.onError(message);
                    }
                }));
    }

    /**
     * This overload differs from the staff one only by argument count, and every parameter is a
     * String. Leaving out departmentId still compiles and reaches this overload instead.
     * It yields RespTelephoneEntity, not RespStaffEntity.
     */
    @Override
    public void contactstaff(String page, String pageSize, String communityId, final ResultCallBack callBack) {
        // With no departmentId, only page, pageSize and communityId go to the three-argument
        // contactstaff on mApiManager.
        ImpRetrofitClient.newInstance().mApiManager
                .contactstaff(page, pageSize, communityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver().setmCallBackImp(new CallBackImp<RespTelephoneEntity>() {
                    @Override
                    public void onSuccess(RespTelephoneEntity entity) {
                        callBack.onSuccess(entity);
                    }

                    @Override
                    public void onError(String message) {
                        callBack.onError(message);
                    }
                }));
    }
}
