package app.text;

/** Kotlin's StringsKt.isBlank under the name the question-type dialog's confirm tap imports. */
public final class StringUtils2 {
    public static boolean isBlank(CharSequence text) { return kotlin.text.StringsKt.isBlank(text); }
}
