package com.pelridor.xchat_framework.util.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times (milliseconds since the epoch) and durations (milliseconds) as text, in the device's time
 * zone. Patterns are SimpleDateFormat patterns unless said otherwise.
 */
public class TimeUtils {

    public static String formatTime(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /**
     * As "yyyy-MM-dd HH:mm:ss".
     */
    public static String formatTime(long time) {
        return formatTime(time, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * "MM-dd", with the year in front when withYear and the hour and minute after when withTime.
     */
    public static String formatTime(Context context, long time, boolean withTime, boolean withYear) {
        String pattern = (withYear ? "yyyy-" : "") + "MM-dd" + (withTime ? " HH:mm" : "");
        return formatTime(time, pattern);
    }

    public static String format(long time, String pattern) {
        return formatTime(time, pattern);
    }

    public static String formatDate(long time, String pattern) {
        return formatTime(time, pattern);
    }

    public static String getDateTimeString(long time, String pattern) {
        return formatTime(time, pattern);
    }

    /**
     * A duration in a pattern where "min" stands for the minutes and "sec" for the seconds, each
     * two digits at least: 75000 with "min:sec" gives "01:15".
     */
    public static String formatDuration(long duration, String pattern) {
        long seconds = Math.max(duration, 0) / 1000;
        return pattern.replace("min", String.format(Locale.US, "%02d", seconds / 60))
                .replace("sec", String.format(Locale.US, "%02d", seconds % 60));
    }

    public static int getYear(long time) {
        return calendar(time).get(Calendar.YEAR);
    }

    /**
     * 1 for January.
     */
    public static int getMonth(long time) {
        return calendar(time).get(Calendar.MONTH) + 1;
    }

    public static int getDay(long time) {
        return calendar(time).get(Calendar.DAY_OF_MONTH);
    }

    private static Calendar calendar(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar;
    }
}
