// Stand-in for RongCloud push's PushMessageReceiver: turns a push broadcast into the arrived or clicked callback.
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.rong.push.PushType;

/**
 * The broadcast carries the extras "sourceType" (a PushSourceType name, FROM_OFFLINE_MESSAGE when
 * absent), "targetId" and "senderName". Action ACTION_CLICKED reports a click, any other an arrival.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_CLICKED = "io.rong.push.intent.MESSAGE_CLICKED";

    @Override
    public void onReceive(Context context, Intent intent) {
        String source = intent.getStringExtra("sourceType");
        PushNotificationMessage message = new PushNotificationMessage(
                source == null ? PushNotificationMessage.PushSourceType.FROM_OFFLINE_MESSAGE
                        : PushNotificationMessage.PushSourceType.valueOf(source),
                intent.getStringExtra("targetId"), intent.getStringExtra("senderName"));
        if (ACTION_CLICKED.equals(intent.getAction())) {
            onNotificationMessageClicked(context, PushType.RONG, message);
        } else {
            onNotificationMessageArrived(context, PushType.RONG, message);
        }
    }

    public abstract boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message);

    public abstract boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message);
}
