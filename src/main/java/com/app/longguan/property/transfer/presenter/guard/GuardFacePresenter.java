/*
 * Manages a binding's face records for the access-control screens: listing them, showing one,
 * adding one from an uploaded file, editing, deleting and renewing. Methods that send more than a
 * single id build a ReqFaceEntity with chained setters and hand it to the model, while list,
 * detail and renew pass their strings directly. Each call registers a ResultCallBack that forwards
 * typed data or the tips text to a view method, and every failure goes to onErrorView. Add and
 * renew share successFaceAdd, and edit and delete share successFace, so the view cannot tell
 * either pair apart from the callback alone.
 */
package com.app.longguan.property.transfer.presenter.guard;

import com.app.longguan.baselibrary.utils.GsonUtils;
import com.app.longguan.baselibrary.utils.LogUtils;
import com.app.longguan.property.base.basemvp.BaseAbstactPresenter;
import com.app.longguan.property.base.net.BaseResponse;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.guard.ReqFaceEntity;
import com.app.longguan.property.entity.resp.guard.RespFaceAddEntity;
import com.app.longguan.property.entity.resp.guard.RespFaceDetailEntity;
import com.app.longguan.property.entity.resp.guard.RespFaceListEntity;
import com.app.longguan.property.transfer.contract.guard.GuardFaceContract;
import com.app.longguan.property.transfer.model.guard.GuardFaceModel;

public class GuardFacePresenter
        extends BaseAbstactPresenter<GuardFaceContract.GuardFaceView,GuardFaceModel>
        implements GuardFaceContract.GuardFacePresenter {
    @Override
    public void accesscontrolFaceList(String bind_id) {
        // One binding's face list is fetched, and the full RespFaceListEntity goes to
        // successFaceList.
        getModel().accesscontrolFaceList(bind_id, new ResultCallBack<RespFaceListEntity>() {
            @Override
            public void onSuccess(RespFaceListEntity data) {
                getView().successFaceList(data);
            }

            @Override
            public void onError(String data) {
                getView().onErrorView(data);
            }
        });
    }

    @Override
    public void accesscontrolFaceDetail(String bind_id, String face_id) {
        // Both the binding id and the face id go to the model as given, and the detail entity
        // reaches successFaceDetail.
        getModel().accesscontrolFaceDetail(bind_id, face_id, new ResultCallBack<RespFaceDetailEntity>() {
            @Override
            public void onSuccess(RespFaceDetailEntity data) {
                getView().successFaceDetail(data);
            }

            @Override
            public void onError(String data) {
                getView().onErrorView(data);
            }
        });
    }

    @Override
    public void accesscontrolFaceAdd(String bind_id, String file_id) {
        // Only bind_id and file_id are set. id and remark keep their defaults for an add.
        ReqFaceEntity entity=new ReqFaceEntity();
        entity
                .setBind_id(bind_id)
                .setFile_id(file_id);
        // Logs the request JSON at error level before sending.
        LogUtils.error("============"+GsonUtils.GsonString(entity));
        getModel().accesscontrolFaceAdd(entity, new ResultCallBack<RespFaceAddEntity>() {
            @Override
            public void onSuccess(RespFaceAddEntity data) {
                getView().successFaceAdd(data);
            }

            @Override
            public void onError(String data) {
                getView().onErrorView(data);
            }
        });
    }

    @Override
    public void accesscontrolFaceEdit(String bind_id, String id, String remark, String file_id) {
        // An edit sends all four fields: the binding, the face id, the remark and the new file id.
        ReqFaceEntity entity=new ReqFaceEntity();
        entity
                .setBind_id(bind_id)
                .setFile_id(file_id)
                .setId(id)
                .setRemark(remark);
        getModel().accesscontrolFaceEdit(entity, new ResultCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                getView().successFace(data.getTips());
            }

            @Override
            public void onError(String data) {
                getView().onErrorView(data);
            }
        });
    }

    @Override
    public void accesscontrolFaceDelete(String id, String bind_id) {
        // The arguments come in the order (id, bind_id), the reverse of accesscontrolFaceEdit.
        // Callers that swap them would send each id in the other's field.
        ReqFaceEntity entity=new ReqFaceEntity();
        entity
                .setBind_id(bind_id)
                .setId(id);
        getModel().accesscontrolFaceDelete(entity, new ResultCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                // Uses the same view callback as an edit, carrying only the tips text.
                getView().successFace(data.getTips());
            }

            @Override
            public void onError(String data) {
                getView().onErrorView(data);
            }
        });
    }

    @Override
    public void accesscontrolFaceRenew(String id) {
        // Renew sends only the face id and reports through successFaceAdd with a
        // RespFaceAddEntity, the same path as an add.
        getModel().accesscontrolFaceRenew(id, new ResultCallBack<RespFaceAddEntity>() {
            @Override
            public void onSuccess(RespFaceAddEntity data) {
                getView().successFaceAdd(data);
            }

            @Override
            public void onError(String data) {
                getView().onErrorView(data);
            }
        });
    }
}
