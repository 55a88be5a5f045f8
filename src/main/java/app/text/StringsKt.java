package app.text;

/** Kotlin's string search with its defaults, as the paper detail's download proxy calls it. */
public final class StringsKt {
    /** Bit 2 of mask leaves ignoreCase at its default, false. */
    public static boolean contains$default(CharSequence text, CharSequence other, boolean ignoreCase, int mask, Object marker) {
        return kotlin.text.StringsKt.contains(text, other, (mask & 2) == 0 && ignoreCase);
    }
}
