/*
 * Declares roles for complaint handling: reading one complaint's detail, paging the complaint
 * list, and submitting a new complaint. A submission's callback carries only a String, which the
 * view gets through successSubmit.
 */
package com.app.longguan.property.transfer.contract.complaint;

import com.app.longguan.property.base.basemvp.BasePresenter;
import com.app.longguan.property.base.basemvp.BaseView;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.req.main.ReqComplaintEntity;
import com.app.longguan.property.entity.resp.main.RespComplaintDetailEntity;
import com.app.longguan.property.entity.resp.main.RespComplaintListEntity;

public interface ComplaintContract {

    interface ComplaintModel{

        void complaintdetail(String complaintId, ResultCallBack<RespComplaintDetailEntity> listener);

        void complaintlist(String pageNo, String pageSize, ResultCallBack<RespComplaintListEntity> listener);

        void complaintsubmit(ReqComplaintEntity reqComplaintEntity, ResultCallBack<String> listener);
    }

    interface ComplaintView extends BaseView{

        void successDetail(RespComplaintDetailEntity respComplaintDetailEntity);

        void successList(RespComplaintListEntity respComplaintListEntity);

        void successSubmit(String s);

    }


    interface ComplaintPresenter extends BasePresenter {

        void complaintdetail(String complaintId);

        void complaintlist(String pageNo, String pageSize);

        /**
         * Takes community id, type, content and file id as separate strings, while the model's
         * complaintsubmit takes a ReqComplaintEntity. These four fields are the only inputs the
         * presenter receives for a submission.
         */
        void complaintsubmit(String communityId, String type, String content,String fileId);
    }

}
