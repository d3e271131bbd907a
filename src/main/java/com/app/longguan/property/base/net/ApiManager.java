/*
 * Declares each server endpoint as a Retrofit method returning an RxJava Observable. Retrofit
 * generates the implementation in ImpRetrofitClient, resolves each path against the base URL set
 * there, and callers usually subscribe with a BaseObserver. All query parameters are strings, page
 * numbers and sizes included, and Retrofit leaves out any query parameter whose value is null.
 * Endpoints declared to return plain BaseResponse give callers only code and tips, with data
 * untyped. Methods without a body parameter send an empty POST body.
 */
package com.app.longguan.property.base.net;

import com.app.longguan.property.entity.*;
import com.app.longguan.property.entity.req.*;
import com.app.longguan.property.entity.req.car.*;
import com.app.longguan.property.entity.req.guard.*;
import com.app.longguan.property.entity.req.house.*;
import com.app.longguan.property.entity.req.main.*;
import com.app.longguan.property.entity.req.pay.*;
import com.app.longguan.property.entity.req.user.*;
import com.app.longguan.property.entity.resp.*;
import com.app.longguan.property.entity.resp.bill.*;
import com.app.longguan.property.entity.resp.car.*;
import com.app.longguan.property.entity.resp.guard.*;
import com.app.longguan.property.entity.resp.house.*;
import com.app.longguan.property.entity.resp.main.*;
import com.app.longguan.property.entity.resp.message.*;
import com.app.longguan.property.entity.resp.order.*;
import com.app.longguan.property.entity.resp.pay.*;
import com.app.longguan.property.entity.resp.tel.*;
import com.app.longguan.property.entity.resp.v2.asset.*;
import com.app.longguan.property.entity.resp.water.*;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 接口定义：都是 POST api/方法名，请求实体作为 JSON 请求体，字符串参数作为查询参数
 */
public interface ApiManager {

    /**
     * type and user_id go on the query string even though the request is a POST.
     */
    @POST("api/getcommunity")
    Observable<RespCommunityListEntity> getcommunity(@Query("type") String type, @Query("user_id") String userId);

    /**
     * Returns the same response type as getparkinglot and getItemtype, so one parsing and display
     * path can serve all three lists.
     */
    @POST("api/getgetitem")
    Observable<RespGetItemEntity> getgetitem(@Query("community_id") String communityId, @Query("asset_type_id") String assetTypeId);

    /**
     * Both ids are strings; a null one is dropped from the query rather than sent empty.
     */
    @POST("api/getassetbyitem")
    Observable<RespAssetByItemEntity> getassetbyitem(@Query("community_id") String communityId, @Query("asset_unit_id") String assetUnitId);

    /**
     * No parameters; the only per-user data sent is the token header added in ImpRetrofitClient.
     */
    @POST("api/getassetbycommunity")
    Observable<RespAssetByCommunityEntity> getassetbycommunity();

    @POST("api/getparkinglot")
    Observable<RespGetItemEntity> getparkinglot(@Query("community_id") String communityId);

    @POST("api/getItemtype")
    Observable<RespGetItemEntity> getItemtype(@Query("community_id") String communityId);

    @POST("api/getAssetList")
    Observable<RespAssetListEntity> getAssetList(@Query("community_id") String communityId, @Query("asset_type") String assetType);

    /**
     * Like getassetbycommunity, this takes no parameters and relies on the token header alone.
     */
    @POST("api/newAssetList")
    Observable<RespPaymentAssetListEntity> newAssetList();

    /**
     * Sends the search entity as the JSON body instead of as query parameters.
     */
    @POST("api/homeSearchCommunity")
    Observable<RespHomeSearchEntity> homeSearchCommunity(@Body ReqHomeSearchEntity entity);

    @POST("api/homeIndex")
    Observable<RespHomeIndexEntity> homeIndex(@Query("community_id") String communityId);

    /**
     * The result carries only code and tips, so BaseObserver judges success from code alone.
     */
    @POST("api/facePay")
    Observable<BaseResponse> facePay(@Query("id") String id);

    @POST("api/versionlatest")
    Observable<RespVersionEntity> versionlatest(@Query("platform") String platform);

    /**
     * type and parent_code select the entries; both are plain strings.
     */
    @POST("api/getdictionary")
    Observable<RespAddressListEntity> getdictionary(@Query("type") String type, @Query("parent_code") String parentCode);

