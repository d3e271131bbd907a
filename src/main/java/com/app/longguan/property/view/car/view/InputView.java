/*
 * Holds a plate as a character buffer and shows it one character per cell across eight equal-width
 * text cells. The eighth cell's visibility sets the capacity: 8 when it is VISIBLE, otherwise 7.
 * Each method that changes the buffer keeps it within bounds and then calls refresh(), which
 * redraws every cell's text and border from the buffer.
 */
package com.app.longguan.property.view.car.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.longguan.baselibrary.utils.SizeUtils;

/**
 * 车牌输入框：7 格（普通车牌），第 8 格为新能源车牌，默认可见，由 set8thVisibility 控制。
 * 内容由 PopupKeyboard 逐字输入，或由 updateNumber 直接显示。
 */
public class InputView extends LinearLayout {
    /**
     * Index 7 is the eighth cell; capacity() reads its visibility, so these cells also hold the
     * 7-or-8 mode.
     */
    private final TextView[] cells = new TextView[8];
    /**
     * The entered characters, one per cell; its length is the index of the next cell to fill.
     */
    private final StringBuilder number = new StringBuilder();

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int margin = SizeUtils.dip2px(context, 2);
        for (int i = 0; i < cells.length; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(18);
            cell.setTextColor(Color.parseColor("#333333"));
            cell.setMinHeight(SizeUtils.dip2px(context, 40));
            // Width 0 with weight 1 gives all eight cells an equal share of the row, and the share
            // is recomputed when the eighth cell is hidden.
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            params.setMargins(margin, margin, margin, margin);
            addView(cell, params);
            cells[i] = cell;
        }
        // Draws the empty borders at once, so cell 0 is highlighted as the next to fill before any
        // input.
        refresh();
    }

    public String getNumber() {
        return number.toString();
    }

    /**
     * 直接显示一个车牌，超出格数的部分丢弃
     */
    public void updateNumber(String plate) {
        number.setLength(0);
        // Copies at most capacity() characters; for example a 9-character string with the eighth
        // cell visible keeps its first 8. A null plate throws at plate.length().
        number.append(plate, 0, Math.min(plate.length(), capacity()));
        refresh();
    }

    /**
     * 显示或隐藏第 8 格（新能源），隐藏时去掉已输入的第 8 位
     */
    public void set8thVisibility(boolean visible) {
        // The visibility must change before the check below, since capacity() reads it.
        cells[7].setVisibility(visible ? VISIBLE : GONE);
        // For example an 8-character plate hidden down to 7 cells loses its last character.
        if (number.length() > capacity()) {
            number.setLength(capacity());
        }
        refresh();
    }

    public int capacity() {
        // Only VISIBLE counts; INVISIBLE and GONE both give 7.
        return cells[7].getVisibility() == VISIBLE ? 8 : 7;
    }

    public boolean isCompleted() {
        // The answer follows the current mode: 7 characters are complete with the eighth cell
        // hidden but not with it shown.
        return number.length() == capacity();
    }

    /**
     * 在末尾输入一位，已输满时忽略
     */
    public void append(String key) {
        // The length is checked before appending, so a tap on a full box changes nothing and skips
        // the redraw.
        if (number.length() < capacity()) {
            number.append(key);
            refresh();
        }
    }

    public void removeLast() {
        // On an empty buffer nothing happens, so the length never goes below zero.
        if (number.length() > 0) {
            number.setLength(number.length() - 1);
            refresh();
        }
    }

    private void refresh() {
        for (int i = 0; i < cells.length; i++) {
            // Cells past the buffer's end are cleared, which also removes characters that were cut
            // off by a shortening.
            cells[i].setText(i < number.length() ? String.valueOf(number.charAt(i)) : "");
            // 下一个待输入的格子用主题色边框，第 8 格用绿色边框
            String stroke = i == number.length() ? "#5E98FF" : i == 7 ? "#1CC33C" : "#CCCCCC";
            // A new drawable is built for each cell on each refresh; a shared drawable would give
            // every cell the same border colour.
            GradientDrawable box = new GradientDrawable();
            box.setColor(Color.WHITE);
            box.setCornerRadius(SizeUtils.dip2px(getContext(), 4));
            box.setStroke(SizeUtils.dip2px(getContext(), 1), Color.parseColor(stroke));
            cells[i].setBackground(box);
        }
    }
}
