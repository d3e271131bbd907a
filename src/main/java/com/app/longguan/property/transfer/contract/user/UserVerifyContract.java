/*
 * Declares the same real-name check as RealNameContract, with identical method shapes: Strings for
 * the name and ID number at the presenter, a ReqUserVerifyEntity with a ResultCallBack at the
 * model, and a String hint back to the view.
 */
package com.app.longguan.property.transfer.contract.user;

import com.app.longguan.property.base.basemvp.BasePresenter;
import com.app.longguan.property.base.basemvp.BaseView;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.user.ReqUserVerifyEntity;

public interface UserVerifyContract {

    interface UserVerifyView extends BaseView{

        /**
         * 获取实名认证
         */
        void success(String hint);

    }

    interface UserVerifyPresenter extends BasePresenter{

        /**
         * 实名认证 传参：实名  身份证号
         */
        void userVerify(String realName, String idCard);

    }

    interface UserVerifyModel{

        void userVerify(ReqUserVerifyEntity entity, ResultCallBack callBack);

    }

}
