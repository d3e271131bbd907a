/*
 * Declares roles for listing and deleting access-control reservation records. A delete reports a
 * String to successDelete, and a list fetch reports RespAccessControlReserveRecordEntity to
 * successRecode.
 */
package com.app.longguan.property.transfer.contract.guard;

import com.app.longguan.property.base.basemvp.BasePresenter;
import com.app.longguan.property.base.basemvp.BaseView;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.resp.guard.RespAccessControlReserveRecordEntity;

public interface AppointmentContract {

    interface AppointmentModel{

        void accesscontrolDeleteReserveRecord(String recordId, ResultCallBack<String> listener);

        /**
         * Records are fetched per house id and createType one page at a time, with the page passed
         * as a string, whereas deletion needs only the record id.
         */
        void accesscontrolRecord(String houseId, String createType, String page, ResultCallBack<RespAccessControlReserveRecordEntity> listener);
    }

    interface AppointmentView extends BaseView{

        void successDelete(String respAccessControlEntity);

        void successRecode(RespAccessControlReserveRecordEntity respAccessControlEntity);

    }


    interface AppointmentPresenter extends BasePresenter {

        void accesscontrolDeleteReserveRecord(String recordId);

        void accesscontrolRecord(String houseId, String createType,String page);
    }

}
