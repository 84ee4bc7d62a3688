/*
 * Immutable bundle of the theme manifest inputs, all assigned once in the constructor.
 */
package welmeza;

import android.content.Context;

/** What ThemeManifestWriter needs for the theme APK's manifest. */
public final class ManifestInfo {
    public final String packageName;
    public final BaseThemeItem version;
    /**
     * Tells whether label is to be used; both fields are stored either way.
     */
    public final boolean hasCustomLabel;
    public final String label;
    /**
     * Keeps the Context reference for as long as this object lives.
     */
    public final Context context;
    public final ThemeType themeType;

    public ManifestInfo(String packageName, BaseThemeItem version, boolean hasCustomLabel, String label, Context context, ThemeType themeType) {
        this.packageName = packageName;
        this.version = version;
        this.hasCustomLabel = hasCustomLabel;
        this.label = label;
        this.context = context;
        this.themeType = themeType;
    }
}
