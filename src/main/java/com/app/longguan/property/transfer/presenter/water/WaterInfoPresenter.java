/*
 * Connects water meter screens to the model: searching a meter by number, listing devices and
 * assets, adding and removing a meter, and fetching paged meter detail. Each method makes one
 * model call, and its callback forwards the result to one view method. Search, lists and detail
 * pass the full response entity, while add and delete pass only the tips text. Every failure goes
 * to onErrorView, so the view cannot tell from the error alone which request failed.
 */
package com.app.longguan.property.transfer.presenter.water;

import com.app.longguan.property.base.basemvp.BaseAbstactPresenter;
import com.app.longguan.property.base.net.BaseResponse;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.resp.water.RespWaterDeviceAssetListEntity;
import com.app.longguan.property.entity.resp.water.RespWaterDeviceDetailEntity;
import com.app.longguan.property.entity.resp.water.RespWaterDeviceEntity;
import com.app.longguan.property.entity.resp.water.RespWaterDeviceListEntity;
import com.app.longguan.property.transfer.contract.water.WaterInfoContract;
import com.app.longguan.property.transfer.model.water.WaterInfoModel;

public class WaterInfoPresenter extends BaseAbstactPresenter<WaterInfoContract.WaterInfoView, WaterInfoModel> implements WaterInfoContract.WaterInfoPresenter {
    /**
     * The meter number goes straight to the model with no request entity, and the found
     * RespWaterDeviceEntity is handed to successSearch as is.
     */
    @Override
    public void waterSearchDevice(String watermeterNo) {
        getModel().waterSearchDevice(watermeterNo, new ResultCallBack<RespWaterDeviceEntity>() {
            @Override
            public void onSuccess(RespWaterDeviceEntity entity) {
                getView().successSearch(entity);
            }

            @Override
            public void onError(String errorMsg) {
                getView().onErrorView(errorMsg);
            }
        });
    }

    /**
     * Device list and asset list are separate calls with separate view methods, successDeviceList
     * and successAssetList, so a screen showing both must make both calls.
     */
    @Override
    public void waterDeviceList() {
        getModel().waterDeviceList(new ResultCallBack<RespWaterDeviceListEntity>() {
            @Override
            public void onSuccess(RespWaterDeviceListEntity respWaterDeviceListEntity) {
                getView().successDeviceList(respWaterDeviceListEntity);
            }

            @Override
            public void onError(String errorMsg) {
                getView().onErrorView(errorMsg);
            }
        });
    }

    /**
     * Takes no filter argument; the whole asset list result is passed to successAssetList.
     */
    @Override
    public void waterAssetList() {
        getModel().waterAssetList(new ResultCallBack<RespWaterDeviceAssetListEntity>() {
            @Override
            public void onSuccess(RespWaterDeviceAssetListEntity respWaterDeviceListEntity) {
                getView().successAssetList(respWaterDeviceListEntity);
            }

            @Override
            public void onError(String errorMsg) {
                getView().onErrorView(errorMsg);
            }
        });
    }

    @Override
    public void addWaterDevice(String watermeterId) {
        // Adding is keyed by the meter id, deleting by the id from the meter's detail.
        getModel().addWaterDevice(watermeterId, new ResultCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                getView().successAdd(response.getTips());
            }

            @Override
            public void onError(String errorMsg) {
                getView().onErrorView(errorMsg);
            }
        });
    }

    /**
     * Success reports through successdelete, separate from successAdd, so the view can react
     * differently to the two changes.
     */
    @Override
    public void deleteWaterDevice(String assetId) {
        getModel().deleteWaterDevice(assetId, new ResultCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                getView().successdelete(response.getTips());
            }

            @Override
            public void onError(String errorMsg) {
                getView().onErrorView(errorMsg);
            }
        });
    }

    /**
     * The page is passed as a string and forwarded unchanged, and the view receives the whole
     * RespWaterDeviceDetailEntity through successDetail.
     */
    @Override
    public void watermeterdeldeviceDetail(String watermeterId,String page) {
        // The detail call needs both the meter id and the page number, in that order.
        getModel().watermeterdeldeviceDetail(watermeterId,page, new ResultCallBack<RespWaterDeviceDetailEntity>() {
            @Override
            public void onSuccess(RespWaterDeviceDetailEntity entity) {
                getView().successDetail(entity);
            }

            @Override
            public void onError(String errorMsg) {
                getView().onErrorView(errorMsg);
            }
        });
    }
}
