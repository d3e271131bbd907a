/*
 * Shows the dialog_pay layout in a window at the bottom of the screen, as wide as the screen and
 * as tall as its content.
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

public class PayDialog extends BaseDialog {

    /**
     * Creates the dialog with an empty arguments bundle attached, so the arguments are present
     * even though nothing is passed.
     */
    public static PayDialog newInstance() {
        Bundle args = new Bundle();
        PayDialog fragment = new PayDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setConfig() {
        // Zero decor padding and a transparent background let the layout reach the window edges
        // and draw its own background.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.getDecorView().setPadding(0, 0, 0, 0);
        lp.gravity = Gravity.BOTTOM;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(lp);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pay;
    }
}
