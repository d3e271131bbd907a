/*
 * Loads one page of a binding's access-control records and passes the result to the view, or the
 * model's error text to onErrorView.
 */
package com.app.longguan.property.transfer.presenter.guard;

import com.app.longguan.property.base.basemvp.BaseAbstactPresenter;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.resp.guard.RespAccessControlRecordEntity;
import com.app.longguan.property.transfer.contract.guard.GuardHistoryContract;
import com.app.longguan.property.transfer.model.guard.GuardHistoryModel;

public class GuardHistoryPresenter
        extends BaseAbstactPresenter<GuardHistoryContract.GuardHistoryView,GuardHistoryModel>
        implements GuardHistoryContract.GuardHistoryPresenter {
    @Override
    public void accesscontrolReserveRecord(String bind_id, String page) {
        // bind_id and page go to the model as strings. No page size is sent here, so the page
        // length is left to the model or the server.
        getModel().accesscontrolReserveRecord(bind_id, page, new ResultCallBack<RespAccessControlRecordEntity>() {
            @Override
            public void onSuccess(RespAccessControlRecordEntity data) {
                getView().successHistory(data);
            }

            @Override
            public void onError(String data) {
                getView().onErrorView(data);
            }
        });
    }
}
