/*
 * Sets up a list-picker dialog window: setConfig pins it to the bottom at full width and one third
 * of the screen height with a transparent background, and getLayoutId names dialog_com_list as its
 * content.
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

/**
 * 底部单列滚轮选择框(pick_pro)，带取消(tv_dia_cancel)和确定(tv_dia_ok)
 */
public class ComListDialog extends BaseDialog {

    /**
     * Empty arguments, so no data is passed in; the caller fills the picker.
     */
    public static ComListDialog newInstance() {
        Bundle args = new Bundle();
        ComListDialog fragment = new ComListDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setConfig() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Removing the decor padding lets MATCH_PARENT reach both screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        lp.gravity = Gravity.BOTTOM;
        // One third of the screen height, e.g. 1920px gives 640px, whatever the number of rows.
        lp.height = ScreenUtils.getScreenHeight() / 3;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(lp);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_com_list;
    }
}
