package com.common.module.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日历日期工具，日期文字为 "yyyy-M-d"（也接受补零的 "yyyy-MM-dd"）
 */
public class CalendarUtil {

    private CalendarUtil() {
        throw new AssertionError();
    }

    private static Date parse(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            throw new IllegalArgumentException("Unparseable date: " + date, e);
        }
    }

    /**
     * "2020-3-5" gives "2020-03-05".
     */
    public static String FormatDateYMD(String date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(parse(date));
    }

    /**
     * Whole days from date2 to date1 (date1 - date2), as text; negative when date1 is earlier.
     */
    public static String getTwoDay(String date1, String date2) {
        // Rounded, so a daylight-saving hour does not cut a day off.
        long days = Math.round((toMillsTime(date1) - toMillsTime(date2)) / (24.0 * 60 * 60 * 1000));
        return String.valueOf(days);
    }

    /**
     * Weekday of the date as Calendar.DAY_OF_WEEK: 1 Sunday to 7 Saturday.
     */
    public static int getWeekNoFormat(String date) {
        return toDate(date).get(Calendar.DAY_OF_WEEK);
    }

    public static Calendar toDate(String date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parse(date));
        return calendar;
    }

    /**
     * Midnight of the date, in milliseconds.
     */
    public static long toMillsTime(String date) {
        return parse(date).getTime();
    }
}
