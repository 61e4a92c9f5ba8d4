// Stand-in for the step library's DateUtils (only what the app calls).
package com.today.step.lib;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd";

    /**
     * 把 fromPattern 格式的日期转成 toPattern 格式
     */
    public static String dateFormat(String date, String fromPattern, String toPattern) {
        return dateToStrin(stringToDate(date, fromPattern), toPattern);
    }

    /**
     * 一个月前的日期(yyyy-MM-dd)
     */
    public static String getMonthDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);
        return dateToStrin(calendar.getTime());
    }

    /**
     * 七天前的日期(yyyy-MM-dd)
     */
    public static String getWeekDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -7);
        return dateToStrin(calendar.getTime());
    }

    public static String dateToStrin(Date date) {
        return dateToStrin(date, DEFAULT_PATTERN);
    }

    public static String dateToStrin(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * 昨天
     */
    public static Date getLastDay() {
        return getLastDay(new Date());
    }

    /**
     * date 的前一天
     */
    public static Date getLastDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return calendar.getTime();
    }

    public static Date stringToDate(String date) {
        return stringToDate(date, DEFAULT_PATTERN);
    }

    public static Date stringToDate(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(date);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * 时间戳(秒)转日期字符串
     */
    public static String timeToStrin(String time) {
        return timeToStrin(time, DEFAULT_PATTERN);
    }

    public static String timeToStrin(String time, String pattern) {
        return dateToStrin(new Date(Long.parseLong(time) * 1000), pattern);
    }
}
