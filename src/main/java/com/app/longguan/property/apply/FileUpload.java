/*
 * Uploads one file to Qiniu storage under the given key and token, reporting through the shared
 * ResultCallBack. Each call derives the scheme and host from a URL, builds a one-host zone from
 * them, and lets the Qiniu handler map success to onSuccess and anything else to onError.
 */
package com.app.longguan.property.apply;

import com.app.longguan.property.ConfigConstants;
import com.app.longguan.property.base.net.ResultCallBack;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import java.io.File;

/**
 * 七牛云文件上传。上传地址由系统属性 property.upload.url 指定，默认是接口服务器的 upload
 */
public class FileUpload {

    /**
     * @param key   保存的文件名
     * @param token getuploadtoken 返回的上传凭证
     */
    public static void supLoadQiniu(File file, String key, String token, ResultCallBack<ResponseInfo> callBack) {
        String url = System.getProperty("property.upload.url", ConfigConstants.getBaseUrl() + "upload");
        // FixedZone 只接受不带协议的地址，协议由 useHttps 决定
        boolean https = url.startsWith("https://");
        String host = url.substring(url.indexOf("://") + 3);
        Configuration config = new Configuration.Builder()
                .useHttps(https)
                .zone(new FixedZone(new String[]{host}))
                .build();
        // The final null means default upload options; the handler ignores its own key and
        // response body and reads only the ResponseInfo.
        new UploadManager(config).put(file, key, token, (k, info, response) -> {
            if (info.isOK()) {
                callBack.onSuccess(info);
            } else {
                callBack.onError("文件上传失败：" + info.error);
            }
        }, null);
    }
}
