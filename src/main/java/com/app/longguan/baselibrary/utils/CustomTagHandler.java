/*
 * Html.TagHandler that covers the text of each tag Html passes to it with a ForegroundColorSpan in
 * the widget's default text color.
 */
package com.app.longguan.baselibrary.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import org.xml.sax.XMLReader;

/**
 * Html 自定义标签处理：Html 不认识的标签里的文字保持控件原来的文字颜色。
 */
public class CustomTagHandler implements Html.TagHandler {

    private final int defaultColor;
    /**
     * Only the latest opening position is kept, so with nested tags the span for the outer closing
     * tag starts at the inner tag's opening.
     */
    private int start;

    public CustomTagHandler(Context context, ColorStateList textColors) {
        this.defaultColor = textColors.getDefaultColor();
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (opening) {
            start = output.length();
        } else if (output.length() > start) {
            output.setSpan(new ForegroundColorSpan(defaultColor), start, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
