package outline;

import android.os.Environment;

/** Appends the shared storage directory of a type (e.g. Environment.DIRECTORY_DOWNLOADS). */
public final class DirectoryOutline {
    public static void appendDirectory(String type, StringBuilder builder) {
        builder.append(Environment.getExternalStoragePublicDirectory(type).getAbsolutePath());
    }
}
