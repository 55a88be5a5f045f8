package media;

import java.util.Locale;

public final class MimeTypes {
    public static final MimeTypes INSTANCE = new MimeTypes();

    /** Pairs of {extension with its leading dot, MIME type}. */
    public static final String[][] MIME_TABLE;

    static {
        MIME_TABLE = new String[][]{
            {".doc", "application/msword"},
            {".docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"},
            {".pdf", "application/pdf"},
            {".zip", "application/zip"},
            {".mp3", "audio/mpeg"},
            {".jpg", "image/jpeg"},
            {".png", "image/png"}};
    }

    /**
     * Looks up the MIME type for the extension of the given file name.
     * Falls back to the wildcard type when there is no extension or no match.
     */
    public final String getMimeType(String fileName) {
        String fallback = "*/*";
        int dot = fileName.lastIndexOf(".");
        if (dot < 0) {
            return fallback;
        }
        // Keeps the leading dot to match the table keys, so "a.tar.GZ" is compared as ".gz".
        String extension = fileName.substring(dot).toLowerCase(Locale.getDefault());
        String[][] table = MIME_TABLE;
        // The lookup walks a fixed count of seven table entries.
        for (int i = 0; i < 7; i++) {
            // MIME_TABLE must hold at least seven entries, or this indexing throws.
            String[] entry = table[i];
            if (extension.equals(entry[0])) {
                return entry[1];
            }
        }
        return "*/*";
    }
}
