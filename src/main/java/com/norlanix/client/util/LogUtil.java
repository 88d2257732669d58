/*
 * Every public form ends in one of four level methods, d, i, w or e, and only those read the
 * shared debugMode flag before calling android.util.Log. Throwable forms log the throwable's
 * toString() as the message and pass the throwable itself, so its stack trace is written too.
 * Messages go through String.valueOf, so a null message prints as "null".
 */
package com.norlanix.client.util;

import android.util.Log;

/**
 * 日志工具类
 * <p>
 * Writes to android.util.Log only while debug mode is on (QilinApplication.configureLogger sets
 * it); with debug mode off every call is silent. The one-argument forms log under DEFAULT_TAG.
 * d/debug/log/logInfo write at DEBUG, i/info at INFO, w/warn at WARN, and e/error/logException at
 * ERROR.
 */
public class LogUtil {

    private static final String DEFAULT_TAG = "Qilin";

    /**
     * Starts false, so every call is dropped until setDebugMode(true) runs; one static flag covers
     * all tags and all threads.
     */
    private static boolean debugMode = false;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void d(String tag, String msg) {
        if (debugMode) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (debugMode) {
            Log.d(tag, String.valueOf(msg), tr);
        }
    }

    /**
     * With debug mode on, a throwable such as an IOException with message "x" logs
     * "java.io.IOException: x" under DEFAULT_TAG, followed by its stack trace.
     */
    public static void d(Throwable tr) {
        if (debugMode) {
            Log.d(DEFAULT_TAG, String.valueOf(tr), tr);
        }
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    /**
     * Any object is logged through its toString(), and null logs as "null".
     */
    public static void debug(Object msg) {
        d(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void log(Object msg) {
        d(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void logInfo(String tag, String msg) {
        d(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (debugMode) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        i(DEFAULT_TAG, msg);
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (debugMode) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void warn(String tag, String msg) {
        w(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (debugMode) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (debugMode) {
            Log.e(tag, String.valueOf(msg), tr);
        }
    }

    /**
     * The debugMode check happens inside e(tag, msg, tr), so this form needs none of its own.
     */
    public static void e(Throwable tr) {
        e(DEFAULT_TAG, String.valueOf(tr), tr);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable tr) {
        e(tag, msg, tr);
    }

    public static void error(Throwable tr) {
        e(tr);
    }

    public static void logException(Throwable tr) {
        e(tr);
    }

    /**
     * JsonUtils, NetworkUtils and ProcessNameUtils report the exceptions they catch here; the
     * exception's text becomes the message and its stack trace follows.
     */
    public static void logException(String tag, Throwable tr) {
        e(tag, String.valueOf(tr), tr);
    }
}
