/*
 * Serves the contact book through TelEstateModel: one call loads the departments of a community,
 * and two overloads of contactstaff load paged entries, either filtered by department or for the
 * whole community. Each call forwards its arguments unchanged with an anonymous callback, and each
 * result type has its own view method, while every failure goes to onErrorView.
 */
package com.app.longguan.property.transfer.presenter.main;

import com.app.longguan.property.base.basemvp.BaseAbstactPresenter;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.resp.main.RespTelephoneEntity;
import com.app.longguan.property.entity.resp.tel.RespDepartmentEntity;
import com.app.longguan.property.entity.resp.tel.RespStaffEntity;
import com.app.longguan.property.transfer.contract.main.TelEstateContract;
import com.app.longguan.property.transfer.model.main.TelEstateModel;

/**
 * 说明:通讯录P层类
 */

public class TelEstatePresenter extends BaseAbstactPresenter<TelEstateContract.TelEstateView, TelEstateModel> implements TelEstateContract.TelEstatePresenter {

    /**
     * Loads the contact book's department list for one community. The communityId is forwarded
     * as given.
     */
    @Override
    public void contactdepartment(String communityId) {
        getModel().contactdepartment(communityId, new ResultCallBack<RespDepartmentEntity>() {
            @Override
            public void onSuccess(RespDepartmentEntity result) {
                getView().successDepartment(result);
            }

            @Override
            public void onError(String error) {
                getView().onErrorView(error);
            }
        });
    }

    /**
     * With a departmentId the model answers with a RespStaffEntity, delivered to successStaff;
     * page and pageSize stay strings and are not checked here.
     */
    @Override
    public void contactstaff(String page, String pageSize, String communityId, String departmentId) {
        getModel().contactstaff(page, pageSize, communityId, departmentId, new ResultCallBack<RespStaffEntity>() {
            @Override
            public void onSuccess(RespStaffEntity result) {
                getView().successStaff(result);
            }

            @Override
            public void onError(String error) {
                getView().onErrorView(error);
            }
        });
    }

    /**
     * This overload shares the name but not the result: without a departmentId the model returns a
     * RespTelephoneEntity, which goes to successTelePhone, so a view must implement both methods
     * to handle either query.
     */
    @Override
    public void contactstaff(String page,String pageSize,String communityId) {
        getModel().contactstaff(page, pageSize,communityId, new ResultCallBack<RespTelephoneEntity>() {
            @Override
            public void onSuccess(RespTelephoneEntity result) {
                getView().successTelePhone(result);
            }

            @Override
            public void onError(String error) {
                getView().onErrorView(error);
            }
        });
    }


}
