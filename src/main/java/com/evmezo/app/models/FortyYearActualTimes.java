package com.evmezo.app.models;

import java.util.Calendar;
import java.util.Date;

public class FortyYearActualTimes {

    private int id;
    private int[] days;

    /**
     * Both ends keep the current time of day, so 2000-01-01 through 2040-12-31 gives 14975 + 1 =
     * 14976 slots.
     */
    public FortyYearActualTimes() {

        // create all the days for the 41 years (Jan 1, 2000 thru Dec 31, 2040)
        Calendar cal = Calendar.getInstance();
        cal.set(cal.YEAR, 2000);
        cal.set(cal.DAY_OF_YEAR, 1);
        Date startDate = cal.getTime();
        long longStartInMillis = startDate.getTime();

        cal.set(cal.YEAR, 2040);
        cal.set(cal.DAY_OF_YEAR, cal.getActualMaximum(cal.DAY_OF_YEAR));
        Date endDate = cal.getTime();
        long longEndInMillis = endDate.getTime();

        int totalDays = (int) ((longEndInMillis - longStartInMillis) / 1000 / 60 / 60 / 24) + 1;

        this.days = new int[totalDays];
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int[] getDays() {
        return this.days;
    }

    public void setDays(int[] days) {
        this.days = days;
    }

    /**
     * Counts calendar days in the default time zone from Jan 1, 2000, which is day 0, so the time
     * of day and daylight saving time do not change the result. getDateFromAbsoluteDay reverses it.
     */
    public static int getAbsoluteDayFromDate(Date dayToFind) {

        // base date to work from
        Calendar cal = Calendar.getInstance();
        cal.set(cal.YEAR, 2000);
        cal.set(cal.DAY_OF_YEAR, 1);
        Date firstDate = cal.getTime();
        long longStartInMillis = firstDate.getTime();

        long givenDaysInMillis = dayToFind.getTime();

        // Local days: each instant is moved by its own zone offset before whole days are counted
        long longStartDay = (longStartInMillis + cal.getTimeZone().getOffset(longStartInMillis)) / 1000 / 60 / 60 / 24;
        long givenDay = (givenDaysInMillis + cal.getTimeZone().getOffset(givenDaysInMillis)) / 1000 / 60 / 60 / 24;
        int absoluteDay = (int) (givenDay - longStartDay);

        return absoluteDay;
    }

    /**
     * Adds absoluteDay to Jan 1, 2000, so 0 gives Jan 1 and 1 gives Jan 2.
     */
    public static Date getDateFromAbsoluteDay(int absoluteDay) {

        // base date to work from
        Calendar cal = Calendar.getInstance();
        cal.set(cal.YEAR, 2000);
        cal.set(cal.DAY_OF_YEAR, 1);
        cal.add(Calendar.DATE, absoluteDay);

        return cal.getTime();
    }
}
