/*
 * Builds date strings for display: today's date in a Chinese year-month-day pattern, and the
 * Chinese weekday name for a day some offset from today.
 */
package com.jalnotro.carhelper.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * @return 当前日期，格式为 yyyy年MM月dd日
     */
    public static String formatCurrentDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        return format.format(new java.util.Date());
    }

    /**
     * @param skipDays 偏移天数
     * @return 周一，周二 etc.
     */
    public static String getWeekdayName(int skipDays) {
        Calendar calendar = Calendar.getInstance();
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // Calendar numbers Sunday 1 to Saturday 7, so adding the offset and taking mod 7 keeps 1
        // to 6 as they are; e.g. Friday (6) plus 2 gives 8 % 7 = 1, Sunday.
        int newValue = (dayOfWeek + skipDays) % 7;
        // Calendar.SATURDAY is 7, which the modulo maps to 0
        if (newValue == 0) {
            newValue = Calendar.SATURDAY;
        }
        switch (newValue) {
            case Calendar.SUNDAY:
                return "周日";
            case Calendar.MONDAY:
                return "周一";
            case Calendar.TUESDAY:
                return "周二";
            case Calendar.WEDNESDAY:
                return "周三";
            case Calendar.THURSDAY:
                return "周四";
            case Calendar.FRIDAY:
                return "周五";
            case Calendar.SATURDAY:
                return "周六";
        }
        // Reached only for a negative remainder, which a negative offset larger than the current
        // day number produces.
        return "周一";
    }


}
