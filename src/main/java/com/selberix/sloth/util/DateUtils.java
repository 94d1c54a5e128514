/*
 * Parses and formats dates as yyyy-MM-dd and widens a date to the first or last millisecond of its
 * day in the default time zone. Also handles timestamps given in seconds. Each call creates its
 * own SimpleDateFormat instead of sharing one.
 */
package com.selberix.sloth.util;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers; dates are shown and stored as yyyy-MM-dd.
 */
public class DateUtils {

    private static final String YYYYMMDD = "yyyy-MM-dd";

    public static Date parseStringToDate(Context context, String str) throws ParseException {
        if (str == null) {
            throw new ParseException("null date", 0);
        }
        // parse reads a leading date and ignores any text after it, such as a time.
        return new SimpleDateFormat(YYYYMMDD, Locale.getDefault()).parse(str);
    }

    public static String getDateFormatYYYYMMDD(Context context, Date date) {
        return date == null ? null : new SimpleDateFormat(YYYYMMDD, Locale.getDefault()).format(date);
    }

    public static Date startOfDate(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // HOUR_OF_DAY (0-23) rather than HOUR, so afternoon times also drop to midnight.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    public static Date endOfDate(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        c.set(Calendar.MILLISECOND, 999);
        return c.getTime();
    }

    /** True when b is earlier than a. */
    public static boolean before(Date a, Date b) {
        // The arguments are reversed: before(a, b) asks whether b comes before a.
        return b.before(a);
    }

    public static String formatSecondTimestamp(long seconds, String pattern) {
        // seconds is a long, so the multiplication by 1000 is done in long arithmetic.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(seconds * 1000));
    }

    /** True when the timestamp (in seconds) falls on today. */
    public static boolean isSameDay(long seconds) {
        Calendar c = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        c.setTimeInMillis(seconds * 1000);
        // Year and day of year must both match; day of year alone would also match the same date
        // in another year.
        return c.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && c.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }
}
