/*
 * Derives an AES key from three 16-byte parts and a salt, and decrypts AES/CBC/PKCS5Padding data
 * that carries its IV. deriveKey shifts and XORs the parts into a password, then stretches it with
 * PBKDF2 and HMAC-SHA1 to 128 bits. decrypt splits the input into IV and payload before running
 * the cipher.
 */
package config;

import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public final class CryptoUtils {
    // Mixes three 16-byte parts by shifting and XOR, then stretches the result with PBKDF2.
    public static SecretKey deriveKey(
        final byte[] part1,
        final byte[] part2,
        final byte[] part3,
        final byte[] salt,
        final int iterations
    ) throws NoSuchAlgorithmException, InvalidKeySpecException {
        // Other lengths throw IllegalArgumentException. part1 is shifted in place, so the caller's
        // array changes.
        if (part1.length == 16 && part2.length == 16 && part3.length == 16) {
            shiftBytes(part1, -4);
            final byte[] mixed = xorBytes(part1, part2);
            shiftBytes(mixed, 6);
            final String password = ByteCodec.toText(xorBytes(mixed, part3));
            final Key secret = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                .generateSecret(new PBEKeySpec(password.toCharArray(), salt, iterations, 128));
            return new SecretKeySpec(secret.getEncoded(), "AES");
        } else {
            throw new IllegalArgumentException("invalid data for generating the key.");
        }
    }

    // Input layout: one leading byte, a 16-byte IV, then the encrypted payload.
    public static byte[] decrypt(final SecretKey key, final byte[] cipherText)
        throws GeneralSecurityException {

        if (key == null) {
            throw new NullPointerException("key or cipherText must not be null.");
        }
        // Example: a 49-byte input gives an IV from bytes 1 to 16 and a 32-byte payload starting
        // at offset 17.
        final byte[] iv = Arrays.copyOfRange(cipherText, 1, 17);
        final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
        return cipher.doFinal(cipherText, iv.length + 1, cipherText.length - iv.length - 1);
    }

    /**
     * Works in place and returns the same array. A negative shift moves bits left; a positive one
     * shifts right arithmetically, so the sign bit spreads. For example, 0x81 shifted by -4 gives
     * 0x10, and shifted by 6 gives 0xFE.
     */
    public static byte[] shiftBytes(final byte[] data, final int shift) {
        for (int index = 0; index < data.length; ++index) {
            if (shift < 0) {
                data[index] = (byte) (data[index] << -shift);
            } else {
                data[index] = (byte) (data[index] >> shift);
            }
        }

        return data;
    }

    /**
     * Returns a new array and leaves both inputs unchanged.
     */
    public static byte[] xorBytes(final byte[] left, final byte[] right) {
        if (left.length != right.length) {
            throw new IllegalArgumentException("left and right must be the same length.");
        } else {
            final byte[] result = new byte[left.length];

            for (int index = 0; index < left.length; ++index) {
                result[index] = (byte) (left[index] ^ right[index]);
            }

            return result;
        }
    }
}
