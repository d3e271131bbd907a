// Stand-in for RongCloud's vivo push receiver: no vendor push channel here, so broadcasts are ignored.
package io.rong.push.platform.vivo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class VivoPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
