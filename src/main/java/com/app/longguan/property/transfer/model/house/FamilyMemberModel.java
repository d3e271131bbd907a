/*
 * Handles family member requests for a house: listing members, fetching one member's detail,
 * adding, deleting and auditing members. Every method issues one request through the shared API
 * client with the network work on the IO scheduler, moves delivery to the Android main thread, and
 * forwards either the typed response or the error message to the caller's ResultCallBack. Listing
 * and detail return their own response entities, while delete, add and audit return a plain
 * BaseResponse. No fields are kept, so each call stands on its own and the class puts no order on
 * them.
 */
package com.app.longguan.property.transfer.model.house;

import com.app.longguan.property.base.basemvp.BaseModel;
import com.app.longguan.property.base.net.BaseObserver;
import com.app.longguan.property.base.net.BaseResponse;
import com.app.longguan.property.base.net.CallBackImp;
import com.app.longguan.property.base.net.ImpRetrofitClient;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.house.ReqFamilyMemberEntity;
import com.app.longguan.property.entity.req.house.ReqHouseInviteEntity;
import com.app.longguan.property.entity.resp.house.RespFamilyMemberDetailEntity;
import com.app.longguan.property.entity.resp.house.RespFamilyMemberEntity;
import com.app.longguan.property.transfer.contract.house.FamilyMemberContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 家庭成员数据层
 */
public class FamilyMemberModel extends BaseModel implements FamilyMemberContract.FamilyMemberModel {
    /**
     * 家庭成员列表
     * @param id
     * @param callBack
     */
    @Override
    public void familyMemberList(final String id, final ResultCallBack callBack) {
        // The id is passed straight to the list request; the whole RespFamilyMemberEntity, not
        // just the list inside it, is what callBack receives.
        ImpRetrofitClient.newInstance().mApiManager.familyMemberList(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver()
                        .setmCallBackImp(new CallBackImp<RespFamilyMemberEntity>() {
                            @Override
                            public void onSuccess(RespFamilyMemberEntity response) {
                                callBack.onSuccess(response);
                            }

                            @Override
                            public void onError(String msg) {
                                // Only the message string reaches the caller on failure, since
                                // CallBackImp's onError gets nothing else.
                                callBack.onError(msg);
                            }
                        }));
    }

    /**
     * 删除家庭成员
     * @param id
     * @param familyId
     * @param callBack
     */
    @Override
    public void familyMemberdelete(String id, String familyId, final ResultCallBack callBack) {
        // familyId is passed through unchanged with no check of its value here.
        ImpRetrofitClient.newInstance().mApiManager.familyMemberdelete(id, familyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver()
                        .setmCallBackImp(new CallBackImp<BaseResponse>() {
                            // The delete result is a plain BaseResponse handed over as received,
                            // so no member data comes back.
                            @Override
                            public void onSuccess(BaseResponse response) {
                                callBack.onSuccess(response);
                            }

                            @Override
                            public void onError(String msg) {
                                callBack.onError(msg);
                            }
                        }));
    }

    /**
     * 添加家庭成员
     * @param entity
     * @param callBack
     */
    @Override
    public void familyMemberadd(ReqHouseInviteEntity entity, final ResultCallBack callBack) {
        // Adding a member reuses ReqHouseInviteEntity, the same request type the holder invite and
        // the add-houses request send, rather than a member-specific entity.
        ImpRetrofitClient.newInstance().mApiManager.familyMemberadd(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver()
                        .setmCallBackImp(new CallBackImp<BaseResponse>() {
                            @Override
                            public void onSuccess(BaseResponse response) {
                                callBack.onSuccess(response);
                            }

                            @Override
                            public void onError(String msg) {
                                callBack.onError(msg);
                            }
                        }));
    }

    /**
     * 获取家庭成员详情
     * @param id
     * @param memberID
     * @param callBack
     */
    @Override
    public void familyMemberdetail(String id, String memberID, final ResultCallBack callBack) {
        // The house id and the member id go to the request in that order; the detail comes back as
        // RespFamilyMemberDetailEntity.
        ImpRetrofitClient.newInstance().mApiManager.familyMemberdetail(id, memberID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver()
                        .setmCallBackImp(new CallBackImp<RespFamilyMemberDetailEntity>() {
                            @Override
                            public void onSuccess(RespFamilyMemberDetailEntity response) {
                                callBack.onSuccess(response);
                            }

                            @Override
                            public void onError(String msg) {
                                callBack.onError(msg);
                            }
                        }));
    }

    /**
     * 审核家庭成员
     * @param entity
     * @param callBack
     */
    @Override
    public void familyMemberaudit(ReqFamilyMemberEntity entity, final ResultCallBack callBack) {
        // Auditing sends a ReqFamilyMemberEntity, the same request type the quick house
        // verification sends, and only a BaseResponse comes back, so the updated member data is
        // not part of the result.
        ImpRetrofitClient.newInstance().mApiManager.familyMemberaudit(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver()
                        .setmCallBackImp(new CallBackImp<BaseResponse>() {
                            @Override
                            public void onSuccess(BaseResponse response) {
                                callBack.onSuccess(response);
                            }

                            @Override
                            public void onError(String msg) {
                                callBack.onError(msg);
                            }
                        }));
    }
}
