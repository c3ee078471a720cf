/*
 * Pulls the hour, minute or second out of "HH:mm:ss" by splitting on colons.
 */
package com.common.module.utils;

/**
 * 时分秒文字 "HH:mm:ss" 的解析
 */
public class TimeUtil {

    private TimeUtil() {
        throw new AssertionError();
    }

    public static int getHourFromTime(String time) {
        // "08:05:30" gives 8; a non-numeric part throws NumberFormatException.
        return Integer.parseInt(time.split(":")[0]);
    }

    public static int getMinuteFromTime(String time) {
        // A string with no colon throws ArrayIndexOutOfBoundsException here.
        return Integer.parseInt(time.split(":")[1]);
    }

    public static int getSecondFromTime(String time) {
        return Integer.parseInt(time.split(":")[2]);
    }
}
