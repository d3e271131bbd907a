/*
 * Updates and loads user information through the model. updateinfo sends avatar, username and sex
 * in one request and passes only the response tips to successView. loginInfo passes the whole
 * RespUserInfoEntity to successInfo. Both route failures to onErrorView with the error message.
 */
package com.app.longguan.property.transfer.presenter.user;

import com.app.longguan.property.base.basemvp.BaseAbstactPresenter;
import com.app.longguan.property.base.net.BaseResponse;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.user.ReqUserInfoEntity;
import com.app.longguan.property.entity.resp.RespUserInfoEntity;
import com.app.longguan.property.transfer.contract.user.UserInfoContract;
import com.app.longguan.property.transfer.model.user.UserInfoModel;

public class UserInfoPresenter extends BaseAbstactPresenter<UserInfoContract.UserInfoView, UserInfoModel> implements UserInfoContract.UserInfoPresenter {
    /**
     * Every call sets all three fields from the arguments, whatever their values; nothing here
     * checks for null or empty strings.
     */
    @Override
    public void updateinfo(String username, String avatar,String sex) {
        ReqUserInfoEntity reqUserInfoEntity = new ReqUserInfoEntity();
        reqUserInfoEntity.setAvatar(avatar);
        reqUserInfoEntity.setUsername(username);
        reqUserInfoEntity.setSex(sex);
        getModel().updateinfo(reqUserInfoEntity, new ResultCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                getView().successView(response.getTips());
            }

            @Override
            public void onError(String errorMsg) {
                getView().onErrorView(errorMsg);
            }
        });
    }

    /**
     * Takes no arguments, so what gets fetched is left to the model, and the response entity
     * reaches the view unchanged.
     */
    @Override
    public void loginInfo() {
        getModel().loginInfo(new ResultCallBack<RespUserInfoEntity>() {
            @Override
            public void onSuccess(RespUserInfoEntity entity) {
                getView().successInfo(entity);
            }

            @Override
            public void onError(String errorMsg) {
                getView().onErrorView(errorMsg);
            }
        });
    }


}
