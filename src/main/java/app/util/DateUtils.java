package app.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts for Unix times in seconds, and a same-day check for millisecond time stamps.
 */
public class DateUtils {

    private static String format(String pattern, long seconds) {
        // Seconds times 1000 gives milliseconds. A new formatter is made on each call because
        // SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(seconds * 1000));
    }

    public static String formatDay(long seconds) {
        return format("yyyy-MM-dd", seconds);
    }

    public static String formatDateTimeMinute(long seconds) {
        return format("yyyy-MM-dd HH:mm", seconds);
    }

    /**
     * Despite the name, this gives only the date, as yyyy/MM/dd with slashes.
     */
    public static String formatTime(long seconds) {
        return format("yyyy/MM/dd", seconds);
    }

    /** Whether the millisecond time stamp falls on today's date. */
    public static boolean isSameDay(long millis) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Calendar now = Calendar.getInstance();
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }
}
