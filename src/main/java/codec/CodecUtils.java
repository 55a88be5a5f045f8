package codec;

/** Hands on to encoding.CodecUtils, under the name the tracking SDK's data provider imports. */
public final class CodecUtils {
    public static String encode(byte[] data) {
        return encoding.CodecUtils.encode(data);
    }

    public static byte[] decode(String text) {
        return encoding.CodecUtils.decode(text);
    }
}
