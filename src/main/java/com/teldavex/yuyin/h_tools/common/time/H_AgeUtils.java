/*
 * Computes an age from a birth date string. It splits the string on dashes, treats a missing month
 * or day as 1, and compares the parts with today's date from Calendar.
 */
package com.teldavex.yuyin.h_tools.common.time;

import java.util.Calendar;

/**
 * 年龄计算
 */
public class H_AgeUtils {

    /**
     * 由出生日期（yyyy-MM-dd）得到当前所在的岁数：今年生日已过为 年份差 + 1，未过为 年份差；
     * 即周岁 + 1（调用方减 1 得到周岁）。出生日期在今天之后时为 0
     */
    public static int getAgeFromBirthTime(String birthTimeString) {
        // A non-numeric part makes Integer.parseInt throw NumberFormatException, and any parts
        // after the third are ignored.
        String[] strs = birthTimeString.trim().split("-");
        int selectYear = Integer.parseInt(strs[0]);
        int selectMonth = strs.length > 1 ? Integer.parseInt(strs[1]) : 1;
        int selectDay = strs.length > 2 ? Integer.parseInt(strs[2]) : 1;

        Calendar cal = Calendar.getInstance();
        int yearNow = cal.get(Calendar.YEAR);
        // Calendar months are zero-based, so one is added to match the string's 1-based month.
        int monthNow = cal.get(Calendar.MONTH) + 1;
        int dayNow = cal.get(Calendar.DATE);

        int yearMinus = yearNow - selectYear;
        boolean birthdayPassed = monthNow > selectMonth || (monthNow == selectMonth && dayNow >= selectDay);
        if (yearMinus < 0 || (yearMinus == 0 && !birthdayPassed)) {
            return 0;
        }
        // Example: a year difference of 24 returns 25 once this year's birthday is reached, and 24
        // before it. A birth earlier this year returns 1.
        return birthdayPassed ? yearMinus + 1 : yearMinus;
    }
}
