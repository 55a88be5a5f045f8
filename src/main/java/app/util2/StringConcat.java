/*
 * Builds a StringBuilder holding two or five strings appended in argument order. A null argument
 * is appended as the text "null".
 */
package app.util2;

/**
 * StringBuilder 拼接辅助类。
 */
public final class StringConcat {
    public static StringBuilder concatTwo(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    public static StringBuilder concatFive(String a, String b, String c, String d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }
}
