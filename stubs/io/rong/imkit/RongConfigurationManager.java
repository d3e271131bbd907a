// Stand-in for RongCloud IMKit's RongConfigurationManager: the context is used unchanged.
package io.rong.imkit;

import android.content.Context;

public class RongConfigurationManager {
    private static final RongConfigurationManager INSTANCE = new RongConfigurationManager();

    public static RongConfigurationManager getInstance() {
        return INSTANCE;
    }

    public Context getConfigurationContext(Context context) {
        return context;
    }
}
