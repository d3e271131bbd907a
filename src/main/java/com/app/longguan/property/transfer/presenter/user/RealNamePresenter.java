/*
 * Submits a real-name verification. userVerify packs the name and identity number into one
 * ReqUserVerifyEntity and hands it to the model. The model's callback relays the outcome to the
 * view: the response's tips text on success, or the error message on failure.
 */
package com.app.longguan.property.transfer.presenter.user;

import com.app.longguan.property.base.basemvp.BaseAbstactPresenter;
import com.app.longguan.property.base.net.BaseResponse;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.user.ReqUserVerifyEntity;
import com.app.longguan.property.transfer.contract.user.RealNameContract;
import com.app.longguan.property.transfer.model.user.RealNameModel;

public class RealNamePresenter extends BaseAbstactPresenter<RealNameContract.RealNameView, RealNameModel> implements RealNameContract.RealNamePresenter {
    /**
     * Only the tips string of the response reaches the view; every other response field is dropped
     * here.
     */
    @Override
    public void userVerify(String real_name, String identity_no) {
        ReqUserVerifyEntity reqUserVerifyEntity = new ReqUserVerifyEntity();
        reqUserVerifyEntity.setReal_name(real_name).setIdentity_no(identity_no);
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
