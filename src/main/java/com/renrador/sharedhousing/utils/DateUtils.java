package com.renrador.sharedhousing.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and parsing in the device's time zone. Times are epoch milliseconds.
 */
public class DateUtils {
    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    private static final long DAY = 24L * 60 * 60 * 1000;

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * "yyyy-MM-dd", e.g. "2019-03-08".
     */
    public static String formatDate(Date date) {
        return format("yyyy-MM-dd", date);
    }

    public static String formatDate(long time) {
        return formatDate(new Date(time));
    }

    /**
     * "yyyy-MM-dd HH:mm".
     */
    public static String formatDateTime(long time) {
        return format("yyyy-MM-dd HH:mm", new Date(time));
    }

    /**
     * "HH:mm" for a time today, otherwise "yyyy-MM-dd HH:mm".
     */
    public static String formatMsgTime(long time) {
        if (isToday(formatDate(time))) {
            return format("HH:mm", new Date(time));
        }
        return formatDateTime(time);
    }

    /**
     * "yyyy.MM.dd", used for coupon validity ranges.
     */
    public static String formatShortDate(long time) {
        return format("yyyy.MM.dd", new Date(time));
    }

    /**
     * "MM月dd日", the first day of a stay in the order list.
     */
    public static String formatStartTime(long time) {
        return format("MM月dd日", new Date(time));
    }

    /**
     * The four-digit year, e.g. "2019".
     */
    public static String formatYear(long time) {
        return format("yyyy", new Date(time));
    }

    /**
     * True when date ("yyyy-MM-dd") is today's date.
     */
    public static boolean isToday(String date) {
        return formatDate(new Date()).equals(date);
    }

    /**
     * Calendar days from start to end, both "yyyy-MM-dd" (negative when end is earlier); 0 when
     * either does not parse.
     */
    public static long daysBetween(String start, String end) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            Calendar from = Calendar.getInstance();
            from.setTime(format.parse(start));
            Calendar to = Calendar.getInstance();
            to.setTime(format.parse(end));
            // Both are local midnights; rounding absorbs a daylight-saving hour.
            return Math.round((to.getTimeInMillis() - from.getTimeInMillis()) / (double) DAY);
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * The weekday label ("周一" .. "周日") of the given date; month is 1-based.
     */
    public static String getDateLabel(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
