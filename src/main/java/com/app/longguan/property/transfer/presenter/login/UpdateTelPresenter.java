/*
 * Changes the account's phone number: the new number and its verification code are packed into a
 * ReqUpdateTelEntity and sent through UpdateTelModel, and the outcome is routed back to the view.
 */
package com.app.longguan.property.transfer.presenter.login;

import com.app.longguan.property.base.basemvp.BaseAbstactPresenter;
import com.app.longguan.property.base.net.BaseResponse;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.user.ReqUpdateTelEntity;
import com.app.longguan.property.transfer.contract.login.UpdateTelContract;
import com.app.longguan.property.transfer.model.login.UpdateTelModel;

/**
 * 说明:修改手机号的P层类
 */

public class UpdateTelPresenter extends BaseAbstactPresenter<UpdateTelContract.UpdateTelView, UpdateTelModel> implements UpdateTelContract.UpdateTelPresenter{

    @Override
    public void updatephone(String newPhone, String code) {
        ReqUpdateTelEntity entity = new ReqUpdateTelEntity();
        entity.setPhone(newPhone).setCode(code);
        getModel().updatephone(entity, new ResultCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                // Success is reported through successView with the response's tip text, and
                // failures through onErrorView with the error string.
                getView().successView(result.getTips());
            }

            @Override
            public void onError(String error) {
                getView().onErrorView(error);
            }
        });
    }
    
}
