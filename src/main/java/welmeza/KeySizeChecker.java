/*
 * Rejects any AES key length other than 16 or 32 bytes with a checked exception.
 */
package welmeza;

import java.security.InvalidAlgorithmParameterException;

/**
 * Accepts only 128-bit and 256-bit AES keys.
 */
public final class KeySizeChecker {
    private KeySizeChecker() {
    }

    public static void checkKeySize(int sizeInBytes) throws InvalidAlgorithmParameterException {
        // Sizes are in bytes: 16 is 128 bits and 32 is 256 bits, so a 24-byte (192-bit) key fails.
        if (sizeInBytes != 16 && sizeInBytes != 32) {
            throw new InvalidAlgorithmParameterException("invalid key size " + sizeInBytes + "; only 128-bit and 256-bit AES keys are supported");
        }
    }
}
