/*
 * Gives each item horizontal offsets. Inner items get itemSpace on both sides. The first item's
 * left offset and the last item's right offset grow to half the width left over by the item, so
 * the end items can sit centred in the list.
 */
package com.app.longguan.property.view.recy;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向画廊的间距：每项左右留 ITEM_SPACE_DP，第一项左侧和最后一项右侧补足到居中，
 * 使当前项完整显示在中间，两侧露出相邻项。
 */
public class GalleryItemDecoration extends RecyclerView.ItemDecoration {

    private static final int ITEM_SPACE_DP = 8;

    private final int itemSpace;

    public GalleryItemDecoration(Context context) {
        // Converts dp to pixels, rounded to the nearest pixel; at density 2.75, 8 × 2.75 + 0.5 =
        // 22.5 truncates to 22.
        itemSpace = (int) (ITEM_SPACE_DP * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // 首次布局时列表可能还没有宽度，按屏幕宽度算
        int parentWidth = parent.getWidth() > 0 ? parent.getWidth()
                : parent.getResources().getDisplayMetrics().widthPixels;
        // WRAP_CONTENT and other negative sizes are measured unconstrained, while a fixed width is
        // used as given.
        int itemWidth = view.getLayoutParams().width;
        if (itemWidth == ViewGroup.LayoutParams.MATCH_PARENT) {
            itemWidth = parentWidth;
        } else if (itemWidth < 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            itemWidth = view.getMeasuredWidth();
        }
        // For example, with a parent of 1080 and an item of 900 this gives max(22, 90) = 90. A
        // MATCH_PARENT item gives 0, so it falls back to itemSpace.
        int edge = Math.max(itemSpace, (parentWidth - itemWidth) / 2);
        int left = position == 0 ? edge : itemSpace;
        // A list with a single item gets the edge on both sides.
        int right = position == count - 1 ? edge : itemSpace;
        outRect.set(left, 0, right, 0);
    }
}
