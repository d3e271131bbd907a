// Stand-in for the app-update library's UpdateManager: downloading needs the network, so it only offers the new version.
package com.open.hule.library.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

import com.open.hule.library.entity.AppUpdate;

public class UpdateManager {

    /** Shows the new version's text; "立即更新" only says that nothing can be downloaded, and a forced update has no "以后再说". */
    public void startUpdate(Context context, AppUpdate appUpdate) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle("发现新版本").setMessage(appUpdate.getUpdateInfo())
                .setCancelable(!appUpdate.isForce())
                .setPositiveButton("立即更新", (d, w) -> Toast.makeText(context, "无法下载新版本", Toast.LENGTH_LONG).show());
        if (!appUpdate.isForce()) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }
}
