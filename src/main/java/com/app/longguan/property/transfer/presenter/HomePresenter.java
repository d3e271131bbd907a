/*
 * Loads the home page data for one community and passes it to the view: the model result goes to
 * success and an error message goes to onErrorView.
 */
package com.app.longguan.property.transfer.presenter;

import com.app.longguan.property.base.basemvp.BaseAbstactPresenter;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.resp.RespHomeIndexEntity;
import com.app.longguan.property.transfer.contract.HomeContract;
import com.app.longguan.property.transfer.model.HomeModel;

public class HomePresenter extends BaseAbstactPresenter<HomeContract.HomeView, HomeModel> implements HomeContract.HomePresenter {

    @Override
    public void homeIndex(String communityId) {
        getModel().homeIndex(communityId, new ResultCallBack<RespHomeIndexEntity>() {
            @Override
            public void onSuccess(RespHomeIndexEntity o) {
                // getView() is evaluated when the result arrives, not when the request starts. The
                // view used is therefore whichever one is attached at that moment.
                getView().success(o);
            }

            @Override
            public void onError(String o) {
                getView().onErrorView(o);
            }
        });
    }
}
