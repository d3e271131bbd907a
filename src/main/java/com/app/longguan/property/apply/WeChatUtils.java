/*
 * Turns the server's order response into a WeChat PayReq and hands it to the WeChat app. The
 * payment result does not come back through this method; only a failed send is handled, with a
 * toast.
 */
package com.app.longguan.property.apply;

import android.content.Context;

import com.app.longguan.property.base.view.ToastUtil;
import com.app.longguan.property.entity.resp.pay.RespWechatEntity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信 APP 支付：用下单返回的参数调起微信
 */
public class WeChatUtils {

    public static void weChatPay(Context context, RespWechatEntity.DataBean data) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, data.getAppid());
        api.registerApp(data.getAppid());
        // Every field is copied unchanged from the server response, so the sign value must match
        // exactly these values.
        PayReq req = new PayReq();
        req.appId = data.getAppid();
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        req.packageValue = data.getPackageX();
        req.nonceStr = data.getNoncestr();
        req.timeStamp = data.getTimestamp();
        req.sign = data.getSign();
        // 没装微信或参数不全时调不起来，订单保持未支付
        if (!api.sendReq(req)) {
            ToastUtil.showToast(context, "无法调起微信支付");
        }
    }
}
