package com.app.longguan.property.transfer.contract.user;

import com.app.longguan.property.base.basemvp.BasePresenter;
import com.app.longguan.property.base.basemvp.BaseView;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.user.ReqLoginEntity;
import com.app.longguan.property.entity.req.user.ReqUpdateTelEntity;

/**
 * Contract for changing the bound phone number, verified by captcha on both the old and the new
 * number.
 */
public interface TelVerifyContract {

    /**
     * success is the only captcha-sent callback declared. successCheck and successBind follow the
     * check and bind steps.
     */
    interface TelVerifyView extends BaseView{

        /**
         * 验证码发送成功
         * @param msg
         */
        void success(String msg);

        /**
         * 确认旧号码成功
         * @param msg
         */
        void successCheck(String msg);

        /**
         * 绑定新手机号成功
         * @param msg
         */
        void successBind(String msg);

    }

    /**
     * Steps run in order: sendcaptcha to the old number, then checkcaptcha, then
     * sendCaptchaUpdatePhone to the new number, then updatephone with that number and its captcha.
     */
    interface TelVerifyPresenter extends BasePresenter{

        /**
         * 发送验证码（旧手机号）
         */
        void sendcaptcha();

        /**
         * 确认旧手机号码
         * @param captcha
         */
        void checkcaptcha(String captcha);

        /**
         * 发送验证码（新手机号）
         * @param phone
         */
        void sendCaptchaUpdatePhone(String phone);

        /**
         * 更换手机号（绑定）
         * @param phone
         * @param captcha
         */
        void updatephone(String phone, String captcha);

    }

    /**
     * checkcaptcha and sendCaptchaUpdatePhone both take a ReqLoginEntity. updatephone takes a
     * ReqUpdateTelEntity.
     */
    interface TelVerifyModel{

        /**
         * 发送验证码（旧手机号）
         * @param callBack
         */
        void sendcaptcha(ResultCallBack callBack);

        /**
         * 确认旧手机号码
         * @param entity
         * @param callBack
         */
        void checkcaptcha(ReqLoginEntity entity, ResultCallBack callBack);

        /**
         * 发送验证码（新手机号）
         * @param entity
         * @param callBack
         */
        void sendCaptchaUpdatePhone(ReqLoginEntity entity, ResultCallBack callBack);

        /**
         * 更换手机号（绑定）
         * @param entity
         * @param callBack
         */
        void updatephone(ReqUpdateTelEntity entity, ResultCallBack callBack);

    }

}
