package com.haibin.calendarview;

import android.icu.util.ChineseCalendar;

import java.util.ArrayList;
import java.util.List;

/**
 * Working replacement of CalendarView's Calendar, written for this app's calls: one day
 * (year, month 1-12, day) with an optional scheme mark (text and colour) and extra schemes. The
 * lunar text comes from the platform's ICU ChineseCalendar.
 */
public class Calendar {

    private static final String[] LUNAR_MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] LUNAR_DAY_UNITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    private int year;
    private int month;
    private int day;
    private String scheme;
    private int schemeColor;
    private List<Scheme> schemes;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public void addScheme(Scheme scheme) {
        if (schemes == null) {
            schemes = new ArrayList<>();
        }
        schemes.add(scheme);
    }

    public void addScheme(int schemeColor, String scheme) {
        addScheme(new Scheme(schemeColor, scheme));
    }

    /**
     * Local midnight at the start of this day.
     */
    public long getTimeInMillis() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis();
    }

    /**
     * The Chinese lunar date of this day: the month name on the first day of a lunar month,
     * otherwise the day name, such as "初五" or "廿三".
     */
    public String getLunar() {
        ChineseCalendar lunar = new ChineseCalendar();
        lunar.setTimeInMillis(getTimeInMillis() + 12 * 60 * 60 * 1000L);
        int lunarDay = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        if (lunarDay == 1) {
            boolean leap = lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
            return (leap ? "闰" : "") + LUNAR_MONTHS[lunar.get(ChineseCalendar.MONTH)];
        }
        if (lunarDay <= 10) {
            return "初" + LUNAR_DAY_UNITS[lunarDay - 1];
        }
        if (lunarDay < 20) {
            return "十" + LUNAR_DAY_UNITS[lunarDay - 11];
        }
        if (lunarDay == 20) {
            return "二十";
        }
        if (lunarDay < 30) {
            return "廿" + LUNAR_DAY_UNITS[lunarDay - 21];
        }
        return "三十";
    }

    boolean isSameDay(int year, int month, int day) {
        return this.year == year && this.month == month && this.day == day;
    }

    /**
     * The day as "yyyyMMdd", so one day always gives the same text.
     */
    @Override
    public String toString() {
        return year + "" + (month < 10 ? "0" + month : month) + (day < 10 ? "0" + day : day);
    }

    /**
     * One extra mark of a day: a colour and a text.
     */
    public static class Scheme {
        private int schemeColor;
        private String scheme;

        public Scheme() {
        }

        public Scheme(int schemeColor, String scheme) {
            this.schemeColor = schemeColor;
            this.scheme = scheme;
        }
    }
}
