package strings;

/** Kotlin's blank check under the name the paper-name field's focus listener and the download check call it by. */
public final class StringUtils {
    public static boolean isBlank(CharSequence text) {
        return kotlin.text.StringsKt.isBlank(text);
    }
}
