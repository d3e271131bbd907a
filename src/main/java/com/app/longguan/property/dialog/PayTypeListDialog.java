/*
 * Shows the dialog_pay_type_list layout in a window at the bottom of the screen, full width and
 * with a fixed height of one third of the screen.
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

public class PayTypeListDialog extends BaseDialog {

    /**
     * Creates the dialog with an empty arguments bundle attached; no values are passed in.
     */
    public static PayTypeListDialog newInstance() {
        Bundle args = new Bundle();
        PayTypeListDialog fragment = new PayTypeListDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setConfig() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.getDecorView().setPadding(0, 0, 0, 0);
        lp.gravity = Gravity.BOTTOM;
        // The height is a fixed pixel value, not a content wrap. For example, a 1920 px screen
        // gives 640 px, however much the layout holds.
        lp.height = ScreenUtils.getScreenHeight() / 3;  //屏幕高度的三分之一
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(lp);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pay_type_list;
    }
}