    @POST("api/billList")
    Observable<RespBillListEntity> billList(@Query("type") String type);

    @POST("api/billOrderDetail")
    Observable<RespBillOrderDetailEntity> billOrderDetail(@Query("order_id") String orderId);

    /**
     * Takes the same order_id parameter as billOrderDetail but returns a different response type,
     * so the two calls are not interchangeable.
     */
    @POST("api/billDetail")
    Observable<RespBillDetailEntity> billDetail(@Query("order_id") String orderId);

    @POST("api/vTvehicleList")
    Observable<RespVTCarListEntity> vTvehicleList();

    @POST("api/vehiclegarageList")
    Observable<RespCarGarageEntity> vehiclegarageList(@Query("type") String type);

    @POST("api/vehiclecertified")
    Observable<BaseResponse> vehiclecertified(@Body ReqVTManageEntity entity);

    /**
     * Pass numbers as strings, such as page "1" and page_size "10"; the same pair appears on every
     * paged endpoint below.
     */
    @POST("api/vehiclecertifiedlist")
    Observable<RespCarCertifiedListEntity> vehiclecertifiedlist(@Query("page") String page, @Query("page_size") String pageSize);

    @POST("api/vehiclecertifieddetail")
    Observable<RespCarCertifiedDetailEntity> vehiclecertifieddetail(@Query("id") String id);

    @POST("api/vehicledelete")
    Observable<BaseResponse> vehicledelete(@Query("id") String id);

    /**
     * Binding sends a JSON body, while the unbind call below identifies the vehicle only by
     * number_plate in the query.
     */
    @POST("api/vehicleBind")
    Observable<BaseResponse> vehicleBind(@Body ReqCarManageEntity entity);

    @POST("api/vehicleUnBind")
    Observable<BaseResponse> vehicleUnBind(@Query("number_plate") String numberPlate);

    @POST("api/vehicleList")
    Observable<RespCarListEntity> vehicleList(@Query("number_plate") String numberPlate);

    @POST("api/vehicleRenewinfo")
    Observable<RespCarRenewInfoEntity> vehicleRenewinfo(@Query("vehicle_id") String vehicleId);

    /**
     * vehicle_id comes first, followed by the usual string pair for page and page_size.
     */
    @POST("api/vehiclePaymentlist")
    Observable<RespPaymentListEntity> vehiclePaymentlist(@Query("vehicle_id") String vehicleId, @Query("page") String page, @Query("page_size") String pageSize);

    /**
     * Supplies the token that FileUpload.supLoadQiniu needs; it takes no parameters.
     */
    @POST("api/getuploadtoken")
    Observable<RespFileTokenEntity> getuploadtoken();

    @POST("api/getFileInfo")
    Observable<RespFileInfoEntity> getFileInfo(@Query("id") String id);

    /**
     * Posts the file description as a body; the response type differs from the one getFileInfo
     * returns.
     */
    @POST("api/savefile")
    Observable<RespFileSaveEntity> savefile(@Body ReqFileSaveEntity entity);

    @POST("api/complaintsubmit")
    Observable<BaseResponse> complaintsubmit(@Body ReqComplaintEntity entity);

    @POST("api/complaintlist")
    Observable<RespComplaintListEntity> complaintlist(@Query("page") String page, @Query("page_size") String pageSize);

    @POST("api/complaintdetail")
    Observable<RespComplaintDetailEntity> complaintdetail(@Query("id") String id);

    /**
     * Four query parameters: bind_id, create_type and the string paging pair.
     */
    @POST("api/accesscontrolRecord")
    Observable<RespAccessControlReserveRecordEntity> accesscontrolRecord(@Query("bind_id") String bindId, @Query("create_type") String createType, @Query("page") String page, @Query("page_size") String pageSize);

    @POST("api/accesscontrolDeleteReserveRecord")
    Observable<BaseResponse> accesscontrolDeleteReserveRecord(@Query("id") String id);

    @POST("api/accesscontrolFaceList")
    Observable<RespFaceListEntity> accesscontrolFaceList(@Query("bind_id") String bindId);

    @POST("api/accesscontrolFaceDetail")
    Observable<RespFaceDetailEntity> accesscontrolFaceDetail(@Query("bind_id") String bindId, @Query("face_id") String faceId);

