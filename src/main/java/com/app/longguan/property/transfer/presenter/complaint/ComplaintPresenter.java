/*
 * Connects the complaint screens to the complaint model. It packs user input into a request and
 * asks the model to submit a complaint, list complaints or fetch one complaint, then hands each
 * result back to the view. Every request goes through an anonymous ResultCallBack: its onSuccess
 * forwards the typed response to a view method, and its onError forwards the model's error string
 * to onErrorView. The presenter keeps no state of its own and relies on the view and model
 * supplied through BaseAbstactPresenter.
 */
package com.app.longguan.property.transfer.presenter.complaint;

import com.app.longguan.baselibrary.utils.GsonUtils;
import com.app.longguan.property.base.basemvp.BaseAbstactPresenter;
import com.app.longguan.property.base.net.BaseResponse;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.main.ReqComplaintEntity;
import com.app.longguan.property.entity.resp.main.RespComplaintDetailEntity;
import com.app.longguan.property.entity.resp.main.RespComplaintListEntity;
import com.app.longguan.property.transfer.contract.complaint.ComplaintContract;
import com.app.longguan.property.transfer.model.complaint.ComplaintModel;

public class ComplaintPresenter
        extends BaseAbstactPresenter<ComplaintContract.ComplaintView,ComplaintModel>
        implements ComplaintContract.ComplaintPresenter {
    @Override
    public void complaintsubmit(String community_id, String type, String content, String file_id) {
        // The setters return the entity, so all four fields are filled in one chain. Each argument
        // is copied into the request unchanged and nothing is validated here.
        ReqComplaintEntity entity=new ReqComplaintEntity();
        entity
                .setCommunity_id(community_id)
                .setContent(content)
                .setType(type)
                .setFile_id(file_id);
        // Writes the request as JSON to standard output before it is sent.
        System.out.println("========="+GsonUtils.GsonString(entity));
        getModel().complaintsubmit(entity,new ResultCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                // Only the response's tips text reaches the view, not the whole BaseResponse.
                getView().successSubmit(data.getTips());
            }

            @Override
            public void onError(String data) {
                getView().onErrorView(data);
            }
        });
    }

    @Override
    public void complaintlist(String page, String pageSize) {
        // page and pageSize travel to the model as strings, and on success the whole list entity
        // goes to successList.
        getModel().complaintlist(page, pageSize, new ResultCallBack<RespComplaintListEntity>() {
            @Override
            public void onSuccess(RespComplaintListEntity data) {
                getView().successList(data);
            }

            @Override
            public void onError(String data) {
                getView().onErrorView(data);
            }
        });
    }

    @Override
    public void complaintdetail(String id) {
        getModel().complaintdetail(id, new ResultCallBack<RespComplaintDetailEntity>() {
            @Override
            public void onSuccess(RespComplaintDetailEntity data) {
                getView().successDetail(data);
            }

            @Override
            public void onError(String data) {
                getView().onErrorView(data);
            }
        });
    }
}
