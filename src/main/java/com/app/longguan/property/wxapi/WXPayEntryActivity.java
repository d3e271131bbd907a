/*
 * Receives the WeChat payment result through the SDK and closes again at once if the intent is not
 * one the SDK handles. On a response it reads the saved order number and looks the order up on the
 * server. It uses the vehicle-order model when order_type holds that same number and the general
 * order model otherwise. It opens a success screen only if the server reports the order completed,
 * and it finishes in every callback path.
 */
package com.app.longguan.property.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.app.longguan.baselibrary.utils.SPUtils;
import com.app.longguan.property.activity.com.PayCarOkActivity;
import com.app.longguan.property.activity.com.PayOkActivity;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.base.view.ToastUtil;
import com.app.longguan.property.entity.resp.order.RespOrderFindEntity;
import com.app.longguan.property.transfer.model.order.OrderModel;
import com.app.longguan.property.transfer.model.order.VehicleOrderModel;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果页：微信把支付结果送回这里（SDK 要求的包名和类名），再向服务端查询保存的订单 order_no；
 * 已支付打开支付成功页（停车订单 order_type 与 order_no 相同，查车辆订单并打开 PayCarOkActivity），否则提示未完成
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent calls back onReq or onResp when it accepts the intent; when it returns
        // false there is nothing to show, so the screen closes.
        if (!WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are not handled here, so the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // The result code in resp is not read; whether the order was paid comes only from the
        // server lookup below.
        String orderNo = SPUtils.getString(this, "order_no");
        // The null check keeps a missing order_no from counting as a vehicle order even if
        // order_type is also missing.
        boolean vehicle = orderNo != null && orderNo.equals(SPUtils.getString(this, "order_type"));
        ResultCallBack<RespOrderFindEntity> callBack = new ResultCallBack<RespOrderFindEntity>() {
            @Override
            public void onSuccess(RespOrderFindEntity entity) {
                // The same flag chooses both the lookup model and the success screen, so a vehicle
                // order ends on PayCarOkActivity.
                if (entity.getData().isIs_completed()) {
                    startActivity(new Intent(WXPayEntryActivity.this, vehicle ? PayCarOkActivity.class : PayOkActivity.class));
                } else {
                    ToastUtil.showToast(WXPayEntryActivity.this, "支付未完成");
                }
                // The screen finishes after a success, after an unpaid result, and after an error,
                // so it never stays on top of the bill screen.
                finish();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(WXPayEntryActivity.this, msg);
                finish();
            }
        };
        if (vehicle) {
            new VehicleOrderModel().orderFind(orderNo, callBack);
        } else {
            new OrderModel().orderFind(orderNo, callBack);
        }
    }
}
