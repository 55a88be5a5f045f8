package app.text;

// 拼接字符串的小工具。
public final class StringHelper {
    public static String concat3(String a, String b, String c) {
        return a + b + c;
    }

    /** The same join under the name the image saver calls it by. */
    public static String concat(String a, String b, String c) {
        return concat3(a, b, c);
    }

    /**
     * Appends to the caller's builder in place; a null message appends "null".
     */
    public static String appendMessage(Exception e, StringBuilder sb) {
        return sb.append(e.getMessage()).toString();
    }
}
