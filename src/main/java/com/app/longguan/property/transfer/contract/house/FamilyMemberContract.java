/*
 * Lists, adds, audits, deletes and reads the details of a house's family members, split into view,
 * presenter and model. Each presenter method has a same-named model method with the same arguments
 * plus a ResultCallBack.
 */
package com.app.longguan.property.transfer.contract.house;

import com.app.longguan.property.base.basemvp.BasePresenter;
import com.app.longguan.property.base.basemvp.BaseView;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.house.ReqFamilyMemberEntity;
import com.app.longguan.property.entity.req.house.ReqHouseInviteEntity;
import com.app.longguan.property.entity.resp.house.RespFamilyMemberDetailEntity;
import com.app.longguan.property.entity.resp.house.RespFamilyMemberEntity;

public interface FamilyMemberContract {

    /**
     * The three success methods carry the same short comment, so they differ only by parameter:
     * successList takes the list entity, successDetail the detail entity, and successMsg a plain
     * string.
     */
    interface FamilyMemberView extends BaseView {
        /** 请求成功 */
        void successList(RespFamilyMemberEntity entity);

        /** 请求成功 */
        void successMsg(String msg);

        /** 请求成功 */
        void successDetail(RespFamilyMemberDetailEntity entity);
    }

    /**
     * Adding takes a ReqHouseInviteEntity, the request type also used by the invite and add-house
     * models, while auditing takes a ReqFamilyMemberEntity. Delete and detail both name a member
     * by houseId and familyMemberId.
     */
    interface FamilyMemberPresenter extends BasePresenter {
        /** 家庭成员列表 */
        void familyMemberList(String houseId);

        /** 家庭成员新增 */
        void familyMemberadd(ReqHouseInviteEntity request);

        /** 家庭成员审核 */
        void familyMemberaudit(ReqFamilyMemberEntity request);

        /** 家庭成员删除 */
        void familyMemberdelete(String houseId,String familyMemberId);

        /** 家庭成员详情 */
        void familyMemberdetail(String houseId,String familyMemberId);
    }

    interface FamilyMemberModel {
        /**
         * 家庭成员列表
         */
        void familyMemberList(String houseId, ResultCallBack callBack);

        /**
         * 家庭成员新增
         */
        void familyMemberadd(ReqHouseInviteEntity request, ResultCallBack callBack);

        /**
         * 家庭成员审核
         */
        void familyMemberaudit(ReqFamilyMemberEntity request, ResultCallBack callBack);

        /**
         * 家庭成员删除
         */
        void familyMemberdelete(String houseId,String familyMemberId, ResultCallBack callBack);

        /**
         * 家庭成员详情
         */
        void familyMemberdetail(String houseId,String familyMemberId, ResultCallBack callBack);

    }
}
