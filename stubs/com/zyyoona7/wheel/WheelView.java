// Stand-in for WheelView 1.x: a vertical wheel of items, dragged up or down to select one.
package com.zyyoona7.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelView<T> extends View {
    private static final int VISIBLE_ITEMS = 5;
    private final List<T> data = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int current;
    private float downY;
    private OnItemSelectedListener<T> listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        // XML attributes are ignored here, unlike WheelView, which reads text size, colors and
        // visible item count from them.
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** Replaces the items; a null list empties the wheel. The first item becomes current. */
    public void setData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        current = 0;
        invalidate();
    }

    public int getCurrentItemPosition() {
        return current;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        return paint.getTextSize() * 2;
    }

    private String textOf(T item) {
        return item instanceof IWheelEntity ? ((IWheelEntity) item).getWheelText() : String.valueOf(item);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (itemHeight() * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
        for (int i = -VISIBLE_ITEMS / 2; i <= VISIBLE_ITEMS / 2; i++) {
            int index = current + i;
            if (index >= 0 && index < data.size()) {
                paint.setColor(i == 0 ? Color.parseColor("#333333") : Color.parseColor("#B5B5B5"));
                canvas.drawText(textOf(data.get(index)), getWidth() / 2f, centerY + i * itemHeight(), paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && !data.isEmpty()) {
            // Dragging up by one item height moves to the next item.
            int steps = Math.round((downY - event.getY()) / itemHeight());
            // The wheel moves only on release, with no fling or scroll animation, unlike
            // WheelView; e.g. a 100 px upward drag with 32 px items rounds to 3 steps.
            int position = Math.max(0, Math.min(data.size() - 1, current + steps));
            if (position != current) {
                current = position;
                invalidate();
                if (listener != null) {
                    listener.onItemSelected(this, data.get(position), position);
                }
            }
        }
        return true;
    }

    public interface OnItemSelectedListener<T> {
        void onItemSelected(WheelView<T> wheelView, T data, int position);
    }
}
