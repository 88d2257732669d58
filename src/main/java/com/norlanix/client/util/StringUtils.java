package com.norlanix.client.util;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 字符串工具类
 * <p>
 * The number forms all print two decimals with at least one integer digit, rounding half up and
 * always with a '.' separator, so 3.456 gives "3.46", 0.5 gives "0.50" and -2.5 gives "-2.50".
 * They add no sign to positive values and no unit; callers append "+", "元" or "%" themselves.
 * formatPercent is the one exception: it takes a ratio and gives the percentage with "%", so
 * 0.05 gives "5.00%".
 */
public class StringUtils {

    private static final String TAG = StringUtils.class.getSimpleName();

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    /**
     * null, "" and whitespace-only text are blank.
     */
    public static boolean isBlank(CharSequence str) {
        if (str == null) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Text that is not a whole number, null included, gives 0.
     */
    public static int parseInt(String str) {
        if (str == null) {
            return 0;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void logId(String id) {
        LogUtil.d(TAG, "id : " + id);
    }

    /**
     * 保留两位小数
     */
    public static String formatDecimal(double value) {
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(value);
    }

    public static String formatPrice(double value) {
        return formatDecimal(value);
    }

    public static String formatNumber(double value) {
        return formatDecimal(value);
    }

    public static String formatDouble(double value) {
        return formatDecimal(value);
    }

    public static String format(double value) {
        return formatDecimal(value);
    }

    public static String formatAmount(double value) {
        return formatDecimal(value);
    }

    /**
     * 比率转百分比, 0.05 -> "5.00%"
     */
    public static String formatPercent(double ratio) {
        return formatDecimal(ratio * 100) + "%";
    }
}
