/*
 * Sets up the privacy-consent dialog window: newInstance makes it non-cancelable, setConfig
 * centres it at four fifths of the screen width with a transparent background and content height,
 * and getLayoutId supplies dialog_privacy.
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
import com.app.longguan.baselibrary.utils.ScreenUtils;
import com.app.longguan.property.R;

/**
 * 隐私政策同意框：正文(tv_content)、不同意(tv_cancel)、同意(tv_ok)。只能通过两个按钮关闭。
 */
public class PrivacyDialog extends BaseDialog {

    public static PrivacyDialog newInstance() {
        Bundle args = new Bundle();
        PrivacyDialog fragment = new PrivacyDialog();
        fragment.setArguments(args);
        // 返回键和点击外部都不能跳过同意
        fragment.setCancelable(false);
        // The dialog returns already non-cancelable, so the caller must dismiss it from its button
        // handlers.
        return fragment;
    }

    @Override
    public void setConfig() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.getDecorView().setPadding(0, 0, 0, 0);
        // Centred, where the other dialogs in this package sit at the bottom.
        lp.gravity = Gravity.CENTER;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Four fifths of the screen width, e.g. 1080px gives 864px.
        lp.width = ScreenUtils.getScreenWidth() * 4 / 5;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(lp);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_privacy;
    }
}
