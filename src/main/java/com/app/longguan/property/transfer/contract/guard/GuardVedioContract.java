/*
 * Declares roles for a paged list of access-control video records per house. House id, page number
 * and page size go in as strings, and RespAccessControlVedioHistoryEntity comes back through the
 * callback to successVedioList.
 */
package com.app.longguan.property.transfer.contract.guard;

import com.app.longguan.property.base.basemvp.BasePresenter;
import com.app.longguan.property.base.basemvp.BaseView;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.resp.guard.RespAccessControlVedioHistoryEntity;

public interface GuardVedioContract {

    interface GuardVedioModel{

        void accesscontrolVedioRecord(String houseId, String pageNo, String pageSize, ResultCallBack<RespAccessControlVedioHistoryEntity> listener);
    }

    interface GuardVedioView extends BaseView{

        void successVedioList(RespAccessControlVedioHistoryEntity respAccessControlEntity);

    }


    interface GuardVedioPresenter extends BasePresenter {

        void accesscontrolVedioRecord(String houseId, String pageNo,String pageSize);
    }

}
