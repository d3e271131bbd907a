/*
 * Drives a phone-change flow through four model calls, each with a callback that forwards the
 * result to the view. Success goes to a different view method per step: success for both captcha
 * sends, successCheck for the captcha check and successBind for the final update, so the view can
 * tell which step ended. Every failure goes to onErrorView with the error message. Only the tips
 * text of each response is passed on.
 */
package com.app.longguan.property.transfer.presenter.user;

import com.app.longguan.property.base.basemvp.BaseAbstactPresenter;
import com.app.longguan.property.base.net.BaseResponse;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.user.ReqLoginEntity;
import com.app.longguan.property.entity.req.user.ReqUpdateTelEntity;
import com.app.longguan.property.transfer.contract.user.TelVerifyContract;
import com.app.longguan.property.transfer.model.user.TelVerifyModel;

public class TelVerifyPresenter extends BaseAbstactPresenter<TelVerifyContract.TelVerifyView, TelVerifyModel> implements TelVerifyContract.TelVerifyPresenter {
    /**
     * Takes no phone number, unlike sendCaptchaUpdatePhone, so the model gets only the callback
     * and nothing from the caller.
     */
    @Override
    public void sendcaptcha() {
        getModel().sendcaptcha(new ResultCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                getView().success(response.getTips());
            }
            @Override
            public void onError(String errorMsg) {
                getView().onErrorView(errorMsg);
            }
        });
    }
    /**
     * Shares the success view method with sendcaptcha, so the view gets the same signal for either
     * captcha send.
     */
    @Override
    public void sendCaptchaUpdatePhone(String phone) {
        ReqLoginEntity reqLoginEntity = new ReqLoginEntity();
        reqLoginEntity.setPhone(phone);
        getModel().sendCaptchaUpdatePhone(reqLoginEntity,new ResultCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                getView().success(response.getTips());
            }

            @Override
            public void onError(String errorMsg) {
                getView().onErrorView(errorMsg);
            }
        });
    }

    /**
     * Reuses ReqLoginEntity with only the code field set; its phone field is left unset.
     */
    @Override
    public void checkcaptcha(String captcha) {
        ReqLoginEntity reqLoginEntity = new ReqLoginEntity();
        reqLoginEntity.setCode(captcha);
        getModel().checkcaptcha(reqLoginEntity, new ResultCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                getView().successCheck(response.getTips());
            }
            @Override
            public void onError(String errorMsg) {
                getView().onErrorView(errorMsg);
            }
        });
    }

    /**
     * Unlike checkcaptcha, this request carries the phone and the captcha together in one
     * ReqUpdateTelEntity.
     */
    @Override
    public void updatephone(String phone, String captcha) {
        ReqUpdateTelEntity reqUpdateTelEntity = new ReqUpdateTelEntity();
        reqUpdateTelEntity.setPhone(phone).setCode(captcha);
        getModel().updatephone(reqUpdateTelEntity,new ResultCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                getView().successBind(response.getTips());
            }
            @Override
            public void onError(String errorMsg) {
                getView().onErrorView(errorMsg);
            }
        });
    }
}
