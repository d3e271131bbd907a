/*
 * Static request helpers for community and asset lookups. Each method calls one endpoint on the
 * API manager obtained from ImpRetrofitClient.newInstance(), runs the request on the RxJava IO
 * scheduler and observes the result on the Android main thread. A BaseObserver typed to the
 * expected response entity is given a CallBackImp. That CallBackImp passes the entity to the
 * caller's ResultCallBack.onSuccess, or the error string to onError, without changing either. The
 * class keeps no state, so the methods can be called in any order, and each call starts its own
 * subscription.
 */
package com.app.longguan.property.transfer.model;

import com.app.longguan.property.base.net.BaseObserver;
import com.app.longguan.property.base.net.CallBackImp;
import com.app.longguan.property.base.net.ImpRetrofitClient;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.RespAssetByCommunityEntity;
import com.app.longguan.property.entity.RespAssetByItemEntity;
import com.app.longguan.property.entity.resp.RespAssetListEntity;
import com.app.longguan.property.entity.resp.RespCommunityListEntity;
import com.app.longguan.property.entity.resp.RespGetItemEntity;
import com.app.longguan.property.entity.resp.v2.asset.RespPaymentAssetListEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AssetCommunityModel {

    /**
     * 获取小区
     * */
    public static void getcommunity(String type, String userId, final ResultCallBack callBack){
        // type and userId are passed to the endpoint in that order. subscribeOn keeps the network
        // call off the caller's thread, and observeOn makes both callbacks run on the main thread,
        // so callBack may update views directly.
        ImpRetrofitClient.newInstance().mApiManager.getcommunity(type, userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RespCommunityListEntity>().setmCallBackImp(new CallBackImp<RespCommunityListEntity>() {

                    @Override
                    public void onSuccess(RespCommunityListEntity result) {
                        // The entity is forwarded as received, with no null or status check at
                        // this level.
                        callBack.onSuccess(result);
                    }

                    @Override
                    public void onError(String error) {
                        // Errors arrive only as a String, so the caller cannot tell kinds of
                        // failure apart by type here.
                        callBack.onError(error);
                    }

                }));
    }

    /**
     * Looks up items for one community, filtered by asset type. communityId goes first and
     * assetTypeId second in the request, and neither is checked before sending.
     */
    public static void getgetitem(String communityId, String assetTypeId, final ResultCallBack callBack){
        ImpRetrofitClient.newInstance().mApiManager.getgetitem(communityId, assetTypeId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RespGetItemEntity>().setmCallBackImp(new CallBackImp<RespGetItemEntity>() {

                    @Override
                    public void onSuccess(RespGetItemEntity result) {
                        // Item results pass straight through; any filtering or sorting is left to
                        // the callback.
                        callBack.onSuccess(result);
                    }

                    @Override
                    public void onError(String error) {
                        callBack.onError(error);
                    }

                }));
    }

    /**
     * communityId and assetUnitId are sent in that order. Swapping two String arguments compiles
     * but queries the wrong record.
     */
    public static void getassetbyitem(String communityId, String assetUnitId, final ResultCallBack callBack) {
        ImpRetrofitClient.newInstance().mApiManager.getassetbyitem(communityId, assetUnitId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RespAssetByItemEntity>().setmCallBackImp(new CallBackImp<RespAssetByItemEntity>() {

                    @Override
                    public void onSuccess(RespAssetByItemEntity result) {
                        callBack.onSuccess(result);
                    }

                    @Override
                    public void onError(String error) {
                        callBack.onError(error);
                    }

                }));
    }

    /**
     * Takes no input from the caller except the callback, and the response arrives as
     * RespAssetByCommunityEntity.
     */
    public static void getassetbycommunity( final ResultCallBack callBack) {
        ImpRetrofitClient.newInstance().mApiManager.getassetbycommunity().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RespAssetByCommunityEntity>().setmCallBackImp(new CallBackImp<RespAssetByCommunityEntity>() {

                    @Override
                    public void onSuccess(RespAssetByCommunityEntity result) {
                        callBack.onSuccess(result);
                    }

                    @Override
                    public void onError(String error) {
                        callBack.onError(error);
                    }

                }));
    }


    /**
     * 获取小区停车
     * */
    public static void getparkinglot(String communityId, final ResultCallBack callBack){
        // Parking lots use RespGetItemEntity, the same response type as getgetitem and
        // getItemtype, so the caller reads all three results through one entity type.
        ImpRetrofitClient.newInstance().mApiManager.getparkinglot(communityId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RespGetItemEntity>().setmCallBackImp(new CallBackImp<RespGetItemEntity>() {

                    @Override
                    public void onSuccess(RespGetItemEntity result) {
                        callBack.onSuccess(result);
                    }

                    @Override
                    public void onError(String error) {
                        callBack.onError(error);
                    }

                }));
    }


    /**
     * callBack is not declared final but is never reassigned, so the anonymous CallBackImp can
     * still capture it as effectively final.
     */
    public static void getItemtype(String communityId, ResultCallBack callBack) {
        ImpRetrofitClient.newInstance().mApiManager.getItemtype(communityId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RespGetItemEntity>().setmCallBackImp(new CallBackImp<RespGetItemEntity>() {

                    @Override
                    public void onSuccess(RespGetItemEntity result) {
                        callBack.onSuccess(result);
                    }

                    @Override
                    public void onError(String error) {
                        callBack.onError(error);
                    }

                }));
    }

    /**
     * 查询小区下的资产列表
     */
    public static void getAssetList(String communityId, String assetType, final ResultCallBack callBack) {
        // Lists the assets under one community. communityId selects the community and assetType
        // the kind of asset.
        ImpRetrofitClient.newInstance().mApiManager.getAssetList(communityId, assetType).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RespAssetListEntity>().setmCallBackImp(new CallBackImp<RespAssetListEntity>() {

                    @Override
                    public void onSuccess(RespAssetListEntity result) {
                        callBack.onSuccess(result);
                    }

                    @Override
                    public void onError(String error) {
                        callBack.onError(error);
                    }

                }));
    }

    public static void getcommunityAssetPayment(ResultCallBack callBack) {
        // The public name differs from the endpoint it calls: this calls newAssetList with no
        // arguments and delivers a RespPaymentAssetListEntity.
        ImpRetrofitClient.newInstance().mApiManager.newAssetList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RespPaymentAssetListEntity>().setmCallBackImp(new CallBackImp<RespPaymentAssetListEntity>() {

                    @Override
                    public void onSuccess(RespPaymentAssetListEntity result) {
                        callBack.onSuccess(result);
                    }

                    @Override
                    public void onError(String error) {
                        callBack.onError(error);
                    }

                }));
    }
}
