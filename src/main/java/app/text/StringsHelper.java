package app.text;

import java.util.List;

/** Kotlin's split and lastIndexOf (with their defaults) in the form the update download calls them. */
public final class StringsHelper {
    public static List<String> split(CharSequence text, String[] delimiters) {
        return kotlin.text.StringsKt.split(text, delimiters, false, 0);
    }

    /** mask 6: startIndex and ignoreCase left at their defaults (the end, false). */
    public static int lastIndexOf(CharSequence text, String string, int mask) {
        return kotlin.text.StringsKt.lastIndexOf(text, string, kotlin.text.StringsKt.getLastIndex(text), false);
    }
}
