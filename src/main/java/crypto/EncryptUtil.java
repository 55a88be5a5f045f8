package crypto;

import app.compose.support.CollectionUtilsKt;

/** Hands on to CollectionUtilsKt.md5Hex, under the name the password screen calls. */
public final class EncryptUtil {
    public static String encrypt(String text) { return CollectionUtilsKt.md5Hex(text); }
}
