/*
 * Registers a user and sends a registration captcha, through a view, presenter and model. Both
 * results go to the view's single success method as a string.
 */
package com.app.longguan.property.transfer.contract.login;

import com.app.longguan.property.base.basemvp.BasePresenter;
import com.app.longguan.property.base.basemvp.BaseView;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.user.ReqLoginEntity;

public interface RegisterContract {

    interface RegisterView extends BaseView {
        /** 成功 */
        void success(String msg);
    }

    interface RegisterPresenter extends BasePresenter {
        /** 注册 */
        void register(String phone, String password, String captcha);

        /** 注册发送验证码 */
        void registerSendcaptcha(String phone);
    }

    /**
     * Both model methods take a ReqLoginEntity, so the phone given to the presenter's
     * registerSendcaptcha reaches the model inside that request type, unlike the login captcha
     * call.
     */
    interface RegisterModel {
        /**
         * 注册
         */
        void register(ReqLoginEntity request, ResultCallBack callBack);

        /**
         * 注册发送验证码
         */
        void registerSendcaptcha(ReqLoginEntity request, ResultCallBack callBack);
    }
}
