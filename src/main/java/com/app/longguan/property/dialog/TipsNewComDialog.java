/*
 * Shows the dialog_tips_new_comm layout in a centred window three quarters of the screen width
 * wide and as tall as its content.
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

public class TipsNewComDialog extends BaseDialog {

    /**
     * Creates the dialog with an empty arguments bundle attached; no values are passed in.
     */
    public static TipsNewComDialog newInstance() {
        Bundle args = new Bundle();
        TipsNewComDialog fragment = new TipsNewComDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setConfig() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.getDecorView().setPadding(0, 0, 0, 0);
        lp.gravity = Gravity.CENTER;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The width is fixed in pixels from the screen width, for example 720 * 3 / 4 = 540 px.
        // The height wraps the layout.
        lp.width = ScreenUtils.getScreenWidth() * 3 / 4;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(lp);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_tips_new_comm;
    }
}
