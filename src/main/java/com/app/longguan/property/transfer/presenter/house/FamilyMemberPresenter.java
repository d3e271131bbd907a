/*
 * Handles the family members bound to a house: listing them, viewing one member's detail, adding,
 * deleting and auditing. List and detail responses go whole to their own view methods, while add,
 * delete and audit all share successMsg and pass only the response's tips text, so that call alone
 * does not say which action finished. Every failure ends in onErrorView with the model's message.
 */
package com.app.longguan.property.transfer.presenter.house;

import com.app.longguan.property.base.basemvp.BaseAbstactPresenter;
import com.app.longguan.property.base.net.BaseResponse;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.house.ReqFamilyMemberEntity;
import com.app.longguan.property.entity.req.house.ReqHouseInviteEntity;
import com.app.longguan.property.entity.resp.house.RespFamilyMemberDetailEntity;
import com.app.longguan.property.entity.resp.house.RespFamilyMemberEntity;
import com.app.longguan.property.transfer.contract.house.FamilyMemberContract;
import com.app.longguan.property.transfer.model.house.FamilyMemberModel;

public class FamilyMemberPresenter extends BaseAbstactPresenter<FamilyMemberContract.FamilyMemberView,FamilyMemberModel> implements FamilyMemberContract.FamilyMemberPresenter {


    @Override
    public void familyMemberList(String id) {
        getModel().familyMemberList(id, new ResultCallBack<RespFamilyMemberEntity>() {
            @Override
            public void onSuccess(RespFamilyMemberEntity o) {
                getView().successList(o);
            }

            @Override
            public void onError(String msg) {
                getView().onErrorView(msg);
            }
        });
    }

    /**
     * Takes the same bindId and familyId pair as familyMemberdetail, and both values go to the
     * model unchecked.
     */
    @Override
    public void familyMemberdelete(String bindId, String familyId) {
        getModel().familyMemberdelete(bindId, familyId, new ResultCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse o) {
                getView().successMsg(o.getTips());
            }

            @Override
            public void onError(String msg) {
                getView().onErrorView(msg);
            }
        });
    }

    /**
     * Adding takes a ReqHouseInviteEntity, the same request type that house invitations and house
     * adds build, rather than a family-member request.
     */
    @Override
    public void familyMemberadd(ReqHouseInviteEntity entity) {
        getModel().familyMemberadd(entity, new ResultCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse o) {
                getView().successMsg(o.getTips());
            }

            @Override
            public void onError(String msg) {
                getView().onErrorView(msg);
            }
        });
    }


    @Override
    public void familyMemberdetail(String bindId, String familyId) {
        getModel().familyMemberdetail(bindId, familyId, new ResultCallBack<RespFamilyMemberDetailEntity>() {
            @Override
            public void onSuccess(RespFamilyMemberDetailEntity o) {
                getView().successDetail(o);
            }

            @Override
            public void onError(String msg) {
                getView().onErrorView(msg);
            }
        });
    }

    /**
     * Auditing sends a ReqFamilyMemberEntity, the type HouseVerifyPresenter.fastverify also sends;
     * only the tips text reaches the view.
     */
    @Override
    public void familyMemberaudit(ReqFamilyMemberEntity entity) {
        getModel().familyMemberaudit(entity, new ResultCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse o) {
                getView().successMsg(o.getTips());
            }

            @Override
            public void onError(String msg) {
                getView().onErrorView(msg);
            }
        });
    }
}
