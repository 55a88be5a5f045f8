package outline;

import android.os.Environment;

import java.io.File;

/** Appends the shared storage's directory of a type (e.g. Environment.DIRECTORY_DOWNLOADS): the storage root, a separator, the type. */
public final class DirectoryOutline {
    public static void appendDirectory(String type, StringBuilder builder) {
        builder.append(Environment.getExternalStorageDirectory().getAbsolutePath()).append(File.separator).append(type);
    }
}
