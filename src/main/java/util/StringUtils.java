package util;

/** StringUtils2.StringUtils under the name the click actions' name and input checks call. */
public final class StringUtils {
    public static boolean isEmpty(CharSequence text) {
        return StringUtils2.StringUtils.isEmpty(text);
    }
}
