package com.app.longguan.property.receiver;

import io.rong.push.platform.vivo.VivoPushMessageReceiver;

/**
 * vivo推送广播接收器
 */
public class VivoPushReceiver extends VivoPushMessageReceiver {
}
