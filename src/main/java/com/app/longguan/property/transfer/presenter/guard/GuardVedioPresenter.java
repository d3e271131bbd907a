package com.app.longguan.property.transfer.presenter.guard;

import com.app.longguan.property.base.basemvp.BaseAbstactPresenter;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.resp.guard.RespAccessControlVedioHistoryEntity;
import com.app.longguan.property.transfer.contract.guard.GuardVedioContract;
import com.app.longguan.property.transfer.model.guard.GuardVedioModel;

/**
 * Presenter for the paged video record list of one binding.
 */
public class GuardVedioPresenter
        extends BaseAbstactPresenter<GuardVedioContract.GuardVedioView,GuardVedioModel>
        implements GuardVedioContract.GuardVedioPresenter {
    @Override
    public void accesscontrolVedioRecord(String bind_id, String page, String pageSize) {
        // page and pageSize reach the model as the caller's strings. They are not checked here.
        getModel().accesscontrolVedioRecord(bind_id, page, pageSize, new ResultCallBack<RespAccessControlVedioHistoryEntity>() {
            @Override
            public void onSuccess(RespAccessControlVedioHistoryEntity data) {
                getView().successVedioList(data);
            }

            @Override
            public void onError(String data) {
                getView().onErrorView(data);
            }
        });
    }
}
