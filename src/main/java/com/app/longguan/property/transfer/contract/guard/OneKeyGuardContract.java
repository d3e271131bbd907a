/*
 * Declares roles for two access-control calls, addwatchadlog and onekeyopen. Both take a
 * ReqFaceEntity on the model side and on the presenter side.
 */
package com.app.longguan.property.transfer.contract.guard;

import com.app.longguan.property.base.basemvp.BasePresenter;
import com.app.longguan.property.base.basemvp.BaseView;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.guard.ReqFaceEntity;
import com.app.longguan.property.entity.resp.guard.RespOneKeyEntity;

public interface OneKeyGuardContract {

    interface OneKeyGuardModel{

        void addwatchadlog(ReqFaceEntity reqFaceEntity, ResultCallBack<String> listener);

        void onekeyopen(ReqFaceEntity reqFaceEntity, ResultCallBack<RespOneKeyEntity> listener);
    }

    interface OneKeyGuardView extends BaseView{

        /**
         * successAd takes RespOneKeyEntity, the type onekeyopen's callback carries, while
         * successlog takes the String from addwatchadlog's callback.
         */
        void successAd(RespOneKeyEntity respAccessControlEntity);

        void successlog(String respAccessControlEntity);
    }


    interface OneKeyGuardPresenter extends BasePresenter {

        void addwatchadlog(ReqFaceEntity reqFaceEntity);

        void onekeyopen(ReqFaceEntity reqFaceEntity);

    }

}
