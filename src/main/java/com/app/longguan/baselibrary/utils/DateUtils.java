/*
 * Formats epoch-millisecond strings into fixed date patterns, and measures the gap between two
 * date texts by trying three patterns in turn.
 */
package com.app.longguan.baselibrary.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具，时间文本统一为 yyyy-MM-dd HH:mm:ss（解析时也接受 yyyy-MM-dd HH:mm 和 yyyy-MM-dd）
 */
public class DateUtils {

    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /**
     * millis must be decimal text, or Long.parseLong throws NumberFormatException; the result uses
     * the default time zone.
     */
    private static String format(String pattern, String millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(millis)));
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentTime() {
        return format(PATTERNS[0], String.valueOf(System.currentTimeMillis()));
    }

    /**
     * 毫秒 → yyyy-MM-dd HH:mm:ss
     */
    public static String transferOnlyLongToDate(String millis) {
        return format(PATTERNS[0], millis);
    }

    /**
     * 毫秒 → yyyy-MM
     */
    public static String transferOnlyLongToMonth(String millis) {
        return format("yyyy-MM", millis);
    }

    /**
     * 毫秒 → HH:mm
     */
    public static String transferLongTime(String millis) {
        return format("HH:mm", millis);
    }

    /**
     * end 减 start 的毫秒数，任一时间无法解析时为 0
     */
    public static long dateSubtraction(String start, String end) {
        Date startDate = parse(start);
        Date endDate = parse(end);
        if (startDate == null || endDate == null) {
            return 0;
        }
        // The result is negative when end is earlier; for example, start 10:00 and end 10:30 on
        // the same day give 1800000.
        return endDate.getTime() - startDate.getTime();
    }

    private static Date parse(String time) {
        if (time == null) {
            return null;
        }
        for (String pattern : PATTERNS) {
            try {
                // parse reads only a matching prefix, so text that lacks seconds fails the first
                // pattern and is read by the second. A new formatter on each call means no
                // formatter state is shared.
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(time.trim());
            } catch (ParseException ignored) {
            }
        }
        return null;
    }
}
