/*
 * Concatenates a string, an int and a char, and appends a string, a char and a string to a builder
 * in that order.
 */
package strings;

public final class StringConcat {
    public static String concat(String prefix, int middle, char suffix) {
        return prefix + middle + suffix;
    }

    public static void appendAll(StringBuilder sb, String a, char ch, String b) {
        sb.append(a);
        sb.append(ch);
        sb.append(b);
    }
}
