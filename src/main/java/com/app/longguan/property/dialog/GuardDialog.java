/*
 * Shows the dialog_guard layout as a full-width bottom dialog, one third of the screen tall, with
 * a transparent window background. newInstance attaches an empty argument Bundle, and no views are
 * bound in this class.
 */
package com.app.longguan.property.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.app.longguan.baselibrary.dialog.BaseDialog;
import com.app.longguan.baselibrary.utils.ScreenUtils;
import com.app.longguan.property.R;

public class GuardDialog extends BaseDialog {

    public static GuardDialog newInstance() {
        Bundle args = new Bundle();
        GuardDialog fragment = new GuardDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setConfig() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.getDecorView().setPadding(0, 0, 0, 0);
        lp.gravity = Gravity.BOTTOM;
        // Integer division of the screen height: a 2400 px screen gives an 800 px dialog.
        lp.height = ScreenUtils.getScreenHeight() / 3;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(lp);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_guard;
    }

}
