/*
 * Static logging gate: d and log write to Logcat only when DEBUG is set, and logDebug only when
 * verbose is set. logException prints the full stack trace under verbose, otherwise only the
 * message under DEBUG.
 */
package com.soldatix.pay.android;

import android.util.Log;

public class YipayLog {

    public static boolean DEBUG = false;
    private static boolean verbose;
    private static String tag = "Yipay.Android." + "SDK";

    public static void logDebug(final String msg) {
        if (verbose) {
            // Substitutes "null" because android.util.Log rejects a null message.
            Log.d(tag + ".Debug", msg == null ? "null" : msg);
        }
    }

    public static void log(final String msg) {
        d(msg);
    }

    public static void d(final String msg) {
        if (DEBUG) Log.d(tag, msg == null ? "null" : msg);
    }

    public static void logException(final Exception ex) {
        if (verbose) {
            if (ex != null) ex.printStackTrace();
        } else {
            if (DEBUG) {
                if (ex != null) {
                    // An exception without a message logs nothing in this mode.
                    if (ex.getMessage() != null) {
                        Log.d(tag, ex.getMessage());
                    }
                    
                }
            }
        }
    }
}
