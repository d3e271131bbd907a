/*
 * A `TextureView` that, once `setAspectRatio` is given a ratio, measures itself to the largest
 * size of that ratio fitting the parent's measure spec. Until then, or when either side is zero,
 * it takes the full spec size.
 */
package com.app.longguan.property.activity.com;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class AutoFitTextureView extends TextureView {

    private int mRatioWidth = 0;
    private int mRatioHeight = 0;

    public AutoFitTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * AutoFitTextureView构造函数.
     *
     * @param context 当前环境
     */
    public AutoFitTextureView(Context context) {
        this(context, null);
    }

    /**
     * AutoFitTextureView构造函数.
     *
     * @param context 当前环境
     * @param attrs   属性
     */
    public AutoFitTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 设置预览界面的宽高比.
     *
     * @param width  宽
     * @param height 高
     */
    public void setAspectRatio(int width, int height) {
        // Zero is allowed and turns the ratio off, but negative sizes are rejected.
        // `requestLayout` makes `onMeasure` run again with the new ratio.
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        mRatioWidth = width;
        mRatioHeight = height;
        requestLayout();
    }

    /**
     * 重写测量方法.
     *
     * @param widthMeasureSpec  宽测量规范
     * @param heightMeasureSpec 高测量规范
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (0 == mRatioWidth || 0 == mRatioHeight) {
            setMeasuredDimension(width, height);
        } else {
            // Example: a 1080x1920 spec with a 3:4 ratio gives 1920*3/4 = 1440. Since 1080 < 1440,
            // the view measures 1080 wide by 1080*4/3 = 1440 high. Integer division truncates any
            // fraction.
            if (width < height * mRatioWidth / mRatioHeight) {
                // 宽度占满了
                setMeasuredDimension(width, width * mRatioHeight / mRatioWidth);
            } else {
                // 高度占满了
                setMeasuredDimension(height * mRatioWidth / mRatioHeight, height);
            }
        }
    }
}
