package com.example.infoxmed_android.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    public static final String format_sign = "yyyy-MM-dd";

    /** Today's date in the given pattern. */
    public static String getDay(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /** A time in milliseconds, given as text, as a yyyy-MM-dd date. */
    public static String millisToDate(String millis) {
        return new SimpleDateFormat(format_sign, Locale.CHINA).format(new Date(Long.parseLong(millis)));
    }
}