    /**
     * Add and edit post the same ReqFaceEntity body type, but only add and accesscontrolFaceRenew
     * return RespFaceAddEntity.
     */
    @POST("api/accesscontrolFaceAdd")
    Observable<RespFaceAddEntity> accesscontrolFaceAdd(@Body ReqFaceEntity entity);

    @POST("api/accesscontrolFaceEdit")
    Observable<BaseResponse> accesscontrolFaceEdit(@Body ReqFaceEntity entity);

    /**
     * Deleting needs both the face record id and bind_id.
     */
    @POST("api/accesscontrolFaceDelete")
    Observable<BaseResponse> accesscontrolFaceDelete(@Query("id") String id, @Query("bind_id") String bindId);

    @POST("api/accesscontrolFaceRenew")
    Observable<RespFaceAddEntity> accesscontrolFaceRenew(@Query("id") String id);

    @POST("api/accesscontrolReserveRecord")
    Observable<RespAccessControlRecordEntity> accesscontrolReserveRecord(@Query("bind_id") String bindId, @Query("page") String page, @Query("page_size") String pageSize);

    @POST("api/accesscontrolHouses")
    Observable<RespAccessControlListEntity> accesscontrolHouses();

    @POST("api/accesscontrolAcdetail")
    Observable<RespAccessControlDetailEntity> accesscontrolAcdetail(@Query("bind_id") String bindId);

    /**
     * This call and accesscontrolReserve both take ReqAccessControlEntity, but each returns its
     * own response type.
     */
    @POST("api/accesscontrolTemporary")
    Observable<RespAccessControlTemporaryEntity> accesscontrolTemporary(@Body ReqAccessControlEntity entity);

    @POST("api/accesscontrolReserve")
    Observable<RespAccessControlReserveEntity> accesscontrolReserve(@Body ReqAccessControlEntity entity);

    @POST("api/accesscontrolVedioRecord")
    Observable<RespAccessControlVedioHistoryEntity> accesscontrolVedioRecord(@Query("bind_id") String bindId, @Query("page") String page, @Query("page_size") String pageSize);

    /**
     * onekeyopen and addwatchadlog both reuse ReqFaceEntity as their body.
     */
    @POST("api/onekeyopen")
    Observable<RespOneKeyEntity> onekeyopen(@Body ReqFaceEntity entity);

    @POST("api/addwatchadlog")
    Observable<BaseResponse> addwatchadlog(@Body ReqFaceEntity entity);

    @POST("api/getAccessControlGetInfo")
    Observable<RespAccessControlPWInfoEntity> getAccessControlGetInfo(@Query("bind_id") String bindId);

    /**
     * Posts a ReqAccessControlEntity body and returns only code and tips.
     */
    @POST("api/getAccessControlPwCreate")
    Observable<BaseResponse> getAccessControlPwCreate(@Body ReqAccessControlEntity entity);

    @POST("api/waitaddlist")
    Observable<RespWaitAddListEntity> waitaddlist();

    /**
     * addHouses, familyMemberadd and holderInvite all post the ReqHouseInviteEntity body type.
     */
    @POST("api/addHouses")
    Observable<BaseResponse> addHouses(@Body ReqHouseInviteEntity entity);

    @POST("api/paymentassetlist")
    Observable<RespEstatePaymentBillTypeEntity> paymentassetlist(@Query("id") String id);

    @POST("api/paymentbilltype")
    Observable<RespEstatePaymentTypeEntity> paymentbilltype(@Query("id") String id, @Query("date") String date);

    /**
     * paymentcalculateamount and paymentcreate take the same body type, ReqEstateEntity.
     */
    @POST("api/paymentcalculateamount")
    Observable<RespEstateCalculateAmountEntity> paymentcalculateamount(@Body ReqEstateEntity entity);

    @POST("api/paymentcreate")
    Observable<RespEstateCreateOrderEntity> paymentcreate(@Body ReqEstateEntity entity);

    @POST("api/familyMemberList")
    Observable<RespFamilyMemberEntity> familyMemberList(@Query("bind_id") String bindId);

    @POST("api/familyMemberdelete")
    Observable<BaseResponse> familyMemberdelete(@Query("bind_id") String bindId, @Query("family_id") String familyId);

