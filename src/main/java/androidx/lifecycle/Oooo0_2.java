package androidx.lifecycle;

import android.util.Log;

import app.player.PlayerUtils;
import time.TimeUtil;

/** The player's time label (mm:ss) under the name the audio pieces call it by. */
public final class Oooo0_2 {
    public static String OooO0oO(long millis) {
        return PlayerUtils.formatTime(millis);
    }

    /** An Int position in ms (the question card's audio status), as OooO0oO(long). */
    public static String OooO0oO(int millis) {
        return PlayerUtils.formatTime((long) millis);
    }

    /** A "yyyy-MM-dd HH:mm:ss" time in milliseconds, as the application's icon switch reads it. */
    public static long OooO(String time) {
        return TimeUtil.INSTANCE.toMillis(time);
    }

    /** An error line in the log, as the network callback's stream closing reports a failed close. */
    public static void OooO0O0(String tag, String message) {
        Log.e(tag, message);
    }

    /** The folder compressed photo copies go to (DirectoryHelper.getCompressDir), as the image picker's result reads it. */
    public static java.io.File OooO0oo(android.content.Context context) {
        return DirectoryHelper.getCompressDir(context);
    }
}
