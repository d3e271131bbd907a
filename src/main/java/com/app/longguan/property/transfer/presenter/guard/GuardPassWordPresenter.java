/*
 * Creates access-control passes for a binding. A temporary pass needs only the binding and
 * creation type, while a reserved pass adds a validity window and a visitor name. Both methods
 * fill a ReqAccessControlEntity through chained setters and send it via the model. The typed
 * response is routed to the view, and error text goes to onErrorView.
 */
package com.app.longguan.property.transfer.presenter.guard;

import com.app.longguan.baselibrary.utils.GsonUtils;
import com.app.longguan.baselibrary.utils.LogUtils;
import com.app.longguan.property.base.basemvp.BaseAbstactPresenter;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.guard.ReqAccessControlEntity;
import com.app.longguan.property.entity.resp.guard.RespAccessControlReserveEntity;
import com.app.longguan.property.entity.resp.guard.RespAccessControlTemporaryEntity;
import com.app.longguan.property.transfer.contract.guard.GuardPassWordContract;
import com.app.longguan.property.transfer.model.guard.GuardPassWordModel;

public class GuardPassWordPresenter
        extends BaseAbstactPresenter<GuardPassWordContract.GuardPassWordView,GuardPassWordModel>
        implements GuardPassWordContract.GuardPassWordPresenter {


    @Override
    public void accesscontrolTemporary(String bind_id, String create_type) {
        ReqAccessControlEntity entity=new ReqAccessControlEntity();
        // Only the binding and creation type are set, so the time window and visitor name stay
        // unset for a temporary pass.
        entity.setBind_id(bind_id).setCreate_type(create_type);
        getModel().accesscontrolTemporary(entity, new ResultCallBack<RespAccessControlTemporaryEntity>() {
            @Override
            public void onSuccess(RespAccessControlTemporaryEntity data) {
                getView().successTemporary(data);
            }

            @Override
            public void onError(String data) {
                getView().onErrorView(data);
            }
        });
    }

    @Override
    public void accesscontrolReserve(String bind_id, String create_type, String effective_time, String expiration_time, String visitor_name) {
        ReqAccessControlEntity entity=new ReqAccessControlEntity();
        // effective_time and expiration_time are forwarded as the caller's strings. Their format
        // and order are not checked here.
        entity
                .setBind_id(bind_id)
                .setCreate_type(create_type)
                .setEffective_time(effective_time)
                .setExpiration_time(expiration_time)
                .setVisitor_name(visitor_name);
        // The request JSON is logged at error level before the call.
        LogUtils.error(GsonUtils.GsonString(entity));
        getModel().accesscontrolReserve(entity, new ResultCallBack<RespAccessControlReserveEntity>() {
            @Override
            public void onSuccess(RespAccessControlReserveEntity data) {
                // The whole reserve response reaches successReserve.
                getView().successReserve(data);
            }

            @Override
            public void onError(String data) {
                getView().onErrorView(data);
            }
        });
    }
}
