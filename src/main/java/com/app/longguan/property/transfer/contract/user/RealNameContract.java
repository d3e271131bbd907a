/*
 * Declares real-name verification. The presenter takes the name and ID card number as Strings, the
 * model takes them as one ReqUserVerifyEntity plus a ResultCallBack, and the view gets a String
 * hint on success.
 */
package com.app.longguan.property.transfer.contract.user;

import com.app.longguan.property.base.basemvp.BasePresenter;
import com.app.longguan.property.base.basemvp.BaseView;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.user.ReqUserVerifyEntity;

public interface RealNameContract {

    interface RealNameView extends BaseView{

        /**
         * 实名认证成功
         * @param hint
         */
        void success(String hint);

    }

    interface RealNamePresenter extends BasePresenter{

        /**
         * 实名认证
         * @param realName
         * @param idCard
         */
        void userVerify(String realName, String idCard);

    }

    /**
     * Gets the name and ID number already packed into the request entity.
     */
    interface RealNameModel{

        /**
         * 实名认证
         * @param entity
         * @param callBack
         */
        void userVerify(ReqUserVerifyEntity entity, ResultCallBack callBack);

    }

}
