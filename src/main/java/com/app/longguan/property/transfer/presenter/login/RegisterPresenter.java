/*
 * Registers a new account in two steps through RegisterModel: first a captcha is requested for the
 * phone, then the phone, the received code and the password are submitted. Both steps wrap their
 * input in a ReqLoginEntity and report to the same view methods, so the view cannot tell from the
 * callback which step succeeded.
 */
package com.app.longguan.property.transfer.presenter.login;

import com.app.longguan.property.base.basemvp.BaseAbstactPresenter;
import com.app.longguan.property.base.net.BaseResponse;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.user.ReqLoginEntity;
import com.app.longguan.property.transfer.contract.login.RegisterContract;
import com.app.longguan.property.transfer.model.login.RegisterModel;

/**
 * 说明:注册P层类
 */

public class RegisterPresenter extends BaseAbstactPresenter<RegisterContract.RegisterView, RegisterModel> implements RegisterContract.RegisterPresenter{

    @Override
    public void registerSendcaptcha(String phone) {
        ReqLoginEntity entity = new ReqLoginEntity();
        // Only the phone is set; the entity's other fields are left unset for this request.
        entity.setPhone(phone);
        getModel().registerSendcaptcha(entity, new ResultCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                getView().success(result.getTips());
            }

            @Override
            public void onError(String error) {
                getView().onErrorView(error);
            }
        });
    }

    @Override
    public void register(String phone, String password, String code) {
        ReqLoginEntity entity = new ReqLoginEntity();
        // The setters chain, so all three fields land on the one entity passed to the model.
        entity.setPhone(phone).setCode(code).setPassword(password);
        getModel().register(entity, new ResultCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                getView().success(result.getTips());
            }

            @Override
            public void onError(String error) {
                getView().onErrorView(error);
            }
        });
    }


}
