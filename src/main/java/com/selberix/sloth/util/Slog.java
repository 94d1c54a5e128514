package com.selberix.sloth.util;

import android.util.Log;

/**
 * Log wrapper that writes only when switched on by {@link #setDebug(boolean, boolean)}.
 */
public class Slog {

    private static boolean sDebug = false;
    private static boolean sError = false;

    /**
     * @param debug turns d/i logging on
     * @param error turns e logging on
     */
    public static void setDebug(boolean debug, boolean error) {
        sDebug = debug;
        sError = error;
    }

    public static void d(String tag, String msg) {
        if (sDebug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void d(Object tag, String msg) {
        d(tagOf(tag), msg);
    }

    public static void i(String tag, String msg) {
        if (sDebug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (sError) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    private static String tagOf(Object tag) {
        return tag == null ? "Slog" : tag.getClass().getSimpleName();
    }
}
