/*
 * Backs a password screen for one binding. It reads the current info by bind_id and submits a
 * creation request that the caller has already built. Results go to successInfo and successVt, and
 * failures go to onErrorView.
 */
package com.app.longguan.property.transfer.presenter.guard;

import com.app.longguan.property.base.basemvp.BaseAbstactPresenter;
import com.app.longguan.property.base.net.BaseResponse;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.guard.ReqAccessControlEntity;
import com.app.longguan.property.entity.resp.guard.RespAccessControlPWInfoEntity;
import com.app.longguan.property.transfer.contract.guard.VTGuardContract;
import com.app.longguan.property.transfer.model.guard.VTGuardModel;

public class VTGuardPresenter extends BaseAbstactPresenter<VTGuardContract.VTGuardView,VTGuardModel>
        implements VTGuardContract.VTGuardPresenter {

    @Override
    public void getAccessControlGetInfo(String bind_id) {
        // Only bind_id is sent, and the full info entity reaches successInfo.
        getModel().getAccessControlGetInfo(bind_id, new ResultCallBack<RespAccessControlPWInfoEntity>() {
            @Override
            public void onSuccess(RespAccessControlPWInfoEntity data) {
                getView().successInfo(data);
            }

            @Override
            public void onError(String data) {
                getView().onErrorView(data);
            }
        });
    }

    @Override
    public void getAccessControlPwCreate(ReqAccessControlEntity entity) {
        // Unlike GuardPassWordPresenter, this method takes a ready ReqAccessControlEntity and sets
        // none of its fields itself.
        getModel().getAccessControlPwCreate(entity, new ResultCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                // Only the tips text of the creation response reaches successVt.
                getView().successVt(data.getTips());
            }

            @Override
            public void onError(String data) {
                getView().onErrorView(data);
            }
        });
    }
}
