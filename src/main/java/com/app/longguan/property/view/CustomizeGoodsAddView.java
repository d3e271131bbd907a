package com.app.longguan.property.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.longguan.baselibrary.utils.SizeUtils;

/**
 * 数量加减控件：“-” 数量 “+”，最小为 1，每次变化回调 OnValueChangeListener。
 */
public class CustomizeGoodsAddView extends LinearLayout {
    private final TextView tvValue;
    private int value = 1;
    private OnValueChangeListener onValueChangeListener;

    public CustomizeGoodsAddView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView tvMinus = addText("-");
        tvValue = addText(String.valueOf(value));
        TextView tvPlus = addText("+");
        tvMinus.setOnClickListener(v -> setValue(value - 1));
        tvPlus.setOnClickListener(v -> setValue(value + 1));
    }

    public int getValue() {
        return value;
    }

    public void setOnValueChangeListene(OnValueChangeListener onValueChangeListener) {
        this.onValueChangeListener = onValueChangeListener;
    }

    private void setValue(int newValue) {
        if (newValue < 1) {
            return;
        }
        value = newValue;
        tvValue.setText(String.valueOf(value));
        if (onValueChangeListener != null) {
            onValueChangeListener.onValueChange(value);
        }
    }

    private TextView addText(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextSize(16);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setGravity(Gravity.CENTER);
        GradientDrawable box = new GradientDrawable();
        box.setColor(Color.WHITE);
        box.setStroke(SizeUtils.dip2px(getContext(), 1), Color.parseColor("#CCCCCC"));
        textView.setBackground(box);
        int width = SizeUtils.dip2px(getContext(), "+".equals(text) || "-".equals(text) ? 32 : 48);
        addView(textView, new LayoutParams(width, SizeUtils.dip2px(getContext(), 32)));
        return textView;
    }

    public interface OnValueChangeListener {
        void onValueChange(int value);
    }
}
