/*
 * Asks the model to end the session and routes the outcome back to the view. A successful
 * response's tip text goes to success, and any error string goes to onErrorView; no request data
 * is built, since loginOut takes no arguments.
 */
package com.app.longguan.property.transfer.presenter.login;

import com.app.longguan.property.base.basemvp.BaseAbstactPresenter;
import com.app.longguan.property.base.net.BaseResponse;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.transfer.contract.login.LoginOutContract;
import com.app.longguan.property.transfer.model.login.LoginOutModel;

/**
 * 说明:退出登录P层类
 */

public class LoginOutPresenter extends BaseAbstactPresenter<LoginOutContract.LoginOutView, LoginOutModel> implements LoginOutContract.LoginOutPresenter {

    @Override
    public void loginOut() {
        getModel().loginOut(new ResultCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                // Only the tip text reaches the view; the rest of the BaseResponse is dropped.
                getView().success(result.getTips());
            }

            @Override
            public void onError(String error) {
                getView().onErrorView(error);
            }
        });
    }
}
