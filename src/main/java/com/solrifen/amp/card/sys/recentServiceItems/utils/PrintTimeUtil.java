/*
 * Turns a past timestamp into a Chinese "used" label relative to the current time in the default
 * time zone. printTime first asks calcMinorHour for a same-day label in minutes or hours, then
 * falls back to yesterday, the day before, a month/day date for this year, or a full date for
 * earlier years.
 */
package com.solrifen.amp.card.sys.recentServiceItems.utils;

import com.solrifen.minos.casp.portal.common.utils.DateUtil;

import java.util.Calendar;
import java.util.Date;

public class  PrintTimeUtil {

    /**
     * Checks run from finest to coarsest, so a time from today never reaches the yesterday tests.
     */
    public static String printTime(Date date) {
        Calendar sendTimeCal = Calendar.getInstance();
        sendTimeCal.setTime(date);
        Calendar now = Calendar.getInstance();
        now.setTime(new Date());
        // The two days before today, counted across month and year ends.
        Calendar yesterday = (Calendar) now.clone();
        // Working on clones leaves now unchanged for the later year comparison.
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        Calendar dayBefore = (Calendar) now.clone();
        dayBefore.add(Calendar.DAY_OF_MONTH, -2);

        // Null here means the timestamp lies on another calendar day.
        String retTime = calcMinorHour(sendTimeCal, now);
        if (retTime != null) {
            return retTime;
        } else if (yesterday.get(Calendar.YEAR) == sendTimeCal.get(Calendar.YEAR)
                && yesterday.get(Calendar.DAY_OF_YEAR) == sendTimeCal.get(Calendar.DAY_OF_YEAR)) {
            return "昨天 使用过";
        } else if (dayBefore.get(Calendar.YEAR) == sendTimeCal.get(Calendar.YEAR)
                && dayBefore.get(Calendar.DAY_OF_YEAR) == sendTimeCal.get(Calendar.DAY_OF_YEAR)) {
            return "前天 使用过";
        } else if ( now.get(Calendar.YEAR) == sendTimeCal.get(Calendar.YEAR) ){
            // Same year but three or more days back, for example 03/05.
            return DateUtil.getStrFromDate(date, "MM/dd") + " 使用过";
        } else {
            return DateUtil.getStrFromDate(date, "yyyy/MM/dd") + " 使用过";
        }
    }

    // Text for times within the same day (minutes or hours ago); null if the day differs
    private static String calcMinorHour(Calendar sendTimeCal, Calendar now) {
        // Any gap under one minute counts as just now, including a timestamp slightly in the
        // future, whose gap is negative.
        if ((now.getTimeInMillis() - sendTimeCal.getTimeInMillis()) < 60000) {
            return "刚刚 使用过";
        } else if (now.get(Calendar.YEAR) == sendTimeCal.get(Calendar.YEAR)
                && now.get(Calendar.MONTH) == sendTimeCal.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) == sendTimeCal.get(Calendar.DAY_OF_MONTH)
                && now.get(Calendar.HOUR_OF_DAY) == sendTimeCal.get(Calendar.HOUR_OF_DAY)
                && now.get(Calendar.MINUTE) == sendTimeCal.get(Calendar.MINUTE)) {
            return "1分钟前 使用过";
        } else if (now.get(Calendar.YEAR) == sendTimeCal.get(Calendar.YEAR)
                && now.get(Calendar.MONTH) == sendTimeCal.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) == sendTimeCal.get(Calendar.DAY_OF_MONTH)
                && now.get(Calendar.HOUR_OF_DAY) == sendTimeCal.get(Calendar.HOUR_OF_DAY)
                && now.get(Calendar.MINUTE) != sendTimeCal.get(Calendar.MINUTE)) {
            // Same hour, so the minute difference is the elapsed time: sent 10:30 and now 10:45
            // gives 15.
            return Math.abs(now.get(Calendar.MINUTE) - sendTimeCal.get(Calendar.MINUTE)) + "分钟前 使用过";
        } else if (now.get(Calendar.YEAR) == sendTimeCal.get(Calendar.YEAR)
                && now.get(Calendar.MONTH) == sendTimeCal.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) == sendTimeCal.get(Calendar.DAY_OF_MONTH)
                && now.get(Calendar.HOUR_OF_DAY) != sendTimeCal.get(Calendar.HOUR_OF_DAY)) {
            // Across one hour boundary the minutes wrap: sent 10:50 and now 11:10 gives 60+10-50 =
            // 20 minutes.
            if (now.get(Calendar.HOUR_OF_DAY) - sendTimeCal.get(Calendar.HOUR_OF_DAY) == 1 && Math.abs((60 + now.get(Calendar.MINUTE)) - sendTimeCal.get(Calendar.MINUTE)) <= 59) {
                return Math.abs((60 + now.get(Calendar.MINUTE)) - sendTimeCal.get(Calendar.MINUTE)) + "分钟前 使用过";
            } else if (now.get(Calendar.HOUR_OF_DAY) - sendTimeCal.get(Calendar.HOUR_OF_DAY) == 1 && now.get(Calendar.MINUTE) - sendTimeCal.get(Calendar.MINUTE) == 0) {
                // A gap of exactly 60 minutes, such as 10:30 to 11:30, fails the 59 limit above
                // and lands here.
                return "1小时前 使用过";
            } else {
                // Only the hour fields are compared, so 10:55 to 14:05 reads as 4 hours and 10:30
                // to 11:50 as 1 hour.
                return Math.abs(now.get(Calendar.HOUR_OF_DAY) - sendTimeCal.get(Calendar.HOUR_OF_DAY)) + "小时前 使用过";
            }
        }
        return null;
    }

}
