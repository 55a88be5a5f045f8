package app.files;

/** Joins a file's name and its extension, as the image saver builds "name.jpg". */
public final class FileNameUtil {
    public static String concat(String name, String extension) {
        return name + extension;
    }
}
