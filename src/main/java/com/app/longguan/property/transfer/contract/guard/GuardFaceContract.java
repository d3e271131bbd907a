/*
 * Declares roles for managing face entries on an access-control house: adding, deleting, editing,
 * reading, listing and renewing. Presenter methods take plain strings. On the model side, add,
 * delete and edit take a ReqFaceEntity, while detail, list and renew keep plain strings. Delete
 * and edit both report a bare String, and the view has only successFace to receive a String.
 */
package com.app.longguan.property.transfer.contract.guard;

import com.app.longguan.property.base.basemvp.BasePresenter;
import com.app.longguan.property.base.basemvp.BaseView;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.guard.ReqFaceEntity;
import com.app.longguan.property.entity.resp.guard.RespFaceAddEntity;
import com.app.longguan.property.entity.resp.guard.RespFaceDetailEntity;
import com.app.longguan.property.entity.resp.guard.RespFaceListEntity;

public interface GuardFaceContract {

    interface GuardFaceModel{

        void accesscontrolFaceAdd(ReqFaceEntity reqFaceEntity, ResultCallBack<RespFaceAddEntity> listener);

        void accesscontrolFaceDelete(ReqFaceEntity reqFaceEntity, ResultCallBack<String> listener);

        void accesscontrolFaceDetail(String houseId, String faceId, ResultCallBack<RespFaceDetailEntity> listener);

        void accesscontrolFaceEdit(ReqFaceEntity reqFaceEntity, ResultCallBack<String> listener);

        void accesscontrolFaceList(String houseId, ResultCallBack<RespFaceListEntity> listener);

        /**
         * Renew yields RespFaceAddEntity, the same type as add, yet the view has a separate
         * method, successRenew, for it.
         */
        void accesscontrolFaceRenew(String faceId, ResultCallBack<RespFaceAddEntity> listener);
    }

    interface GuardFaceView extends BaseView{

        void successFace(String respAccessControlEntity);

        void successFaceAdd(RespFaceAddEntity respAccessControlEntity);

        void successFaceDetail(RespFaceDetailEntity respAccessControlEntity);

        void successFaceList(RespFaceListEntity respAccessControlEntity);

        void successRenew(RespFaceAddEntity faceAddEntity);

    }


    interface GuardFacePresenter extends BasePresenter {

        void accesscontrolFaceAdd(String houseId, String fileId);

        void accesscontrolFaceDelete(String faceId, String houseId);

        void accesscontrolFaceDetail(String houseId, String faceId);

        /**
         * Edit carries a remark alongside the house, face and file ids, whereas add carries only
         * house and file ids.
         */
        void accesscontrolFaceEdit(String houseId, String faceId, String remark, String fileId);

        void accesscontrolFaceList(String houseId);

        void accesscontrolFaceRenew(String faceId);
    }

}
