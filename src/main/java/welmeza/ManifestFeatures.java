/*
 * Holds an immutable empty list, so no uses-feature element is written; add on it throws
 * UnsupportedOperationException.
 */
package welmeza;

import java.util.Collections;
import java.util.List;

/** uses-feature names the theme manifest declares (ThemeManifestWriter writes one element each). */
public final class ManifestFeatures {
    public static final List<String> requiredFeatures = Collections.emptyList();

    private ManifestFeatures() {
    }
}
