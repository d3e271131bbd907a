// Stand-in for MarqueeView: a ViewFlipper that shows an adapter's items one after another.
package com.xj.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

import com.xj.marqueeview.base.MultiItemTypeAdapter;

public class MarqueeView extends ViewFlipper {

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    /** Shows the adapter's items, flipping through them when there is more than one. */
    public void setAdapter(MultiItemTypeAdapter adapter) {
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            addView(adapter.getView(this, i));
        }
        if (adapter.getItemCount() > 1) {
            startFlipping();
        }
    }

    public boolean isStart() {
        return isFlipping();
    }

    public void startFlip() {
        startFlipping();
    }

    public void stopFilp() {
        stopFlipping();
    }
}
