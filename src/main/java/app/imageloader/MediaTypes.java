package app.imageloader;

import java.net.URLConnection;

/** Media kind of a picked file, judged from its name. */
public final class MediaTypes {
    /** "a/b.mp4" is a video; names with no known video extension are not. */
    public static boolean isVideo(String path) {
        if (path == null) return false;
        String type = URLConnection.guessContentTypeFromName(path);
        return type != null && type.startsWith("video");
    }
}
