package com.app.longguan.property.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.app.longguan.baselibrary.utils.SizeUtils;

/**
 * 横向翻页列表的圆点指示器：当前页的点加长并用主题色，其余为灰色圆点。
 */
public class BannerIndicator extends LinearLayout {
    private int position;

    public BannerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * 按页数重建圆点，回到第 0 页
     */
    public void setUpWidthViewPager(int count) {
        removeAllViews();
        int size = SizeUtils.dip2px(getContext(), 6);
        for (int i = 0; i < count; i++) {
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(new View(getContext()), params);
        }
        resetSize(position, 0);
        setPosition(0);
    }

    public int getPosition() {
        return position;
    }

    /**
     * 旧位置的点恢复为圆点，新位置的点加长
     */
    public void resetSize(int oldPosition, int newPosition) {
        setDotWidth(oldPosition, 6);
        setDotWidth(newPosition, 16);
    }

    public void setPosition(int position) {
        this.position = position;
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setCornerRadius(SizeUtils.dip2px(getContext(), 3));
            dot.setColor(Color.parseColor(i == position ? "#5E98FF" : "#D8D8D8"));
            getChildAt(i).setBackground(dot);
        }
    }

    private void setDotWidth(int index, int widthDp) {
        View dot = getChildAt(index);
        if (dot != null) {
            dot.getLayoutParams().width = SizeUtils.dip2px(getContext(), widthDp);
            dot.requestLayout();
        }
    }
}
