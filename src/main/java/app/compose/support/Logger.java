package app.compose.support;

import android.util.Log;

/** Debug and error logging under a tag, and the packing of a text range into one long. */
public final class Logger {
    /** Whether log writes; the tracking SDK turns it off when it starts. */
    public static boolean enabled;

    /** A debug line under tag, written only while enabled. */
    public static void log(String tag, String message) {
        if (enabled) Log.d(tag, message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    /** Start in the high 32 bits, end in the low 32 bits; (2, 5) gives 0x0000000200000005. */
    public static long packRange(int start, int end) {
        return ((long) start << 32) | (end & 0xffffffffL);
    }
}
