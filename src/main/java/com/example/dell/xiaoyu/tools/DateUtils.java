package com.example.dell.xiaoyu.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the server's times ("yyyy-MM-dd HH:mm:ss" or a shorter prefix of it) for display, and
 * compares "yyyy-MM-dd" dates.
 */
public class DateUtils {
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    private DateUtils() {
    }

    /** Today as "yyyy-MM-dd". */
    public static String getCurrentYMD() {
        return format(new Date(), "yyyy-MM-dd");
    }

    /** A server time as "yyyy-MM-dd HH:mm:ss"; text that is no time comes back as it is. */
    public static String parseDate(String time) {
        return reformat(time, "yyyy-MM-dd HH:mm:ss");
    }

    /** A server time as "yyyy-MM-dd". */
    public static String parseDateToYMD(String time) {
        return reformat(time, "yyyy-MM-dd");
    }

    /** A server time as "yyyy-MM-dd HH:mm". */
    public static String parseDateToYMH(String time) {
        return reformat(time, "yyyy-MM-dd HH:mm");
    }

    /** A server time as "HH:mm"; a bare "HH:mm[:ss]" keeps its hours and minutes. */
    public static String parseDateToHM(String time) {
        if (time != null && time.matches("\\d{1,2}:\\d{2}(:\\d{2})?")) {
            return time.substring(0, time.indexOf(':') + 3);
        }
        return reformat(time, "HH:mm");
    }

    /**
     * True when the first date is not later than the second, the same day included. Dates that
     * cannot be read are compared as text.
     */
    public static boolean compareDate(String first, String second) {
        Date a = parse(first);
        Date b = parse(second);
        if (a == null || b == null) {
            return String.valueOf(first).compareTo(String.valueOf(second)) <= 0;
        }
        return !a.after(b);
    }

    private static String reformat(String time, String pattern) {
        Date date = parse(time);
        return date == null ? time : format(date, pattern);
    }

    private static Date parse(String time) {
        if (time == null) {
            return null;
        }
        String text = time.trim();
        for (String pattern : PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
            format.setLenient(false);
            try {
                return format.parse(text);
            } catch (ParseException ignored) {
                // try the next, shorter pattern
            }
        }
        return null;
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
