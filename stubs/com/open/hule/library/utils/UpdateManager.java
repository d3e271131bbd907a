// Stand-in for the app-update library's UpdateManager: downloading needs the network, so it only tells of the new version.
package com.open.hule.library.utils;

import android.content.Context;
import android.widget.Toast;

import com.open.hule.library.entity.AppUpdate;

public class UpdateManager {

    public void startUpdate(Context context, AppUpdate appUpdate) {
        Toast.makeText(context, appUpdate.getUpdateInfo(), Toast.LENGTH_LONG).show();
    }
}
