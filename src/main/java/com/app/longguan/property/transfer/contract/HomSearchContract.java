/*
 * Groups the three roles of a community search screen: a model that takes a ReqHomeSearchEntity
 * and a typed callback, a view that receives the RespHomeSearchEntity result, and a presenter that
 * takes the raw search fields.
 */
package com.app.longguan.property.transfer.contract;

import com.app.longguan.property.base.basemvp.BasePresenter;
import com.app.longguan.property.base.basemvp.BaseView;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.ReqHomeSearchEntity;
import com.app.longguan.property.entity.resp.RespHomeSearchEntity;

public interface HomSearchContract {

    interface HomSearchModel{

        void homeSearchCommunity(ReqHomeSearchEntity reqHomeSearchEntity, ResultCallBack<RespHomeSearchEntity> listener);
    }

    interface HomSearchView extends BaseView{

        void successList(RespHomeSearchEntity respHomeSearchEntity);

    }


    interface HomSearchPresenter extends BasePresenter {

        /**
         * The four plain strings here match no model parameter one to one, because the model takes
         * a ReqHomeSearchEntity instead.
         */
        void homeSearchCommunity(String longitude,String latitude,String city,String keyword);
    }

}
