package encoding;

import android.util.Base64;

/** Base64 (no line breaks) for the keys and values kept in the tracking cache preferences. */
public final class CodecUtils {
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
