/*
 * Takes a file's extension from its name and maps it to a MIME type.
 */
package com.app.longguan.baselibrary.utils;

import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * 文件后缀，含点，如 ".jpg"；没有后缀时为 ""
     */
    public static String endName(String path) {
        int dot = path.lastIndexOf('.');
        // A dot before the last slash belongs to a folder, so "a.b/c" gives "" while "x.JPG" gives
        // ".JPG".
        if (dot < 0 || dot < path.lastIndexOf('/')) {
            return "";
        }
        return path.substring(dot);
    }

    /**
     * 按后缀得到 MIME 类型，未知后缀时为通配类型
     */
    public static String getMIMEType(File file) {
        String end = endName(file.getName());
        String type = end.isEmpty() ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(end.substring(1).toLowerCase());
        return type == null ? "*/*" : type;
    }
}
