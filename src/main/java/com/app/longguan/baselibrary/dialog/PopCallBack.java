/*
 * Hook that CusPopupWindow.initView calls right away with the popup's content view.
 */
package com.app.longguan.baselibrary.dialog;

import android.view.View;

/**
 * PopupWindow 内容创建后回调。
 */
public interface PopCallBack {
    void initView(View view);
}
