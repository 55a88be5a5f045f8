package outline;

/** Appends the three parts to the builder and returns its text. */
public final class StringOutline {
    public static String appendAndBuild(StringBuilder builder, String first, String second, String third) {
        return builder.append(first).append(second).append(third).toString();
    }
}
