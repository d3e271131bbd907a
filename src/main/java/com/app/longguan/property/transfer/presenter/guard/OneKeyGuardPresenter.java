/*
 * Sends two requests that the caller builds as a ReqFaceEntity. The first is an open request whose
 * RespOneKeyEntity is shown through successAd, and the second is an ad-watch log whose tips text
 * goes to successlog. Failures from either go to onErrorView. The presenter passes the entities on
 * without reading or changing them.
 */
package com.app.longguan.property.transfer.presenter.guard;

import com.app.longguan.property.base.basemvp.BaseAbstactPresenter;
import com.app.longguan.property.base.net.BaseResponse;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.guard.ReqFaceEntity;
import com.app.longguan.property.entity.resp.guard.RespOneKeyEntity;
import com.app.longguan.property.transfer.contract.guard.OneKeyGuardContract;
import com.app.longguan.property.transfer.model.guard.OneKeyGuardModel;

public class OneKeyGuardPresenter
        extends BaseAbstactPresenter<OneKeyGuardContract.OneKeyGuardView,OneKeyGuardModel>
        implements OneKeyGuardContract.OneKeyGuardPresenter {

    @Override
    public void onekeyopen(ReqFaceEntity entity) {
        // The caller fills the entity, and this method passes it straight to the model.
        getModel().onekeyopen(entity, new ResultCallBack<RespOneKeyEntity>() {
            @Override
            public void onSuccess(RespOneKeyEntity data) {
                getView().successAd(data);
            }

            @Override
            public void onError(String data) {
                getView().onErrorView(data);
            }
        });
    }

    @Override
    public void addwatchadlog(ReqFaceEntity entity) {
        getModel().addwatchadlog(entity, new ResultCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                // Only the tips string of the log response reaches the view.
                getView().successlog(data.getTips());
            }

            @Override
            public void onError(String data) {
                getView().onErrorView(data);
            }
        });
    }
}
