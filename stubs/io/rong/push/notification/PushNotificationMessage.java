// Stand-in for RongCloud push's PushNotificationMessage.
package io.rong.push.notification;

import java.io.Serializable;

/**
 * Only three fields here; RongCloud's message also carries push content and more.
 */
public class PushNotificationMessage implements Serializable {
    private final PushSourceType sourceType;
    private final String targetId;
    private final String senderName;

    PushNotificationMessage(PushSourceType sourceType, String targetId, String senderName) {
        this.sourceType = sourceType;
        this.targetId = targetId;
        this.senderName = senderName;
    }

    public PushSourceType getSourceType() {
        return sourceType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSenderName() {
        return senderName;
    }

    public enum PushSourceType {
        FROM_OFFLINE_MESSAGE,
        FROM_ADMIN
    }
}
