// Stand-in for RongCloud IMKit's RongIM: no messaging service here, so there is no connection to keep.
package io.rong.imkit;

import android.text.TextUtils;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** Connects with the user's IM token; an empty token fails. */
    public static void connect(String token, ConnectCallback callback) {
        if (TextUtils.isEmpty(token)) {
            callback.onError("token is empty");
        } else {
            callback.onSuccess();
        }
    }

    public void disconnect() {
    }

    public void logout() {
    }

    public interface ConnectCallback {
        void onSuccess();

        void onError(String reason);
    }
}
