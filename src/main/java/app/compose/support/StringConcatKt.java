/*
 * Concatenates prefix, count in decimal and suffix: ("item", 3, "s") gives "item3s".
 */
package app.compose.support;

public final class StringConcatKt {
    public static String joinWithNumber(String prefix, int count, String suffix) {
        return prefix + count + suffix;
    }
}
