/*
 * Handles Rong push messages as they arrive. Each message is logged first. A message whose source
 * is not the admin type either returns true at once when its target id is "10000", or opens
 * MainActivity in a new task and returns false. Admin-sourced messages fall straight through to
 * false, and clicks are never handled here.
 */
package com.app.longguan.property.apply.ryvedio;

import android.content.Context;
import android.content.Intent;

import com.app.longguan.baselibrary.utils.GsonUtils;
import com.app.longguan.property.MainActivity;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class RNotificationReceiver extends PushMessageReceiver {

    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        System.out.println("======onNotificationMessageArrived"+pushType.getName() + "    " + pushNotificationMessage.getSenderName());
        System.out.println("==="+ GsonUtils.GsonString(pushNotificationMessage));
        //拒收不弹出
        if (!pushNotificationMessage.getSourceType().equals(PushNotificationMessage.PushSourceType.FROM_ADMIN)) {
            String targetId = pushNotificationMessage.getTargetId();
            if (targetId != null && targetId.equals("10000")) {//客服通知不弹框
                return true;
            } else {
                Intent intent = new Intent(context, MainActivity.class);
                // NEW_TASK is required because a receiver's context is not an Activity, and
                // startActivity would throw without it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);// 弹窗
            }
        }
        return false;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        return false;
    }

}
