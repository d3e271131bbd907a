/*
 * Declares roles for paging through a house's access-control record history. The model takes a
 * house id and a page string and hands RespAccessControlRecordEntity to its callback, the type
 * successHistory accepts.
 */
package com.app.longguan.property.transfer.contract.guard;

import com.app.longguan.property.base.basemvp.BasePresenter;
import com.app.longguan.property.base.basemvp.BaseView;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.resp.guard.RespAccessControlRecordEntity;

public interface GuardHistoryContract {

    interface GuardHistoryModel{

        void accesscontrolReserveRecord(String houseId, String page, ResultCallBack<RespAccessControlRecordEntity> listener);
    }

    interface GuardHistoryView extends BaseView{

        void successHistory(RespAccessControlRecordEntity respAccessControlEntity);

    }


    interface GuardHistoryPresenter extends BasePresenter {

        void accesscontrolReserveRecord(String houseId, String page);
    }

}
