/*
 * Compose and logging helpers: one opens a group, builds a measure policy and opens a second
 * group; one logs an error; one appends a concatenation.
 */
package logging;

import text.TextBuilder;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Alignment;

import android.util.Log;

import androidx.compose.ui.layout.MeasurePolicy;

public final class LoggingUtils {
    /**
     * Leaves groups id1 and id2 both open, so the caller must end them in reverse order.
     */
    public static MeasurePolicy buildWith(Composer composer, int id1, Alignment options, boolean animate,
            Composer composer2, int id2) {
        composer.startReplaceableGroup(id1);
        MeasurePolicy style = TextBuilder.build(options, animate, composer2);
        composer.startReplaceableGroup(id2);
        return style;
    }

    public static void logError(String message, Exception e, String tag) {
        // message + e uses the exception's toString, so no stack trace is logged.
        Log.e(tag, message + e);
    }

    public static void appendConcat(String a, String b, StringBuilder sb) {
        sb.append(a + b);
    }
}
