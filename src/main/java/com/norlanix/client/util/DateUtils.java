package com.norlanix.client.util;

import com.norlanix.client.cache.prefs.CacheFacade;
import com.norlanix.client.model.AccountInfosModel;
import com.norlanix.client.system.QilinApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具类
 * <p>
 * long values are epoch milliseconds, formatted in the device's time zone. Text dates from the
 * server are read as "yyyy-MM-dd HH:mm:ss" (or without seconds, or the date alone). Times of day
 * ("06:00", "09:30:00") are read as milliseconds since midnight, the unit getCurrentTime also
 * uses, so the two compare directly.
 */
public class DateUtils {

    private static final String PATTERN_DATE = "yyyy-MM-dd";
    private static final String PATTERN_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String PATTERN_TIME = "HH:mm";
    private static final String PATTERN_MONTH_DAY = "MM月dd日";
    private static final String PATTERN_SHORT_DATE = "MM-dd";
    private static final String PATTERN_SECTION = "yyyy年MM月dd日";
    private static final String PATTERN_DAY_KEY = "yyyyMMdd";

    private static final String[] INPUT_PATTERNS = {PATTERN_DATE_TIME, "yyyy-MM-dd HH:mm", PATTERN_DATE};

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * Reads a server date text; text that fits none of the input patterns throws
     * IllegalArgumentException.
     */
    private static long parse(String date) {
        if (date != null) {
            String text = date.trim();
            for (String pattern : INPUT_PATTERNS) {
                SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
                sdf.setLenient(false);
                try {
                    return sdf.parse(text).getTime();
                } catch (ParseException e) {
                    // try the next pattern
                }
            }
        }
        throw new IllegalArgumentException("unparseable date: " + date);
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * yyyy-MM-dd
     */
    public static String formatDate(long millis) {
        return format(PATTERN_DATE, millis);
    }

    /**
     * yyyy-MM-dd, the date part of a server date text
     */
    public static String formatDay(long millis) {
        return format(PATTERN_DATE, millis);
    }

    /**
     * yyyy-MM-dd HH:mm:ss
     */
    public static String formatDateTime(long millis) {
        return format(PATTERN_DATE_TIME, millis);
    }

    /**
     * HH:mm
     */
    public static String formatTime(long millis) {
        return format(PATTERN_TIME, millis);
    }

    /**
     * HH:mm
     */
    public static String formatTimeOfDay(long millis) {
        return format(PATTERN_TIME, millis);
    }

    /**
     * MM月dd日
     */
    public static String formatMonthDay(long millis) {
        return format(PATTERN_MONTH_DAY, millis);
    }

    /**
     * MM-dd
     */
    public static String formatShortDate(long millis) {
        return format(PATTERN_SHORT_DATE, millis);
    }

    /**
     * The day heading a group of notices, yyyy年MM月dd日.
     */
    public static String formatSectionDate(long millis) {
        return format(PATTERN_SECTION, millis);
    }

    public static String formatSectionDate(String date) {
        return formatSectionDate(parse(date));
    }

    /**
     * The time shown on a notice inside its day group, HH:mm.
     */
    public static String formatDisplayDate(String date) {
        return formatTime(parse(date));
    }

    /**
     * Today's section heading, as formatSectionDate gives it.
     */
    public static String today() {
        return formatSectionDate(System.currentTimeMillis());
    }

    public static boolean isSameDay(long millis1, long millis2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(millis1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(millis2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * yyyyMMdd, equal for two times on the same day
     */
    public static String toDayKey(long millis) {
        return format(PATTERN_DAY_KEY, millis);
    }

    /**
     * yyyy-MM-dd
     */
    public static String toDateText(long millis) {
        return format(PATTERN_DATE, millis);
    }

    /**
     * HH:mm
     */
    public static String toTimeText(long millis) {
        return format(PATTERN_TIME, millis);
    }

    /**
     * HH:mm
     */
    public static String toHourMinute(long millis) {
        return format(PATTERN_TIME, millis);
    }

    /**
     * Milliseconds since midnight of a time of day such as "06:00" or "09:30:00"; a full date
     * text counts by its time part. null or text that is not a time gives 0.
     */
    public static long parseTimeOfDay(String time) {
        if (time == null) {
            return 0;
        }
        String text = time.trim();
        int space = text.lastIndexOf(' ');
        if (space >= 0) {
            text = text.substring(space + 1);
        }
        String[] parts = text.split(":");
        if (parts.length < 2 || parts.length > 3) {
            return 0;
        }
        try {
            long millis = Long.parseLong(parts[0]) * 3600000L + Long.parseLong(parts[1]) * 60000L;
            if (parts.length == 3) {
                millis += Long.parseLong(parts[2]) * 1000L;
            }
            return millis;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static long parseTime(String time) {
        return parseTimeOfDay(time);
    }

    /**
     * Milliseconds since today's midnight.
     */
    public static long getCurrentTime() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.HOUR_OF_DAY) * 3600000L + c.get(Calendar.MINUTE) * 60000L
                + c.get(Calendar.SECOND) * 1000L + c.get(Calendar.MILLISECOND);
    }

    /**
     * Server time of the cached exchange-account list, yyyy-MM-dd HH:mm:ss, or null while none is
     * cached.
     */
    public static String getSavedDateTime() {
        AccountInfosModel model = CacheFacade.getBourseNews(QilinApplication.getInstance());
        if (model == null || ListUtils.isEmpty(model.getItem())) {
            return null;
        }
        return formatDateTime(model.getItem().get(0).getSysTime());
    }
}
