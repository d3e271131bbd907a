package com.app.longguan.property.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分割线。orientation 为 HORIZONTAL 时在每项下方画横线（竖向列表），
 * VERTICAL 时在每项右侧画竖线（横向列表）。
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final Drawable divider;
    private final int dividerSize;

    /**
     * @param drawableId 分割线图片，线宽取图片的固有高度（横线）或宽度（竖线），没有时为 1px
     */
    public RecyclerViewDivider(Context context, int orientation, int drawableId) {
        this.orientation = orientation;
        this.divider = ContextCompat.getDrawable(context, drawableId);
        int size = orientation == LinearLayoutManager.HORIZONTAL
                ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        this.dividerSize = size > 0 ? size : 1;
    }

    /**
     * @param dividerHeight 线宽(px)
     * @param dividerColor  线的颜色值
     */
    public RecyclerViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        this.orientation = orientation;
        this.divider = new ColorDrawable(dividerColor);
        this.dividerSize = dividerHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                int top = child.getBottom() + lp.bottomMargin;
                divider.setBounds(parent.getPaddingLeft(), top,
                        parent.getWidth() - parent.getPaddingRight(), top + dividerSize);
            } else {
                int left = child.getRight() + lp.rightMargin;
                divider.setBounds(left, parent.getPaddingTop(),
                        left + dividerSize, parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }
}
