// Stand-in for DateTimePicker: one NumberPicker per shown field (0 year, 1 month, 2 day, 3 hour, 4 minute, 5 second).
package com.loper7.date_time_picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class DateTimePicker extends LinearLayout {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final Calendar calendar = Calendar.getInstance();
    private int[] displayType = {0, 1, 2, 3, 4, 5};
    private long minMillisecond;
    private Function1<Long, Unit> listener;

    public DateTimePicker(Context context) {
        this(context, null);
    }

    public DateTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        build();
    }

    public void setDisplayType(int[] types) {
        displayType = types;
        build();
    }

    /** The earliest time that can be picked; a later current time is kept. */
    public void setMinMillisecond(long millisecond) {
        minMillisecond = millisecond;
        if (calendar.getTimeInMillis() < millisecond) {
            calendar.setTimeInMillis(millisecond);
        }
        build();
    }

    /** Called with the picked time in milliseconds after each change. */
    public void setOnDateTimeChangedListener(Function1<Long, Unit> listener) {
        this.listener = listener;
    }

    private void build() {
        removeAllViews();
        for (int type : displayType) {
            int field = FIELDS[type];
            NumberPicker picker = new NumberPicker(getContext());
            picker.setTag(field);
            if (field == Calendar.MONTH) {
                picker.setFormatter(value -> String.valueOf(value + 1));
            }
            picker.setOnValueChangedListener((p, oldValue, newValue) -> onChanged(field, newValue));
            addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        sync();
    }

    private void onChanged(int field, int value) {
        // The day is kept within the new month, so moving from 31 January to February gives 28 or 29.
        int day = field == Calendar.DAY_OF_MONTH ? value : calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        if (field != Calendar.DAY_OF_MONTH) {
            calendar.set(field, value);
        }
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (calendar.getTimeInMillis() < minMillisecond) {
            calendar.setTimeInMillis(minMillisecond);
        }
        sync();
        if (listener != null) {
            listener.invoke(calendar.getTimeInMillis());
        }
    }

    private void sync() {
        Calendar min = Calendar.getInstance();
        min.setTimeInMillis(minMillisecond);
        for (int i = 0; i < getChildCount(); i++) {
            NumberPicker picker = (NumberPicker) getChildAt(i);
            int field = (Integer) picker.getTag();
            boolean year = field == Calendar.YEAR;
            picker.setMinValue(year ? min.get(Calendar.YEAR) : calendar.getActualMinimum(field));
            picker.setMaxValue(year ? Math.max(min.get(Calendar.YEAR), calendar.get(Calendar.YEAR)) + 50
                    : calendar.getActualMaximum(field));
            picker.setValue(calendar.get(field));
        }
    }
}
