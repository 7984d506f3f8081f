package com.renrador.sharedhousing.utils;

import android.widget.TextView;

import com.renrador.sharedhousing.entity.DayTimeEntity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Fills the stay-date views of a screen and hands the chosen dates to the screen as one
 * DayTimeEntity. The listener is called at once (synchronously), so the screen can use the
 * entity right after the call.
 * A day range is check-in day to check-out day (getlStart/getlEnd, both local midnights in epoch
 * ms; getTotalDay the nights); an hourly stay is one day (getlStart), shown as day and weekday.
 */
public class DayTimeSelector {
    private static final long DAY = 24L * 60 * 60 * 1000;

    public interface DayTimeSelectListener {
        void onSelect(DayTimeEntity entity);
    }

    /**
     * Default range: tonight, today to tomorrow.
     */
    public static void initDayRange(TextView start, TextView startWeek, TextView end, TextView endWeek, TextView total,
                                    DayTimeSelectListener listener) {
        long today = dayStart(System.currentTimeMillis());
        show(start, startWeek, end, endWeek, total, range(today, nextDay(today)), listener);
    }

    /**
     * The range picked in TimeSelectActivity (resultCode 2): the check-in day is startTime's
     * getlStart(), the check-out day endTime's getlStart(). A check-out not after check-in is
     * moved to the next day.
     */
    public static void setDayRange(TextView start, TextView startWeek, TextView end, TextView endWeek, TextView total,
                                   DayTimeEntity startTime, DayTimeEntity endTime, DayTimeSelectListener listener) {
        long from = dayStart(startTime.getlStart());
        long to = dayStart(endTime.getlStart());
        if (to <= from) {
            to = nextDay(from);
        }
        show(start, startWeek, end, endWeek, total, range(from, to), listener);
    }

    /**
     * Default hourly day: today.
     */
    public static void initHourDay(TextView day, TextView week, DayTimeSelectListener listener) {
        long today = dayStart(System.currentTimeMillis());
        showHour(day, week, range(today, nextDay(today)), listener);
    }

    /**
     * The hourly day picked in TimeSelectActivity (resultCode 3): startTime's getlStart().
     */
    public static void setHourDay(TextView day, TextView week, DayTimeEntity startTime, DayTimeSelectListener listener) {
        long from = dayStart(startTime.getlStart());
        showHour(day, week, range(from, nextDay(from)), listener);
    }

    /**
     * A labelled entity for the stay from the day of startMs to the day of endMs.
     */
    public static DayTimeEntity range(long startMs, long endMs) {
        long from = dayStart(startMs);
        long to = dayStart(endMs);
        DayTimeEntity entity = new DayTimeEntity();
        entity.setlStart(from);
        entity.setlEnd(to);
        entity.setStartDay(dayLabel(from));
        entity.setStartWeek(weekLabel(from));
        entity.setEndDay(dayLabel(to));
        entity.setEndWeek(weekLabel(to));
        entity.setTotalDay(String.valueOf(Math.round((to - from) / (double) DAY)));
        return entity;
    }

    private static void show(TextView start, TextView startWeek, TextView end, TextView endWeek, TextView total,
                             DayTimeEntity entity, DayTimeSelectListener listener) {
        start.setText(entity.getStartDay());
        startWeek.setText(entity.getStartWeek());
        end.setText(entity.getEndDay());
        endWeek.setText(entity.getEndWeek());
        total.setText(entity.getTotalDay());
        listener.onSelect(entity);
    }

    private static void showHour(TextView day, TextView week, DayTimeEntity entity, DayTimeSelectListener listener) {
        day.setText(entity.getStartDay());
        week.setText(entity.getStartWeek());
        listener.onSelect(entity);
    }

    /**
     * Local midnight of the day holding time.
     */
    private static long dayStart(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Midnight of the day after day (a midnight); safe on 23- and 25-hour days.
     */
    private static long nextDay(long day) {
        return dayStart(day + DAY + DAY / 2);
    }

    /**
     * "12月16日".
     */
    private static String dayLabel(long day) {
        return new SimpleDateFormat("MM月dd日", Locale.CHINA).format(new Date(day));
    }

    /**
     * "今天", "明天", else the weekday ("周三").
     */
    private static String weekLabel(long day) {
        long today = dayStart(System.currentTimeMillis());
        if (day == today) {
            return "今天";
        }
        if (day == nextDay(today)) {
            return "明天";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(day);
        return DateUtils.getDateLabel(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
    }
}
