/*
 * Sets up a date and time picker dialog window: setConfig anchors it to the bottom at full width
 * with a transparent background and a height that follows its content, and getLayoutId names
 * dialog_date as its layout.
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
 * 底部日期时间选择框：dt_picker 由调用方设置显示类型和监听，tv_dia_ok 确认
 */
public class DateDialog extends BaseDialog {

    /**
     * No arguments are set, so picker mode and initial value come from the caller.
     */
    public static DateDialog newInstance() {
        Bundle args = new Bundle();
        DateDialog fragment = new DateDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setConfig() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.getDecorView().setPadding(0, 0, 0, 0);
        lp.gravity = Gravity.BOTTOM;
        // The height wraps the picker instead of using a fixed share of the screen.
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(lp);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_date;
    }
}
