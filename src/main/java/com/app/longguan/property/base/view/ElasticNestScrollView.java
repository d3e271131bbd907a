/*
 * A vertical scroll container that lets its only child be dragged past the top or bottom edge and
 * springs it back on release. dispatchTouchEvent records the finger's per-event delta in dy before
 * any child can consume the event. onTouchEvent then reads that shared dy on ACTION_MOVE and moves
 * the content instead of scrolling. That order matters: dy must be set before
 * super.dispatchTouchEvent reaches onTouchEvent.
 */
package com.app.longguan.property.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * 带回弹的 NestedScrollView：滑到顶部或底部后继续拖动，内容跟着移动一半距离，松手后弹回
 */
public class ElasticNestScrollView extends NestedScrollView {

    /**
     * Finger y of the previous event, used to work out the next delta.
     */
    private float lastY;
    //本次移动的距离
    private float dy;

    public ElasticNestScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 移动距离在这里记录，子控件先消费事件时也不会丢
        View content = getChildAt(0);
        int action = ev.getActionMasked();
        // ACTION_DOWN resets dy to 0, so the jump from where the last gesture ended (say y=500) to
        // the new touch point (y=100) is not read as a 400px drag.
        dy = action == MotionEvent.ACTION_DOWN ? 0 : ev.getY() - lastY;
        lastY = ev.getY();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && content != null && content.getTranslationY() != 0) {
            // Release or cancel eases any leftover offset back to 0 over 300ms.
            content.animate().translationY(0).setDuration(300).start();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        if (content != null && ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // 到顶还往下拉，或到底还往上推时，内容位移代替滚动
            float offset = content.getTranslationY();
            // The offset checks keep the stretch in control while it is still displaced, so
            // reversing the finger shrinks the offset rather than scrolling.
            boolean atTop = !canScrollVertically(-1) && (dy > 0 || offset > 0);
            boolean atBottom = !canScrollVertically(1) && (dy < 0 || offset < 0);
            if (atTop || atBottom) {
                // Content follows half the finger travel, e.g. a 40px drag shifts it 20px.
                content.setTranslationY(offset + dy / 2);
                // Consuming the move stops NestedScrollView from also scrolling it.
                return true;
            }
        }
        return super.onTouchEvent(ev);
    }
}
