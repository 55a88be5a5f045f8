package util;

/** True for null or empty text, as the click actions' name and input checks call it. */
public final class StringUtils {
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
