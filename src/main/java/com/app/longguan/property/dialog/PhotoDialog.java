/*
 * Sets up a photo-source dialog window: setConfig anchors it to the bottom, full width,
 * content-height and transparent, and getLayoutId supplies dialog_photo. TAKE_PHTOTO is the
 * request code callers use for the camera result.
 */
package com.app.longguan.property.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.app.longguan.baselibrary.dialog.BaseDialog;
import com.app.longguan.property.R;

/**
 * 底部选择框：相册(tv_ph_select)、拍照(tv_photo)、取消(tv_cancel)
 */
public class PhotoDialog extends BaseDialog {

    /**
     * 拍照的请求码，与相册选择的 300 区分开
     */
    public static final int TAKE_PHTOTO = 200;

    /**
     * The arguments carry nothing; the caller wires the three buttons after the dialog is shown.
     */
    public static PhotoDialog newInstance() {
        Bundle args = new Bundle();
        PhotoDialog fragment = new PhotoDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setConfig() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.getDecorView().setPadding(0, 0, 0, 0);
        lp.gravity = Gravity.BOTTOM;
        // Height follows the three rows, with no fixed share of the screen.
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(lp);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_photo;
    }
}
