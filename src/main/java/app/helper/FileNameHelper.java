package app.helper;

/** Appends the parts to the builder and returns its text, as the update download builds its folder's path. */
public final class FileNameHelper {
    public static String appendAndBuild(StringBuilder builder, String first, String second, String third) {
        return builder.append(first).append(second).append(third).toString();
    }
}
