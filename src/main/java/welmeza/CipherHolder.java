/*
 * Each call makes a fresh Cipher, since a Cipher keeps per-operation state and is not safe to
 * share across threads. An unknown transformation throws.
 */
package welmeza;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

/**
 * Makes new Cipher instances from the installed providers.
 */
public final class CipherHolder {
    public static final CipherHolder instance = new CipherHolder();

    public Cipher getCipher(String transformation) throws NoSuchAlgorithmException, NoSuchPaddingException {
        return Cipher.getInstance(transformation);
    }
}
