/*
 * Loads the owner list for a house and sends a quick verification request, each through the shared
 * API client. Both calls run the request on the IO scheduler and deliver the typed response or the
 * error message to the caller's ResultCallBack on the Android main thread, keeping no state
 * between them.
 */
package com.app.longguan.property.transfer.model.house;

import com.app.longguan.property.base.basemvp.BaseModel;
import com.app.longguan.property.base.net.BaseObserver;
import com.app.longguan.property.base.net.BaseResponse;
import com.app.longguan.property.base.net.CallBackImp;
import com.app.longguan.property.base.net.ImpRetrofitClient;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.house.ReqFamilyMemberEntity;
import com.app.longguan.property.entity.resp.house.RespHouseOwnerListEntity;
import com.app.longguan.property.transfer.contract.house.HouseVerifyContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 房产验证数据层
 */
public class HouseVerifyModel extends BaseModel implements HouseVerifyContract.HouseVerifyModel {
    /**
     * Fetches owners for the given id and passes the whole RespHouseOwnerListEntity to callBack on
     * success.
     */
    @Override
    public void ownerlist(String id, final ResultCallBack callBack) {
        ImpRetrofitClient.newInstance().mApiManager.ownerlist(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver()
                        .setmCallBackImp(new CallBackImp<RespHouseOwnerListEntity>() {
                            @Override
                            public void onSuccess(RespHouseOwnerListEntity response) {
                                callBack.onSuccess(response);
                            }

                            @Override
                            public void onError(String msg) {
                                callBack.onError(msg);
                            }
                        }));
    }
    
    /**
     * Verification sends a ReqFamilyMemberEntity, the same request type as the family member
     * audit, and only gets a BaseResponse back, so success carries no verified data.
     */
    @Override
    public void fastverify(ReqFamilyMemberEntity entity, final ResultCallBack callBack) {
        ImpRetrofitClient.newInstance().mApiManager.fastverify(entity)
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
                                // A failed verification reaches callBack only as the message
                                // string.
                                callBack.onError(msg);
                            }
                        }));    }
}
