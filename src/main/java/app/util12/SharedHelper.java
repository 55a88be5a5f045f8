/*
 * Holder with a volatile static instance field; loading the class compiles a whitespace-matching
 * pattern.
 */
package app.util12;

import java.util.ArrayList;
import java.util.regex.Pattern;

public final class SharedHelper {
    public static volatile SharedHelper instance;

    static {
        Pattern.compile("\\s*|\t|\r|\n");
    }

    public SharedHelper() {
        new ArrayList<>();
        new ArrayList<>();
    }
}
