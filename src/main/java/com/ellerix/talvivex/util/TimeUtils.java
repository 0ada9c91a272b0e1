package com.ellerix.talvivex.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date strings for the once-a-day dialogs and the usage lists. An empty time zone id means the
 * device's zone.
 */
public class TimeUtils {

    /**
     * Today's date as yyyy-MM-dd, the key the once-a-day dialogs store.
     */
    public static String showData() {
        return long2Str("yyyy-MM-dd", "");
    }

    /**
     * The current time written with the pattern, in the zone tz.
     */
    public static String long2Str(String pattern, String tz) {
        return format(pattern, tz).format(new Date());
    }

    /**
     * The time in ms the text stands for, read with the pattern in the zone tz; 0 when it can't
     * be read.
     */
    public static long str2Long(String s, String pattern, String tz) {
        try {
            return format(pattern, tz).parse(s).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0L;
        }
    }

    private static SimpleDateFormat format(String pattern, String tz) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        format.setTimeZone(TextUtils.isEmpty(tz) ? TimeZone.getDefault() : TimeZone.getTimeZone(tz));
        return format;
    }
}
