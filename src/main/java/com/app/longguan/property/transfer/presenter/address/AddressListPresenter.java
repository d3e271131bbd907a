/*
 * Fetches dictionary entries of a given type under a parent id from AddressListModel. It passes
 * the result to the view's successAddress, or the error message to onErrorView.
 */
package com.app.longguan.property.transfer.presenter.address;

import com.app.longguan.property.base.basemvp.BaseAbstactPresenter;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.resp.RespAddressListEntity;
import com.app.longguan.property.transfer.contract.address.AddressListContract;
import com.app.longguan.property.transfer.model.address.AddressListModel;

public class AddressListPresenter extends BaseAbstactPresenter<AddressListContract.AddressListView, AddressListModel> implements AddressListContract.AddressListPresenter {

    @Override
    public void getdictionary(String type, String parentId) {
        // type and parentId reach the model unchanged. The presenter adds no defaults, so a null
        // parentId arrives at the model as null.
        getModel().getdictionary(type, parentId, new ResultCallBack<RespAddressListEntity>() {
            @Override
            public void onSuccess(RespAddressListEntity o) {
                getView().successAddress(o);
            }

            @Override
            public void onError(String o) {
                getView().onErrorView(o);
            }
        });
    }
}
