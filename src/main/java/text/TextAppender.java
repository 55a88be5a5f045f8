package text;

/**
 * Appends an int then a char to a builder and returns its whole text.
 */
public final class TextAppender {
    public static String appendIntChar(StringBuilder sb, int value, char ch) {
        sb.append(value);
        sb.append(ch);
        return sb.toString();
    }
}
