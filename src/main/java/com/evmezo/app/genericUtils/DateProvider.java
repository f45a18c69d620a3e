/*
 * Formats dates into fixed text patterns and parses the MM/dd/yyyy pattern back, creating a new
 * SimpleDateFormat on each call in the default locale and time zone. getMoonDate measures the days
 * from a fixed local base time to a Calendar and reduces them modulo a 29.53-day cycle.
 */
package com.evmezo.app.genericUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateProvider {

    public static String getFullDate() {

        Calendar c = Calendar.getInstance();
        // In an English locale, January 6, 2000 formats as Thursday, January 06, 2000; day and
        // month names follow the default locale.
        SimpleDateFormat df = new SimpleDateFormat("EEEE, MMMM dd, yyyy");
        String formattedDate = df.format(c.getTime());
        return formattedDate;
    }

    public static String getFullDate(Date date) {

        SimpleDateFormat df = new SimpleDateFormat("EEEE, MMMM dd, yyyy");
        return df.format(date);
    }

    public static String getDayMonthString(Date d) {
        SimpleDateFormat df = new SimpleDateFormat("EEEE, MMMM dd");
        return df.format(d);
    }

    public static String getMonthYearString(Date date) {

        SimpleDateFormat df = new SimpleDateFormat("MMMM yyyy");
        return df.format(date);
    }

    public static String getStandardDate(Date date) {
        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
        return df.format(date);
    }

    public static String getYearString(Date date) {

        SimpleDateFormat df = new SimpleDateFormat("yyyy");
        return df.format(date);
    }

    /**
     * Returns null when the text does not match MM/dd/yyyy; the stack trace is printed and nothing
     * is thrown.
     */
    public static Date getStandardDateFromString(String dateString) {
        Date date = null;
        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
        try {
            date = df.parse(dateString);
        }
        catch(ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static double getMoonDate(Calendar inputDate) {

        // base date to work from
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
        Date baseDate = null;
        try {
            baseDate = sdf.parse("2000/01/06 18:14:01");
        }
        catch (ParseException e) {
            e.printStackTrace();
        }

        TimeZone tz = TimeZone.getDefault();
        long zoneOffset = tz.getOffset(baseDate.getTime());
        long baseDateMillis = baseDate.getTime() + zoneOffset;

        long inputDateMillis = inputDate.getTimeInMillis();
        long difMills = inputDateMillis - baseDateMillis;

        double difSeconds = difMills / (double) 1000;
        double difMinutes = difSeconds / (double) 60;
        double difHours = difMinutes / (double) 60;
        double difDays = difHours / (double) 24;
        double daysInCycle = 29.53;

        // Java's % keeps the sign of the dividend, so a 30-day difference returns about 0.47,
        // while a date 10 days before the base returns -10.0.
        return difDays % daysInCycle;
    }
}
