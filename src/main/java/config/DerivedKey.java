/*
 * Turns four strings into an AES key through ByteCodec and CryptoUtils.deriveKey, using 5000
 * PBKDF2 iterations. The three part strings must decode to 16 bytes each, or construction throws
 * IllegalArgumentException.
 */
package config;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.spec.SecretKeySpec;

public final class DerivedKey {
    public SecretKeySpec key;

    public DerivedKey(
        final String part1,
        final String part2,
        final String part3,
        final String salt
    ) throws InvalidKeySpecException, NoSuchAlgorithmException, IllegalArgumentException {
        // The cast holds because deriveKey returns a SecretKeySpec.
        key = (SecretKeySpec) CryptoUtils.deriveKey(
            ByteCodec.toBytes(part1),
            ByteCodec.toBytes(part2),
            ByteCodec.toBytes(part3),
            ByteCodec.toBytes(salt),
            5000
        );
    }
}
