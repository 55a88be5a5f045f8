package app.text;

// 拼接字符串的小工具。
public final class StringHelper {
    public static String concat3(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * Appends to the caller's builder in place; a null message appends "null".
     */
    public static String appendMessage(Exception e, StringBuilder sb) {
        return sb.append(e.getMessage()).toString();
    }
}
