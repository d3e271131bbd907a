/*
 * Covers the steps for creating an estate payment bill for a house. It fetches the first fee item
 * and the fee item list, then the bill types allowed for a house and asset. It then calculates the
 * amount and creates the order. Each presenter call has a model call taking the same arguments
 * plus a ResultCallBack, and each step has its own view success method.
 */
package com.app.longguan.property.transfer.contract.house;

import com.app.longguan.property.base.basemvp.BasePresenter;
import com.app.longguan.property.base.basemvp.BaseView;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.house.ReqEstateEntity;
import com.app.longguan.property.entity.resp.house.RespEstateCalculateAmountEntity;
import com.app.longguan.property.entity.resp.house.RespEstateCreateOrderEntity;
import com.app.longguan.property.entity.resp.house.RespEstatePaymentBillTypeEntity;
import com.app.longguan.property.entity.resp.house.RespEstatePaymentTypeEntity;

public interface EstateBillCreateContract {

    /**
     * successAssetFirst and successAssetList receive the same RespEstatePaymentBillTypeEntity
     * type, so a view tells the two results apart only by which method is called.
     */
    interface EstateBillCreateView extends BaseView {
        /** 费项 */
        void successAssetFirst(RespEstatePaymentBillTypeEntity entity);

        /** 费项列表 */
        void successAssetList(RespEstatePaymentBillTypeEntity entity);

        /** 账单类型 */
        void successBillTYpe(RespEstatePaymentTypeEntity entity);

        /** 金额计算 */
        void successAmount(RespEstateCalculateAmountEntity entity);

        /** 创建订单 */
        void successCreate(RespEstateCreateOrderEntity entity);
    }

    /**
     * paymentcalculateamount and paymentcreate take the same ReqEstateEntity type, so one filled
     * request object fits both the amount calculation and the order creation.
     */
    interface EstateBillCreatePresenter extends BasePresenter {
        /** 获取费项名称(首选) */
        void paymentassetfirt(String houseId);

        /** 获取费项列表 */
        void paymentassetlist(String houseId);

        /** 获取可创建账单类型 */
        void paymentbilltype(String houseId,String assetId);

        /** 计算订单金额 */
        void paymentcalculateamount(ReqEstateEntity request);

        /** 创建订单 */
        void paymentcreate(ReqEstateEntity request);
    }

    interface EstateBillCreateModel {

        /** 获取费项名称 */
        void paymentassetfirst(String houseId, ResultCallBack callBack);

        /** 获取费项列表 */
        void paymentassetlist(String houseId, ResultCallBack callBack);

        /** 获取可创建账单类型 */
        void paymentbilltype(String houseId,String assetId, ResultCallBack callBack);

        /** 计算订单金额 */
        void paymentcalculateamount(ReqEstateEntity request, ResultCallBack callBack);

        /** 创建订单 */
        void paymentcreate(ReqEstateEntity request, ResultCallBack callBack);

    }
}
