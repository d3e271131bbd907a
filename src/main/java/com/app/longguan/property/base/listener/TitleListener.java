/*
 * Single click callback that receives the clicked title bar view.
 */
package com.app.longguan.property.base.listener;

import android.view.View;

/**
 * 标题栏按钮点击
 */
public interface TitleListener {
    void onClick(View view);
}
