/*
 * Declares model, view and presenter roles for fetching an address list keyed by a type and a
 * parent id, delivered as RespAddressListEntity.
 */
package com.app.longguan.property.transfer.contract.address;

import com.app.longguan.property.base.basemvp.BasePresenter;
import com.app.longguan.property.base.basemvp.BaseView;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.resp.RespAddressListEntity;

public interface AddressListContract {

    interface AddressListModel{

        /**
         * The presenter's getdictionary has the same two string parameters without the callback.
         */
        void getdictionary(String type, String parentId, ResultCallBack<RespAddressListEntity> listener);
    }

    interface AddressListView extends BaseView{

        void successAddress(RespAddressListEntity respAddressListEntity);

    }


    interface AddressListPresenter extends BasePresenter {

        void getdictionary(String type, String parentId);
    }

}
