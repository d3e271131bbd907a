/*
 * Invites someone to a house by phone and confirms an invite by its id, through a view, presenter
 * and model. Both view callbacks receive only a string.
 */
package com.app.longguan.property.transfer.contract.house;

import com.app.longguan.property.base.basemvp.BasePresenter;
import com.app.longguan.property.base.basemvp.BaseView;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.house.ReqHouseInviteEntity;

public interface InviteContract {

    interface InviteView extends BaseView {
        /** 邀请授权 */
        void successInvite(String entity);

        /** 确认授权 */
        void successConfirm(String entity);
    }

    interface InvitePresenter extends BasePresenter {
        /** 邀请授权 */
        void holderInvite(String houseId,String phone,String type);

        /** 确认授权 */
        void holderConfirminvite(String inviteId);

    }

    /**
     * holderInvite here takes a ReqHouseInviteEntity, whereas the presenter's holderInvite takes
     * houseId, phone and type as separate strings.
     */
    interface InviteModel {
        /**
         * 邀请授权
         */
        void holderInvite(ReqHouseInviteEntity request, ResultCallBack callBack);

        /**
         * 确认授权
         */
        void holderConfirminvite(String inviteId, ResultCallBack callBack);

    }
}
