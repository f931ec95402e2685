/*
 * Parses "year-month-day" strings into Dates and splits epoch milliseconds into year, month and
 * day, all in the default time zone that SimpleDateFormat and Calendar.getInstance use.
 */
package com.teldavex.yuyin.h_tools.my.select_smoth.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具（生日选择用）
 */
public class H_SmothTimeUtil {

    /**
     * "年-月-日"（月、日可不补0）转成Date；格式不对时返回null
     */
    public static Date getDateByYMD(String ymd) {
        try {
            // A new formatter is made on each call, so no formatter state is shared between calls;
            // a string the pattern cannot read is logged and gives null.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(ymd);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 年份，如2024
     */
    public static Integer getYear(long time) {
        return calendar(time).get(Calendar.YEAR);
    }

    /**
     * 月份，1到12
     */
    public static Integer getMonth(long time) {
        // Calendar.MONTH counts from 0, so January becomes 0 + 1 = 1.
        return calendar(time).get(Calendar.MONTH) + 1;
    }

    /**
     * 当月第几天，从1开始
     */
    public static Integer getDay(long time) {
        return calendar(time).get(Calendar.DAY_OF_MONTH);
    }

    private static Calendar calendar(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar;
    }
}
