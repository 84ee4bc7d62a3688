/*
 * Immutable inputs for one overlay manifest, all assigned once in the constructor.
 */
package welmeza;

import android.content.Context;

/** What OverlayManifestWriter needs for one dummy overlay manifest; overlayTarget is the overlay's target or a special_ key. */
public final class ManifestSpec {
    public final String packageName;
    public final BaseThemeItem versionInfo;
    public final String overlayTarget;
    /**
     * Keeps the Context reference for as long as this object lives.
     */
    public final Context context;

    public ManifestSpec(String packageName, BaseThemeItem versionInfo, String overlayTarget, Context context) {
        this.packageName = packageName;
        this.versionInfo = versionInfo;
        this.overlayTarget = overlayTarget;
        this.context = context;
    }
}
