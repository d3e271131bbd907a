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

/**
 * Phone-directory queries. Each result reaches the caller through ResultCallBack, typed by the
 * entity chosen for that call.
 */
public class TelEstateModel extends BaseModel implements TelEstateContract.TelEstateModel {
    /**
     * phoneType is forwarded unchanged.
     */
    @Override
    public void contactdepartment(String phoneType, final ResultCallBack callBack) {
        ImpRetrofitClient.newInstance().mApiManager
                .contactdepartment(phoneType)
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
     * This is a paged staff list within one department. pageNum and pageSize are Strings and are
     * sent without parsing or range checks.
     */
    @Override
    public void contactstaff(String phoneType, String departmentId, String pageNum,
                             String pageSize, final ResultCallBack callBack) {
        ImpRetrofitClient.newInstance().mApiManager
                .contactstaff(phoneType, departmentId, pageNum, pageSize)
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
     * This overload differs from the paged one only by argument count, and every parameter is a
     * String. Putting a departmentId in the keyword slot, or leaving out pageSize, still compiles.
     * It yields RespTelephoneEntity, not RespStaffEntity.
     */
    @Override
    public void contactstaff(String phoneType, String keyword, String pageNum, final ResultCallBack callBack) {
        ImpRetrofitClient.newInstance().mApiManager
                .contactstaff(phoneType, keyword, pageNum)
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
