/*
 * Has one lookup, from a certificate to the CA certificate that signed it; implementations decide
 * how the anchors are indexed.
 */
package welmeza;

import java.security.cert.X509Certificate;

/**
 * Finds the trusted CA certificate that signed a certificate.
 */
public interface TrustRootIndex {
    X509Certificate findTrustAnchorCertificate(X509Certificate cert);
}
