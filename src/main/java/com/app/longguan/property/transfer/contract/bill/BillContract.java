package com.app.longguan.property.transfer.contract.bill;

import com.app.longguan.property.base.basemvp.BasePresenter;
import com.app.longguan.property.base.basemvp.BaseView;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.resp.bill.RespBillDetailEntity;
import com.app.longguan.property.entity.resp.bill.RespBillListEntity;
import com.app.longguan.property.entity.resp.bill.RespBillOrderDetailEntity;

/**
 * Declares roles for three bill lookups: a bill's detail by bill id, a bill list by type, and an
 * order detail by order number. Each model method pairs with a presenter method of the same name
 * minus its ResultCallBack. It also pairs with a view success method whose argument type matches
 * that callback's type parameter.
 */
public interface BillContract {

    interface BillModel{

        void billDetail(String billId, ResultCallBack<RespBillDetailEntity> listener);

        void billList(String type, ResultCallBack<RespBillListEntity> listener);

        void billOrderDetail(String orderNo, ResultCallBack<RespBillOrderDetailEntity> listener);
    }

    interface BillView extends BaseView{

        void successDetail(RespBillDetailEntity respAuthEntity);

        void successList(RespBillListEntity respAuthEntity);

        /**
         * successODetail is the counterpart of billOrderDetail, since both use
         * RespBillOrderDetailEntity.
         */
        void successODetail(RespBillOrderDetailEntity respAuthEntity);

    }


    interface BillPresenter extends BasePresenter {

        void billDetail(String billId);

        void billList(String type);

        void billOrderDetail(String orderNo);
    }

}
