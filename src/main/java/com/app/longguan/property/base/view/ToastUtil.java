/*
 * Shows a short toast and returns it, so a caller can cancel it later.
 */
package com.app.longguan.property.base.view;

import android.content.Context;
import android.widget.Toast;

/**
 * 吐司：显示并返回该 Toast
 */
public class ToastUtil {

    public static Toast showToast(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.show();
        return toast;
    }
}
