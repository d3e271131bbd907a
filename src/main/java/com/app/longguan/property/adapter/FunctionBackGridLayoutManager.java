/*
 * GridLayoutManager subclass that only passes span count, orientation and the reverse flag to the
 * parent constructor and changes no layout behavior.
 */
package com.app.longguan.property.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 反馈图片九宫格的布局管理器
 */
public class FunctionBackGridLayoutManager extends GridLayoutManager {

    public FunctionBackGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
