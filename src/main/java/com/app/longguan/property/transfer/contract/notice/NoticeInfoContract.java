package com.app.longguan.property.transfer.contract.notice;

import com.app.longguan.property.base.basemvp.BasePresenter;
import com.app.longguan.property.base.basemvp.BaseView;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.resp.message.RespNoticeDetailEntity;
import com.app.longguan.property.entity.resp.message.RespNoticeListEntity;

/**
 * Contract for community announcements: a paged list and a single detail.
 */
public interface NoticeInfoContract {

    /**
     * Each view method is named for the request it answers, detail or list.
     */
    interface NoticeInfoView extends BaseView{

        /**
         * 公告详情响应
         * @param entity
         */
        void successDetail(RespNoticeDetailEntity entity);

        /**
         * 公告列表响应
         * @param entity
         */
        void successList(RespNoticeListEntity entity);

    }

    /**
     * announcementlist passes the page and pageSize paging pair, from and communityId, all as
     * Strings.
     */
    interface NoticeInfoPresenter extends BasePresenter{

        /**
         * 公告详情
         * @param id
         */
        void announcementdetail(String id);

        /**
         * 公告列表
         * @param page
         * @param pageSize
         * @param from
         * @param communityId
         */
        void announcementlist(String page, String pageSize, String from, String communityId);

    }

    /**
     * Keeps the presenter's parameter order and adds the callback last.
     */
    interface NoticeInfoModel{

        /**
         * 公告详情
         * @param id
         * @param callBack
         */
        void announcementdetail(String id, ResultCallBack callBack);

        /**
         * 公告列表
         * @param page
         * @param pageSize
         * @param from
         * @param communityId
         * @param callBack
         */
        void announcementlist(String page, String pageSize, String from, String communityId, ResultCallBack callBack);

    }

}
