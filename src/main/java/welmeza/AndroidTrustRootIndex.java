/*
 * Looks up the root certificate that issued a given certificate by reflectively calling a lookup
 * method on an X509TrustManager. Equality and hash code depend only on the trust manager and
 * method pair. A lookup with no match, or one whose invoked method throws, yields null, while an
 * access failure is wrapped and rethrown.
 */
package welmeza;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

public final class AndroidTrustRootIndex implements TrustRootIndex {
    public final Method findByIssuerAndSignatureMethod;
    public final X509TrustManager trustManager;

    /**
     * The method is expected to accept one certificate argument and return a TrustAnchor, since
     * findTrustAnchorCertificate invokes it that way on this trust manager.
     */
    public AndroidTrustRootIndex(X509TrustManager x509TrustManager, Method method) {
        this.findByIssuerAndSignatureMethod = method;
        this.trustManager = x509TrustManager;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AndroidTrustRootIndex)) {
            return false;
        }
        AndroidTrustRootIndex androidTrustRootIndex = (AndroidTrustRootIndex) obj;
        // Both fields must match for equality, in line with hashCode combining the same two
        // fields.
        if (!this.trustManager.equals(androidTrustRootIndex.trustManager) || !this.findByIssuerAndSignatureMethod.equals(androidTrustRootIndex.findByIssuerAndSignatureMethod)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = this.trustManager.hashCode();
        // Combines the method hash times 31 with the trust manager hash, so swapping either
        // component changes the result.
        return this.findByIssuerAndSignatureMethod.hashCode() * 31 + hashCode;
    }

    @Override
    public X509Certificate findTrustAnchorCertificate(X509Certificate x509Certificate) {
        try {
            TrustAnchor trustAnchor = (TrustAnchor) this.findByIssuerAndSignatureMethod.invoke(this.trustManager, new Object[]{x509Certificate});
            if (trustAnchor != null) {
                return trustAnchor.getTrustedCert();
            }
            return null;
        } catch (IllegalAccessException e) {
            throw ErrorWrapper.wrap("unable to get issues and signature", e);
        } catch (InvocationTargetException unused) {
            return null;
        }
    }
}
