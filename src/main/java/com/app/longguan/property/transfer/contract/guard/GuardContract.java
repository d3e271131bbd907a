/*
 * Declares roles for access-control lookups: a house list fetched with no arguments and a detail
 * fetched by bind id. The results go to successHouse and successDetails respectively.
 */
package com.app.longguan.property.transfer.contract.guard;

import com.app.longguan.property.base.basemvp.BasePresenter;
import com.app.longguan.property.base.basemvp.BaseView;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.resp.guard.RespAccessControlDetailEntity;
import com.app.longguan.property.entity.resp.guard.RespAccessControlListEntity;

public interface GuardContract {

    interface GuardModel{

        void accesscontrolAcdetail(String bindId, ResultCallBack<RespAccessControlDetailEntity> listener);

        /**
         * Takes no parameter besides the callback, so nothing passed here selects which houses
         * come back.
         */
        void accesscontrolHouses(ResultCallBack<RespAccessControlListEntity> listener);
    }

    interface GuardView extends BaseView{

        void successHouse(RespAccessControlListEntity respAccessControlEntity);

        void successDetails(RespAccessControlDetailEntity respAccessControlEntity);

    }


    interface GuardPresenter extends BasePresenter {

        void accesscontrolAcdetail(String bindId);

        void accesscontrolHouses();
    }

}
