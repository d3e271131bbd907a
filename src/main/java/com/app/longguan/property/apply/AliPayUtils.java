/*
 * Starts an Alipay app payment on a new background thread, because PayTask.payV2 blocks until the
 * cashier closes. One main-looper handler posts the outcome back, so the callback can touch views.
 */
package com.app.longguan.property.apply;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.app.longguan.property.base.listener.AliAuthCallBack;

import java.util.Map;

/**
 * 支付宝 APP 支付：在子线程调起收银台，结果状态(resultStatus，"9000" 为成功)回到主线程交给回调
 */
public class AliPayUtils {

    private final AliAuthCallBack callBack;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AliPayUtils(AliAuthCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * @param orderInfo 服务端签好的订单串
     */
    public void payV2(Context context, String orderInfo) {
        // Built on the caller's thread, before any thread starts; the context must be an Activity
        // or this cast throws at once.
        PayTask payTask = new PayTask((Activity) context);
        new Thread(() -> {
            try {
                Map<String, String> result = payTask.payV2(orderInfo, true);
                // The status goes in the first argument and the result text in the second; either
                // is null if the map lacks that key.
                mainHandler.post(() -> callBack.getAuthCode(result.get("resultStatus"), result.get("result")));
            } catch (Exception e) {
                // Only an exception thrown by payV2 lands here; a non-success status is not an
                // exception and still goes to getAuthCode.
                mainHandler.post(() -> callBack.authError("支付宝支付失败"));
            }
        }).start();
    }
}
