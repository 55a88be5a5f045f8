/*
 * Debug-logs the prefix joined with the number under the given tag.
 */
package app.media;

import android.util.Log;

public final class MediaLog {
    public static void debug(String prefix, int number, String tag) {
        Log.d(tag, prefix + number);
    }
}
