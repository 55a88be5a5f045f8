package app.util7;

import org.apache.commons.codec.binary.Base64;

/** Turns the string to sign into its Base64 text before the SHA-1 of the request signature. */
public final class Encryptor {
    public static final Encryptor INSTANCE = new Encryptor();

    public byte[] encrypt(byte[] data) {
        return Base64.encodeBase64(data);
    }
}
