/*
 * Hook that BaseDialog calls with its inflated content view, after the subclass's initViews.
 */
package com.app.longguan.baselibrary.dialog;

import android.view.View;

/**
 * 弹框内容创建后回调，调用方在这里查找并绑定弹框里的控件。
 */
public interface DialogCallBack {
    void initView(View view);
}