    @POST("api/familyMemberadd")
    Observable<BaseResponse> familyMemberadd(@Body ReqHouseInviteEntity entity);

    /**
     * Both bind_id and new_bind_id are sent on the query string.
     */
    @POST("api/familyMemberdetail")
    Observable<RespFamilyMemberDetailEntity> familyMemberdetail(@Query("bind_id") String bindId, @Query("new_bind_id") String newBindId);

    /**
     * familyMemberaudit and fastverify both post ReqFamilyMemberEntity.
     */
    @POST("api/familyMemberaudit")
    Observable<BaseResponse> familyMemberaudit(@Body ReqFamilyMemberEntity entity);

    @POST("api/ownerlist")
    Observable<RespHouseOwnerListEntity> ownerlist(@Query("bind_id") String bindId);

    @POST("api/fastverify")
    Observable<BaseResponse> fastverify(@Body ReqFamilyMemberEntity entity);

    @POST("api/holderConfirminvite")
    Observable<BaseResponse> holderConfirminvite(@Query("invite_id") String inviteId);

    @POST("api/holderInvite")
    Observable<BaseResponse> holderInvite(@Body ReqHouseInviteEntity entity);

    @POST("api/myHousesList")
    Observable<RespMyHouseListEntity> myHousesList();

    @POST("api/houseHolderList")
    Observable<RespHouseHolderEntity> houseHolderList(@Query("bind_id") String bindId);

    @POST("api/deleteHouseHolder")
    Observable<BaseResponse> deleteHouseHolder(@Query("bind_id") String bindId);

    /**
     * Posts ReqHouseInfoEntity and returns RespFaseVerifyEntity rather than plain BaseResponse.
     */
    @POST("api/housecertified")
    Observable<RespFaseVerifyEntity> housecertified(@Body ReqHouseInfoEntity entity);

    @POST("api/housecertifieddetail")
    Observable<RespHouseCertifiedDetailEntity> housecertifieddetail(@Query("bind_id") String bindId);

    @POST("api/deleteMyHouses")
    Observable<BaseResponse> deleteMyHouses(@Query("bind_id") String bindId);

    @POST("api/isDefault")
    Observable<BaseResponse> isDefault(@Query("bind_id") String bindId);

    /**
     * The login and register captcha and submit calls, sendCaptchaUpdatePhone and checkcaptcha all
     * post ReqLoginEntity.
     */
    @POST("api/loginSendcaptcha")
    Observable<BaseResponse> loginSendcaptcha(@Body ReqLoginEntity entity);

    /**
     * The only endpoint that returns RespLoginInfoEntity.
     */
    @POST("api/loginLogin")
    Observable<RespLoginInfoEntity> loginLogin(@Body ReqLoginEntity entity);

    /**
     * Sends no body or query; the request carries only the token header.
     */
    @POST("api/loginLogout")
    Observable<BaseResponse> loginLogout();

    @POST("api/registerSendcaptcha")
    Observable<BaseResponse> registerSendcaptcha(@Body ReqLoginEntity entity);

    @POST("api/registerRegister")
    Observable<BaseResponse> registerRegister(@Body ReqLoginEntity entity);

    @POST("api/updatephone")
    Observable<BaseResponse> updatephone(@Body ReqUpdateTelEntity entity);

    @POST("api/contactdepartment")
    Observable<RespDepartmentEntity> contactdepartment(@Query("community_id") String communityId);

    @POST("api/contactstaff")
    Observable<RespStaffEntity> contactstaff(@Query("page") String page, @Query("page_size") String pageSize, @Query("community_id") String communityId, @Query("department_id") String departmentId);

    /**
     * Shares its Java name with the method above but has a different path and response type; the
     * compiler picks it by its three-parameter signature, which has no department_id.
     */
    @POST("api/contacttelephone")
    Observable<RespTelephoneEntity> contactstaff(@Query("page") String page, @Query("page_size") String pageSize, @Query("community_id") String communityId);

    @POST("api/messageList")
    Observable<RespMessageListEntity> messageList(@Query("page") String page, @Query("page_size") String pageSize);

    @POST("api/messageDetail")
    Observable<RespMessageDetailEntity> messageDetail(@Query("id") String id);

    @POST("api/messageMarkread")
    Observable<BaseResponse> messageMarkread();

