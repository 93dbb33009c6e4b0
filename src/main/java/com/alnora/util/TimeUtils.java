/*
 * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into a short relative label in Chinese, using the
 * device's default time zone.
 */
package com.alnora.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转为 刚刚 / N分钟前 / N小时前 / N天前 / MM-dd / yyyy-MM-dd；解析不了原样返回
     */
    public static String getTimeToString(String time) {
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
        } catch (Exception e) {
            return time;
        }
        // Whole minutes elapsed since the time; a time in the future gives a negative count and
        // shows as 刚刚.
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 60 * 24) {
            // Integer division truncates, so 150 minutes gives 2小时前.
            return minutes / 60 + "小时前";
        } else if (minutes < 60 * 24 * 30) {
            return minutes / (60 * 24) + "天前";
        }
        // From 30 days (43200 minutes) on, shows a date instead, with the year only when it
        // differs from the current year.
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        boolean thisYear = then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
        return new SimpleDateFormat(thisYear ? "MM-dd" : "yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
