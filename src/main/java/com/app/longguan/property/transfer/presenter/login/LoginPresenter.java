/*
 * Drives the login screen's two calls through LoginModel: requesting a captcha for a phone number,
 * then logging in with that phone and captcha. Each call hands the model an anonymous
 * ResultCallBack whose onSuccess passes data to the view and whose onError passes the error string
 * to onErrorView.
 */
package com.app.longguan.property.transfer.presenter.login;

import com.app.longguan.property.base.basemvp.BaseAbstactPresenter;
import com.app.longguan.property.base.net.BaseResponse;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.user.ReqLoginEntity;
import com.app.longguan.property.entity.resp.RespLoginInfoEntity;
import com.app.longguan.property.transfer.contract.login.LoginContract;
import com.app.longguan.property.transfer.model.login.LoginModel;

/**
 * 说明:登录P层类
 */

public class LoginPresenter extends BaseAbstactPresenter<LoginContract.LoginView,LoginModel> implements LoginContract.LoginPresenter{

    @Override
    public void loginSendcaptcha(String phone) {
        // The phone goes to the model as a raw string, with no request entity built here, unlike
        // the registration captcha call in RegisterPresenter.
        getModel().loginSendcaptcha(phone, new ResultCallBack<BaseResponse>() {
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
    public void login(String phone, String password, String captcha) {
        ReqLoginEntity entity = new ReqLoginEntity();
        // Phone and verify data are the only fields set on this request, and verify data comes
        // from the captcha argument.
        entity.setVerify_data(captcha).setPhone(phone);
        getModel().login(entity, new ResultCallBack<RespLoginInfoEntity>() {
            @Override
            public void onSuccess(RespLoginInfoEntity result) {
                // The whole RespLoginInfoEntity is handed to loginSuccess, not just its tip text
                // as in the captcha path.
                getView().loginSuccess(result);
            }

            @Override
            public void onError(String error) {
                getView().onErrorView(error);
            }
        });
    }
    
}
