/*
 * Sends an identity verification request. userVerify fills a ReqUserVerifyEntity with the real
 * name and identity number and passes it to the model. The model's callback forwards the response
 * tips to the view's success method, or the error message to onErrorView.
 */
package com.app.longguan.property.transfer.presenter.user;

import com.app.longguan.property.base.basemvp.BaseAbstactPresenter;
import com.app.longguan.property.base.net.BaseResponse;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.user.ReqUserVerifyEntity;
import com.app.longguan.property.transfer.contract.user.UserVerifyContract;
import com.app.longguan.property.transfer.model.user.UserVerifyModel;

public class UserVerifyPresenter extends BaseAbstactPresenter<UserVerifyContract.UserVerifyView, UserVerifyModel> implements UserVerifyContract.UserVerifyPresenter {
    /**
     * Both arguments are passed on without any check here, empty or null values included.
     */
    @Override
    public void userVerify(String realName, String identityNo) {
        ReqUserVerifyEntity reqUserVerifyEntity = new ReqUserVerifyEntity();
        reqUserVerifyEntity.setIdentity_no(identityNo).setReal_name(realName);
        getModel().userVerify(reqUserVerifyEntity, new ResultCallBack<BaseResponse>() {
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
}
