/*
 * Formats millisecond timestamps as text with fixed patterns through utilcode TimeUtils and parses
 * text back to milliseconds with a pattern the caller passes in.
 */
package com.common.module.utils;

import com.blankj.utilcode.util.TimeUtils;

/**
 * 时间格式化，毫秒时间戳与文字互转
 */
public class DateUtils {

    private DateUtils() {
        throw new AssertionError();
    }

    /**
     * yyyy-MM-dd HH:mm:ss
     */
    public static String formatDateByYYMMDDHHmmss(long time) {
        // Uses 24-hour HH, so 15:07:09 prints as "15:07:09", not "03:07:09".
        return TimeUtils.millis2String(time, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * yyyy-MM-dd HH:mm
     */
    public static String formatDateByYYMMDDHHmm(long time) {
        return TimeUtils.millis2String(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * yyyy-MM-dd
     */
    public static String formatDateByYYMMDD(long time) {
        return TimeUtils.millis2String(time, "yyyy-MM-dd");
    }

    public static String formatDateByyyyy(long time) {
        return TimeUtils.millis2String(time, "yyyy");
    }

    public static String formatDateByMM(long time) {
        // Zero-padded: a March timestamp gives "03".
        return TimeUtils.millis2String(time, "MM");
    }

    public static String formatDateBydd(long time) {
        return TimeUtils.millis2String(time, "dd");
    }

    /**
     * 按 pattern 解析日期文字，得到毫秒时间戳；解析失败返回 -1
     */
    public static long Date2TimeStamp(String date, String pattern) {
        return TimeUtils.string2Millis(date, pattern);
    }

    /**
     * 同 Date2TimeStamp
     */
    public static long formatToLong(String date, String pattern) {
        // Gives the same result as Date2TimeStamp, including its failure value.
        return Date2TimeStamp(date, pattern);
    }
}
