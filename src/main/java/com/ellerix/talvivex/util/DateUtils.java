/*
 * Converts between date strings and epoch milliseconds using a few fixed patterns. Parsing helpers
 * catch failures and return their input unchanged, so malformed text comes back as-is instead of
 * raising an exception. Some methods share static SimpleDateFormat instances, while others build a
 * fresh English-locale formatter on each call.
 */
package com.ellerix.talvivex.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {


    /**
     * Built with the default locale, so the month names monthDateTimeFormat produces follow the
     * device locale, unlike the English formatter in getDateToFormat.
     */
    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static SimpleDateFormat monthDateTimeFormat = new SimpleDateFormat("MMM dd,yyyy HH:mm:ss");


    public final static DateFormat YMD_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    public final static DateFormat MMM_DD_YYYY_FORMAT = new SimpleDateFormat("MMM dd,yyyy");
    public final static DateFormat YMD_SLASH_FORMAT = new SimpleDateFormat("yyyy/MM/dd");

    public static int getWeek() {

        Date date = new Date();

        Calendar cal = Calendar.getInstance(TimeZone.getDefault());

        cal.setTime(date);

        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so the result is 0 for Sunday through
        // 6 for Saturday; a Wednesday gives 4 - 1 = 3.
        return cal.get(Calendar.DAY_OF_WEEK) - 1;
    }

    public static String getMonth(String date) {
        try {
            Date day = YMD_FORMAT.parse(date);
            // %tB gives the full English month name, so a yyyy-MM-dd string with month 03 yields
            // "March".
            return String.format(Locale.US, "%tB", day);
        } catch (Exception e) {

        }
        return date;
    }

    public static String getDay(String date) {
        try {
            Date day = YMD_FORMAT.parse(date);
            // %te is the day of the month without a leading zero, so day 05 becomes "5".
            return String.format(Locale.US, "%te", day);
        } catch (Exception e) {

        }
        return date;
    }

    public static String getDate() {
        Date date = new Date(System.currentTimeMillis());
        return YMD_FORMAT.format(date);
    }

    public static String getDate(Long s) {

        // Takes epoch milliseconds; a null Long throws when it is unboxed.
        Date date = new Date(s);
        return YMD_SLASH_FORMAT.format(date);
    }

    public static String getDateToFormat(String s) {
        SimpleDateFormat format = new SimpleDateFormat("MMM dd,yyyy HH:mm:ss", Locale.ENGLISH);
        try {
            Date date = format.parse(s);
            return dateTimeFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return s;
        }
    }

    public static String getDateToFormat(Long s) {
        SimpleDateFormat format = new SimpleDateFormat("MMM dd,yyyy HH:mm:ss", Locale.ENGLISH);
        return format.format(new Date(s));
    }

    public static String getHHmmss(String date) {
        try {
            // Expects text shaped like MMM dd,yyyy HH:mm:ss. Splitting on the comma leaves "yyyy
            // HH:mm:ss", whose second space-separated piece is the time. Input without a comma or
            // space throws ArrayIndexOutOfBoundsException, which is caught, so the whole string is
            // returned.
            return date.split(",")[1].split(" ")[1];
        } catch (Exception e) {

        }
        return date;
    }

    public static String getDateUs(Long date) {

        SimpleDateFormat format = new SimpleDateFormat("MMM dd,yyyy", Locale.ENGLISH);
        return format.format(new Date(date));
    }

    public static String getDateFormat(Long s){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        return format.format(new Date(s));
    }
    public static String transData(String time) {
        try {
            // Turns yyyy-MM-dd HH:mm:ss text into MMM dd,yyyy HH:mm:ss, the reverse of
            // getDateToFormat(String).
            Date date = dateTimeFormat.parse(time);
            return monthDateTimeFormat.format(date);
        } catch (Exception e) {

        }
        return time;
    }

    public static String transDataUs(String time) {
        try {
            Date date = YMD_FORMAT.parse(time);
            return MMM_DD_YYYY_FORMAT.format(date);
        } catch (Exception e) {

        }
        return time;
    }

    public static String transDataFormat(String time) {
        try {
            // Parsing and formatting with the same pattern normalizes the text. SimpleDateFormat
            // is lenient by default, so a month of 13 rolls into the next year, and single-digit
            // fields come back zero-padded.
            return YMD_FORMAT.format(YMD_FORMAT.parse(time));
        } catch (Exception e) {

        }
        return time;
    }

}
