/*
 * Changes the phone number with a captcha. The presenter takes phone and captcha as strings, the
 * model a ReqUpdateTelEntity and a ResultCallBack, and the view's successView gets a string.
 */
package com.app.longguan.property.transfer.contract.login;

import com.app.longguan.property.base.basemvp.BasePresenter;
import com.app.longguan.property.base.basemvp.BaseView;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.user.ReqUpdateTelEntity;

public interface UpdateTelContract {

    interface UpdateTelView extends BaseView {
        /** 修改成功 */
        void successView(String entity);
    }

    interface UpdateTelPresenter extends BasePresenter {
        /** 修改手机号 */
        void updatephone(String phone,String captcha);
    }

    interface UpdateTelModel {
        /**
         * 修改手机号
         */
        void updatephone(ReqUpdateTelEntity request, ResultCallBack callBack);
    }
}
