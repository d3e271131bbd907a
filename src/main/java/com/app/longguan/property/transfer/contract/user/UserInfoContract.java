package com.app.longguan.property.transfer.contract.user;

import com.app.longguan.property.base.basemvp.BasePresenter;
import com.app.longguan.property.base.basemvp.BaseView;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.user.ReqUserInfoEntity;
import com.app.longguan.property.entity.resp.RespUserInfoEntity;

public interface UserInfoContract {

    /**
     * successView receives only a message, not the updated profile.
     */
    interface UserInfoView extends BaseView{

        /**
         * 个人信息查询
         */
        void successInfo(RespUserInfoEntity entity);

        /**
         * 编辑成功
         */
        void successView(String s);

    }

    /**
     * updateinfo sends username, avatar and sex together. The model receives them as one
     * ReqUserInfoEntity.
     */
    interface UserInfoPresenter extends BasePresenter{

        /**
         * 获取个人信息
         */
        void loginInfo();

        /**
         * 更新个人信息（切割：个人信息， 手机号， 实名认证）
         * @param username
         * @param avatar
         * @param sex
         */
        void updateinfo(String username, String avatar, String sex);

    }

    interface UserInfoModel{

        /**
         * Takes no user argument.
         */
        void loginInfo(ResultCallBack callBack);

        void updateinfo(ReqUserInfoEntity entity, ResultCallBack callBack);

    }

}
