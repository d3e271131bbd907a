package com.app.longguan.property.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 缴费类型选择控件。PayManageActivity 只声明了该字段，类型改由 IdAndNameCommDialog 选择。
 */
public class PayTypePickerScrollView extends ScrollView {

    public PayTypePickerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
