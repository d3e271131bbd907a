/*
 * Offers two water charge calls to the model. waterOrderRule fetches the rule for a charge type,
 * asset and meter, and waterCreateOrder creates an order that also carries a cube amount. Both
 * build a ReqWaterRuleEntity through chained setters and pass the full response entity to the
 * view. A rule failure goes to onErrorRule, which is separate from the onErrorView used for order
 * failures.
 */
package com.app.longguan.property.transfer.presenter.water;

import com.app.longguan.property.base.basemvp.BaseAbstactPresenter;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.pay.ReqWaterRuleEntity;
import com.app.longguan.property.entity.resp.water.RespWaterOrderEntity;
import com.app.longguan.property.entity.resp.water.RespWaterOrderRuleEntity;
import com.app.longguan.property.transfer.contract.water.WaterOrderContract;
import com.app.longguan.property.transfer.model.water.WaterOrderModel;

public class WaterOrderPresenter extends BaseAbstactPresenter<WaterOrderContract.WaterOrderView, WaterOrderModel> implements WaterOrderContract.WaterOrderPresenter {
    /**
     * Cube is left unset here, so the same entity type serves both calls with only the fields each
     * one needs.
     */
    @Override
    public void waterOrderRule(String orderType,String assetId,String watermeterId) {
        ReqWaterRuleEntity reqWaterRuleEntity = new ReqWaterRuleEntity();
        reqWaterRuleEntity.setType(orderType).setAsset_id(assetId).setWatermeter_id(watermeterId);
        getModel().waterOrderRule(reqWaterRuleEntity, new ResultCallBack<RespWaterOrderRuleEntity>() {
            @Override
            public void onSuccess(RespWaterOrderRuleEntity entity) {
                getView().successRule(entity);
            }
            @Override
            public void onError(String errorMsg) {
                getView().onErrorRule(errorMsg);
            }
        });
    }

    /**
     * Cube is passed as a string with no parsing or range check here.
     */
    @Override
    public void waterCreateOrder(String chargeType,String cube,String assetId,String watermeterId) {
        ReqWaterRuleEntity reqWaterRuleEntity = new ReqWaterRuleEntity();
        reqWaterRuleEntity.setType(chargeType).setCube(cube).setAsset_id(assetId).setWatermeter_id(watermeterId);
        getModel().waterCreateOrder(reqWaterRuleEntity, new ResultCallBack<RespWaterOrderEntity>() {
            @Override
            public void onSuccess(RespWaterOrderEntity entity) {
                getView().successOrder(entity);
            }

            @Override
            public void onError(String errorMsg) {
                getView().onErrorView(errorMsg);
            }
        });
    }
}
