/*
 * Builds a PopupWindow from a layout id and size settings gathered by the nested Builder. It can
 * then be shown below an anchor, have its content bound through a PopCallBack, and be dismissed.
 * The content view is inflated once in the constructor and shared by initView and the popup.
 */
package com.app.longguan.baselibrary.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * PopupWindow 封装，用 Builder 配置后 builder() 创建。
 */
public class CusPopupWindow {

    private final PopupWindow mPopupWindow;
    private final View mContentView;

    private CusPopupWindow(Builder builder) {
        // Inflated without a parent, so the popup size comes only from the builder's width and
        // height.
        mContentView = LayoutInflater.from(builder.context).inflate(builder.contentViewId, null);
        mPopupWindow = new PopupWindow(mContentView, builder.width, builder.height, builder.focusable);
        mPopupWindow.setOutsideTouchable(builder.outsideCancel);
        // 有背景才能点外部关闭
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A value of 0 means no animation style was set, and the PopupWindow keeps its default.
        if (builder.animStyle != 0) {
            mPopupWindow.setAnimationStyle(builder.animStyle);
        }
    }

    /**
     * 显示在 anchor 的正下方
     */
    public CusPopupWindow showAtLocation(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // An x of 0 puts the popup at the left edge, and y is the anchor's bottom in screen
        // coordinates; for example, an anchor with top 200 and height 48 gives 248.
        mPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, location[1] + anchor.getHeight());
        return this;
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    public CusPopupWindow initView(PopCallBack callBack) {
        if (callBack != null) {
            callBack.initView(mContentView);
        }
        return this;
    }

    /**
     * Every setting starts at 0 or false. Set context and contentViewId before calling builder(),
     * which inflates the layout at once.
     */
    public static class Builder {
        private Context context;
        private int contentViewId;
        private int width;
        private int height;
        private boolean focusable;
        private boolean outsideCancel;
        private int animStyle;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setContentView(int contentViewId) {
            this.contentViewId = contentViewId;
            return this;
        }

        public Builder setwidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setheight(int height) {
            this.height = height;
            return this;
        }

        public Builder setFouse(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder setOutSideCancel(boolean outsideCancel) {
            this.outsideCancel = outsideCancel;
            return this;
        }

        public Builder setAnimationStyle(int animStyle) {
            this.animStyle = animStyle;
            return this;
        }

        public CusPopupWindow builder() {
            return new CusPopupWindow(this);
        }
    }
}
