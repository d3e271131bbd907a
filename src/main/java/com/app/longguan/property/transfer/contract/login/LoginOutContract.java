/*
 * Logs out: the presenter's loginOut takes no argument, the model's takes only a ResultCallBack,
 * and the view's success receives a string.
 */
package com.app.longguan.property.transfer.contract.login;

import com.app.longguan.property.base.basemvp.BasePresenter;
import com.app.longguan.property.base.basemvp.BaseView;
import com.app.longguan.property.base.net.ResultCallBack;

public interface LoginOutContract {

    interface LoginOutView extends BaseView {
        /** 退出成功 */
        void success(String entity);
    }

    interface LoginOutPresenter extends BasePresenter {
        /** 退出登录 */
        void loginOut();
    }

    interface LoginOutModel {
        /**
         * 退出登录
         */
        void loginOut(ResultCallBack callBack);
    }
}
