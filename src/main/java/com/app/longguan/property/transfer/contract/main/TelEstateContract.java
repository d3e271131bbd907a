package com.app.longguan.property.transfer.contract.main;

import com.app.longguan.property.base.basemvp.BasePresenter;
import com.app.longguan.property.base.basemvp.BaseView;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.resp.main.RespTelephoneEntity;
import com.app.longguan.property.entity.resp.tel.RespDepartmentEntity;
import com.app.longguan.property.entity.resp.tel.RespStaffEntity;

/**
 * MVP contract for the contact screen: load departments, list staff in a department, and place a
 * call to a contact.
 */
public interface TelEstateContract {

    /**
     * Each method receives one server response. successTelePhone answers the four-argument
     * contactstaff.
     */
    interface TelEstateView extends BaseView{

        /**
         * 联系部门响应
         * @param entity
         */
        void successDepartment(RespDepartmentEntity entity);

        /**
         * 联系人列表响应
         * @param entity
         */
        void successStaff(RespStaffEntity entity);


        /**
         * 电话拨打响应
         * @param entity
         */
        void successTelePhone(RespTelephoneEntity entity);

    }

    /**
     * Presenter calls return nothing. Each result reaches the view only through its matching
     * success method.
     */
    interface TelEstatePresenter extends BasePresenter{

        /**
         * 获取部门
         * @param communityId
         */
        void contactdepartment(String communityId);

        /**
         * 获取联系人列表
         * @param departmentId 防止与splitTag混用，改为部门id
         * @param everyTag
         * @param splitTag
         */
        void contactstaff(String departmentId, String everyTag, String splitTag);

        /**
         * 拨打电话
         * @param contactId
         * @param telephone
         * @param departmentId 目前没用，传参时给""
         * @param communityId
         */
        void contactstaff(String contactId, String telephone, String departmentId, String communityId);

    }

    /**
     * Mirrors the presenter, with a ResultCallBack added last. Both contactstaff overloads take
     * only Strings, so they differ by argument count alone: three for the staff list, four for the
     * call.
     */
    interface TelEstateModel{

        /**
         * 获取部门
         * @param communityId
         * @param callBack
         */
        void contactdepartment(String communityId, ResultCallBack callBack);

        /**
         * 获取联系人列表
         * @param departmentId 防止与splitTag混用，改为部门id
         * @param everyTag
         * @param splitTag
         * @param callBack
         */
        void contactstaff(String departmentId, String everyTag, String splitTag, ResultCallBack callBack);

        /**
         * 拨打电话
         * @param contactId
         * @param telephone
         * @param departmentId 目前没用，传参时给""
         * @param communityId
         * @param callBack
         */
        void contactstaff(String contactId, String telephone, String departmentId, String communityId, ResultCallBack callBack);

    }

}
