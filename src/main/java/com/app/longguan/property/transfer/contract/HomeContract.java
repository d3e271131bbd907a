/*
 * Declares model, view and presenter roles for loading a home index by community id. The model's
 * callback and the view's success method both use RespHomeIndexEntity, so a model result fits the
 * view directly.
 */
package com.app.longguan.property.transfer.contract;

import com.app.longguan.property.base.basemvp.BasePresenter;
import com.app.longguan.property.base.basemvp.BaseView;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.resp.RespHomeIndexEntity;

public interface HomeContract {

    interface HomeModel{

        void homeIndex(String communityId, ResultCallBack<RespHomeIndexEntity> listener);
    }

    interface HomeView extends BaseView{

        void success(RespHomeIndexEntity respHomeIndexEntity);

    }


    interface HomePresenter extends BasePresenter {

        void homeIndex(String communityId);
    }

}
