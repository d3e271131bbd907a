/*
 * Logs in and sends a login captcha, through a view, presenter and model.
 */
package com.app.longguan.property.transfer.contract.login;

import com.app.longguan.property.base.basemvp.BasePresenter;
import com.app.longguan.property.base.basemvp.BaseView;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.user.ReqLoginEntity;
import com.app.longguan.property.entity.resp.RespLoginInfoEntity;

public interface LoginContract {

    /**
     * loginSuccess receives a RespLoginInfoEntity, while success gets only a message string.
     */
    interface LoginView extends BaseView {
        /** 成功 */
        void success(String msg);

        /** 成功 */
        void loginSuccess(RespLoginInfoEntity msg);
    }

    interface LoginPresenter extends BasePresenter {
        /** 登录 */
        void login(String phone, String password, String captcha);

        /** 发送验证码 */
        void loginSendcaptcha(String phone);
    }

    /**
     * login takes a ReqLoginEntity, whereas the presenter's login takes phone, password and
     * captcha as separate strings. loginSendcaptcha passes the phone as a plain string at both
     * levels.
     */
    interface LoginModel {
        /**
         * 登录
         */
        void login(ReqLoginEntity request, ResultCallBack callBack);

        /**
         * 发送验证码
         */
        void loginSendcaptcha(String phone, ResultCallBack callBack);
    }
}
