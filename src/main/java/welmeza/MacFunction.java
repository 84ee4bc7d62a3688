/*
 * Single operation that computes a MAC of data at the requested length; failures surface as
 * GeneralSecurityException.
 */
package welmeza;

import java.security.GeneralSecurityException;

/**
 * A pseudorandom function giving a MAC of the requested length.
 */
public interface MacFunction {
    byte[] mac(byte[] data, int outputLength) throws GeneralSecurityException;
}
