package StringUtils2;

/** Kotlin's String.replace under the name the paper list's date row calls it by. */
public final class StringUtils {
    public static String replace(String text, String oldValue, String newValue) {
        return kotlin.text.StringsKt.replace(text, oldValue, newValue, false);
    }

    /** replace, under the name the paper detail's date row calls. */
    public static String formatTime(String text, String oldValue, String newValue) {
        return replace(text, oldValue, newValue);
    }

    /** True for null or empty text, as the message dialog's binder checks its texts. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
