/*
 * Serves the reservation-record screen. It loads one page of records for a binding, filtered by
 * creation type, and deletes a record by id. Each model result reaches the view through a
 * ResultCallBack, and each error goes to onErrorView.
 */
package com.app.longguan.property.transfer.presenter.guard;

import com.app.longguan.property.base.basemvp.BaseAbstactPresenter;
import com.app.longguan.property.base.net.BaseResponse;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.resp.guard.RespAccessControlReserveRecordEntity;
import com.app.longguan.property.transfer.contract.guard.AppointmentContract;
import com.app.longguan.property.transfer.model.guard.AppointmentModel;

public class AppointmentPresenter
        extends BaseAbstactPresenter<AppointmentContract.AppointmentView,AppointmentModel>
        implements AppointmentContract.AppointmentPresenter {

    @Override
    public void accesscontrolRecord(String bind_id, String create_type, String page) {
        // bind_id, create_type and page pass to the model unchanged. A successful page goes to
        // successRecode as the full entity.
        getModel().accesscontrolRecord(bind_id, create_type, page, new ResultCallBack<RespAccessControlReserveRecordEntity>() {
            @Override
            public void onSuccess(RespAccessControlReserveRecordEntity data) {
                getView().successRecode(data);
            }

            @Override
            public void onError(String data) {
                getView().onErrorView(data);
            }
        });
    }

    @Override
    public void accesscontrolDeleteReserveRecord(String id) {
        getModel().accesscontrolDeleteReserveRecord(id, new ResultCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                // After a delete only the server's tips message reaches the view. The list is not
                // reloaded here, so any refresh is up to the view.
                getView().successDelete(data.getTips());
            }

            @Override
            public void onError(String data) {
                getView().onErrorView(data);
            }
        });
    }
}