    /**
     * from and community_id follow the paging pair; passing null for any of them omits it.
     */
    @POST("api/announcementlist")
    Observable<RespNoticeListEntity> announcementlist(@Query("page") String page, @Query("page_size") String pageSize, @Query("from") String from, @Query("community_id") String communityId);

    @POST("api/announcementdetail")
    Observable<RespNoticeDetailEntity> announcementdetail(@Query("id") String id);

    /**
     * type and time follow the paging pair, all as strings.
     */
    @POST("api/orderList")
    Observable<RespOrderListEntity> orderList(@Query("page") String page, @Query("page_size") String pageSize, @Query("type") String type, @Query("time") String time);

    @POST("api/orderDetail")
    Observable<RespOrderDetailEntity> orderDetail(@Query("order_no") String orderNo);

    /**
     * createOrder, vehiclecreateOrder and vehiclemonthly return RespWechatEntity, whose DataBean
     * is what WeChatUtils.weChatPay reads to build its PayReq.
     */
    @POST("api/createOrder")
    Observable<RespWechatEntity> createOrder(@Body ReqCreateOrderEntity entity);

    /**
     * Looked up by order_no; orderFind and vehicleorderFind share RespOrderFindEntity.
     */
    @POST("api/orderFind")
    Observable<RespOrderFindEntity> orderFind(@Query("order_no") String orderNo);

    @POST("api/vehiclecreateOrder")
    Observable<RespWechatEntity> vehiclecreateOrder(@Body ReqCreateOrderEntity entity);

    @POST("api/vehicleorderFind")
    Observable<RespOrderFindEntity> vehicleorderFind(@Query("order_no") String orderNo);

    @POST("api/vehiclemonthly")
    Observable<RespWechatEntity> vehiclemonthly(@Body ReqVTManageEntity entity);

    @POST("api/userVerify")
    Observable<BaseResponse> userVerify(@Body ReqUserVerifyEntity entity);

    /**
     * Takes no phone number or body, unlike sendCaptchaUpdatePhone, which posts ReqLoginEntity.
     */
    @POST("api/sendcaptcha")
    Observable<BaseResponse> sendcaptcha();

    @POST("api/sendCaptchaUpdatePhone")
    Observable<BaseResponse> sendCaptchaUpdatePhone(@Body ReqLoginEntity entity);

    @POST("api/checkcaptcha")
    Observable<BaseResponse> checkcaptcha(@Body ReqLoginEntity entity);

    @POST("api/updateinfo")
    Observable<BaseResponse> updateinfo(@Body ReqUserInfoEntity entity);

    /**
     * Takes no parameters; the response is typed as RespUserInfoEntity.
     */
    @POST("api/loginInfo")
    Observable<RespUserInfoEntity> loginInfo();

    /**
     * Searches by watermeter_no, while the add and detail endpoints below take watermeter_id.
     */
    @POST("api/waterSearchDevice")
    Observable<RespWaterDeviceEntity> waterSearchDevice(@Query("watermeter_no") String watermeterNo);

    @POST("api/waterDeviceList")
    Observable<RespWaterDeviceListEntity> waterDeviceList();

    @POST("api/waterAssetList")
    Observable<RespWaterDeviceAssetListEntity> waterAssetList();

    @POST("api/addWaterDevice")
    Observable<BaseResponse> addWaterDevice(@Query("watermeter_id") String watermeterId);

    /**
     * Deletes by id; the detail endpoint below it takes watermeter_id plus the paging pair.
     */
    @POST("api/watermeterdeldevice")
    Observable<BaseResponse> watermeterdeldevice(@Query("id") String id);

    @POST("api/watermeterdeldeviceDetail")
    Observable<RespWaterDeviceDetailEntity> watermeterdeldeviceDetail(@Query("watermeter_id") String watermeterId, @Query("page") String page, @Query("page_size") String pageSize);

    /**
     * waterOrderRule and waterCreateOrder post the same ReqWaterRuleEntity body but return
     * different entities.
     */
    @POST("api/waterOrderRule")
    Observable<RespWaterOrderRuleEntity> waterOrderRule(@Body ReqWaterRuleEntity entity);

    @POST("api/waterCreateOrder")
    Observable<RespWaterOrderEntity> waterCreateOrder(@Body ReqWaterRuleEntity entity);
}
