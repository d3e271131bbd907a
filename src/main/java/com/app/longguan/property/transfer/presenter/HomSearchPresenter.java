/*
 * Searches communities near a location. It builds a request from the four strings, asks
 * HomSearchModel for results, and routes either the list or an error message to the view.
 */
package com.app.longguan.property.transfer.presenter;

import com.app.longguan.property.base.basemvp.BaseAbstactPresenter;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.ReqHomeSearchEntity;
import com.app.longguan.property.entity.resp.RespHomeSearchEntity;
import com.app.longguan.property.transfer.contract.HomSearchContract;
import com.app.longguan.property.transfer.model.HomSearchModel;

public class HomSearchPresenter extends BaseAbstactPresenter<HomSearchContract.HomSearchView, HomSearchModel> implements HomSearchContract.HomSearchPresenter {

    @Override
    public void homeSearchCommunity(String longitude, String latitude, String city, String keyword) {
        // A new request object is built for each search, so no values from an earlier search carry
        // over. Each setter's result is used for the next call, so the setters must stay
        // chainable.
        ReqHomeSearchEntity request=new ReqHomeSearchEntity();
        request.setLongitude(longitude).setLatitude(latitude).setCity(city).setKeyword(keyword);
        getModel().homeSearchCommunity(request, new ResultCallBack<RespHomeSearchEntity>() {
            @Override
            public void onSuccess(RespHomeSearchEntity o) {
                getView().successList(o);
            }

            @Override
            public void onError(String o) {
                getView().onErrorView(o);
            }
        });
    }
}
