/*
 * Loads announcements through NoticeInfoModel: a filtered, paged list and the detail of one
 * announcement by id. Both methods wrap the view call in an anonymous ResultCallBack, so the list
 * entity reaches successList, the detail entity reaches successDetail, and any error string
 * reaches onErrorView.
 */
package com.app.longguan.property.transfer.presenter.notice;

import com.app.longguan.property.base.basemvp.BaseAbstactPresenter;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.resp.message.RespNoticeDetailEntity;
import com.app.longguan.property.entity.resp.message.RespNoticeListEntity;
import com.app.longguan.property.transfer.contract.notice.NoticeInfoContract;
import com.app.longguan.property.transfer.model.notice.NoticeInfoModel;

/**
 * 说明:公告P层类
 */

public class NoticeInfoPresenter extends BaseAbstactPresenter<NoticeInfoContract.NoticeInfoView, NoticeInfoModel> implements NoticeInfoContract.NoticeInfoPresenter {

    /**
     * Lists announcements by page, from and communityId. All four arguments are forwarded as
     * given, so null or empty filters reach the model unchanged.
     */
    @Override
    public void announcementlist(String page, String pageSize, String from, String communityId) {
        getModel().announcementlist(page, pageSize, from, communityId, new ResultCallBack<RespNoticeListEntity>() {
            @Override
            public void onSuccess(RespNoticeListEntity result) {
                // The list entity is passed on unchanged; nothing here merges it with earlier
                // pages.
                getView().successList(result);
            }

            @Override
            public void onError(String error) {
                getView().onErrorView(error);
            }
        });
    }

    @Override
    public void announcementdetail(String announcementId) {
        // The announcementId is not checked, so a null or empty id reaches the model as given; the
        // whole RespNoticeDetailEntity, not just a tip, goes to the view.
        getModel().announcementdetail(announcementId,new ResultCallBack<RespNoticeDetailEntity>() {
            @Override
            public void onSuccess(RespNoticeDetailEntity result) {
                getView().successDetail(result);
            }

            @Override
            public void onError(String error) {
                getView().onErrorView(error);
            }
        });
    }


}
