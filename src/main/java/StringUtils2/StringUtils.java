package StringUtils2;

/** Kotlin's String.replace under the name the paper list's date row calls it by. */
public final class StringUtils {
    public static String replace(String text, String oldValue, String newValue) {
        return kotlin.text.StringsKt.replace(text, oldValue, newValue, false);
    }
}
