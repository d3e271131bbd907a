// Stand-in for ZzHorizontalProgressBar: a horizontal bar filled to progress out of 100.
package me.zhouzhuo.zzhorizontalprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ZzHorizontalProgressBar extends View {
    /**
     * Max is fixed at 100 here; ZzHorizontalProgressBar lets setMax and XML attributes change it.
     */
    private static final int MAX = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public ZzHorizontalProgressBar(Context context) {
        this(context, null);
    }

    public ZzHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(Color.parseColor("#E5E5E5"));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(Color.parseColor("#FF8722"));
        canvas.drawRect(0, 0, getWidth() * progress / (float) MAX, getHeight(), paint);
    }
}
