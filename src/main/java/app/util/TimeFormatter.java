package app.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the server's time strings, which hold a Unix time in seconds. Text that is not a number
 * formats to "".
 */
public class TimeFormatter {

    private static final long MINUTE = 60;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * -1 marks missing or non-numeric text. Callers treat any value of 0 or less as invalid, so
     * "0" also formats to "".
     */
    private static long parseSeconds(String time) {
        if (TextUtils.isEmpty(time)) {
            return -1;
        }
        try {
            return Long.parseLong(time.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String format(String pattern, Locale locale, long seconds) {
        return new SimpleDateFormat(pattern, locale).format(new Date(seconds * 1000));
    }

    public static boolean isValidTime(String time) {
        // 0 and negative times are invalid as well.
        return parseSeconds(time) > 0;
    }

    public static boolean isCurrentYear(String time) {
        long seconds = parseSeconds(time);
        if (seconds <= 0) {
            return false;
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(seconds * 1000);
        // The year is compared in the default time zone.
        return then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
    }

    /** "刚刚", "N分钟前", "N小时前", then "MM-dd" this year and "yyyy-MM-dd" before. */
    public static String formatRelativeTime(String time) {
        long seconds = parseSeconds(time);
        if (seconds <= 0) {
            return "";
        }
        // A time in the future gives a negative diff and shows as "刚刚".
        long diff = System.currentTimeMillis() / 1000 - seconds;
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            // Integer division rounds down, for example 119 s is "1分钟前" and 7199 s is "1小时前".
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        }
        // From 24 hours on the date is shown, and isCurrentYear parses time a second time.
        return format(isCurrentYear(time) ? "MM-dd" : "yyyy-MM-dd", Locale.getDefault(), seconds);
    }

    public static String formatTime(String time) {
        return formatRelativeTime(time);
    }

    /** For example "Mar 5, 2024". */
    public static String formatEnglishDate(String time) {
        long seconds = parseSeconds(time);
        return seconds <= 0 ? "" : format("MMM d, yyyy", Locale.ENGLISH, seconds);
    }

    public static String formatEnglishTime(String time) {
        return formatEnglishDate(time);
    }

    public static String formatDate(String time) {
        long seconds = parseSeconds(time);
        return seconds <= 0 ? "" : format("yyyy-MM-dd", Locale.getDefault(), seconds);
    }

    public static String formatIssueTime(String time) {
        long seconds = parseSeconds(time);
        return seconds <= 0 ? "" : format("yyyy-MM-dd HH:mm", Locale.getDefault(), seconds);
    }

    public static String formatMonthDay(String time) {
        long seconds = parseSeconds(time);
        return seconds <= 0 ? "" : format("MM月dd日", Locale.getDefault(), seconds);
    }

    public static String formatHourMinute(String time) {
        long seconds = parseSeconds(time);
        return seconds <= 0 ? "" : format("HH:mm", Locale.getDefault(), seconds);
    }

    public static String getWeekdayName(String time) {
        long seconds = parseSeconds(time);
        if (seconds <= 0) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(seconds * 1000);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, hence the index minus 1.
        String[] names = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        return names[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * Unlike the others, this takes seconds directly and does not reject 0 or negative values.
     */
    public static String formatTimestamp(String pattern, long seconds) {
        return format(pattern, Locale.getDefault(), seconds);
    }

    /** A time stamp in seconds or milliseconds as "yyyy-MM-dd HH:mm". */
    public static String parseDateTime(long timeStamp) {
        // Values above 1e11 are taken as milliseconds, since 1e11 seconds lies thousands of years
        // ahead; for example 1700000000000 becomes 1700000000.
        long seconds = timeStamp > 100000000000L ? timeStamp / 1000 : timeStamp;
        return format("yyyy-MM-dd HH:mm", Locale.getDefault(), seconds);
    }

    /** Seconds as "mm:ss", or "HH:mm:ss" from one hour. */
    public static String formatDuration(int seconds) {
        // Negative durations show as "00:00".
        if (seconds < 0) {
            seconds = 0;
        }
        // For example 3725 s is 1 h 2 min 5 s, giving "01:02:05", and 125 s gives "02:05".
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int secs = seconds % 60;
        if (hours > 0) {
            // Hours are not capped, so 100 hours shows as "100:00:00".
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, secs);
    }
}
