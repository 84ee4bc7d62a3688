/*
 * Builds a theme's configuration from the "theme.base" preferences in device-protected storage,
 * which Android keeps readable before the user unlocks the device. The constructor reads every
 * required key and throws IllegalArgumentException if one is absent. It packs the values into a
 * BaseThemeItem held in config and copies the commonly used ones into fields. The three entry
 * methods turn config into ThemeItem lists, each pairing an overlay package with a target: fixed
 * special targets, per-application targets, and a derived advanced set. Construction also needs
 * Synergy.instance to be set, because it supplies the advanced label.
 */
package welmeza;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import projekt.samsung.theme.compiler.R;
import projekt.samsung.theme.compiler.Synergy;

public final class ThemeConfig {
    public static final ThemeConfig INSTANCE = null;
    public static final List<String> LOW_VISION_PACKAGES = CollectionsKt.listOf(new String[]{"com.samsung.Dream_A11y_lowvision",
            "com.samsung.Dream_A11y_lowvision.appicon", "com.samsung.Dream_A11y_lowvision.home",
            "com.samsung.Dream_A11y_lowvision.wallpaper"});
    /**
     * Holds every value read from preferences; the other fields and all entry lists are taken from
     * it.
     */
    public final BaseThemeItem config;
    public final String label;
    public final String basePackage;
    public final String themesJson;
    public final String advancedPackage;
    public final String advancedLabel;
    public final String appiconPackage;
    public final String homePackage;
    public final String wallpaperPackage;
    public final int versionCode;
    public final String versionName;

    /**
     * Keys are read in a fixed order, so the first missing key decides the failure; versionCode is
     * the only value not checked.
     */
    public ThemeConfig(Context context, DefaultConstructorMarker source) {
        Intrinsics.checkNotNullParameter(context, "context");
        Context createDeviceProtectedStorageContext = context.createDeviceProtectedStorageContext();
        SharedPreferences sharedPreferences = createDeviceProtectedStorageContext.getSharedPreferences("theme.base", Context.MODE_PRIVATE);
        ArrayList pairs = new ArrayList();
        // applications and targets are parallel lists stored as string lists; both must be
        // present.
        List<String> applications = SynergyThemeUtilsKt.getStringList(sharedPreferences, "applications", null);
        if (applications == null) {
            String message = "Required value was null.".toString();
            throw new IllegalArgumentException(message);
        }
        List<String> targets = SynergyThemeUtilsKt.getStringList(sharedPreferences, "targets", null);
        if (targets == null) {
            String message = "Required value was null.".toString();
            throw new IllegalArgumentException(message);
        }
        // Pairs each application with the target at the same index.
        int index = 0;
        // Each application takes the target at its index. If targets is shorter, targets.get
        // throws IndexOutOfBoundsException, and surplus targets are ignored. With applications [a,
        // b] and targets [x, y], pairs becomes [(a, x), (b, y)].
        for (Object next : applications) {
            int nextIndex = index + 1;
            // The index goes negative only after int overflow, which the Kotlin helper reports by
            // throwing.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            String application = (String) next;
            String target = targets.get(index);
            pairs.add(new Pair(application, target));
            index = nextIndex;
        }
        String packageName = sharedPreferences.getString("packageName", null);
        if (packageName == null) {
            String message = "Required value was null.".toString();
            throw new IllegalArgumentException(message);
        }
        String label = sharedPreferences.getString("label", null);
        if (label == null) {
            String message = "Required value was null.".toString();
            throw new IllegalArgumentException(message);
        }
        // An absent versionCode is not an error here; it becomes -1.
        int storedVersionCode = sharedPreferences.getInt("versionCode", -1);
        String versionName = sharedPreferences.getString("versionName", null);
        if (versionName == null) {
            String message = "Required value was null.".toString();
            throw new IllegalArgumentException(message);
        }
        String lock = sharedPreferences.getString("lock", null);
        if (lock == null) {
            String message = "Required value was null.".toString();
            throw new IllegalArgumentException(message);
        }
        String home = sharedPreferences.getString("home", null);
        if (home == null) {
            String message = "Required value was null.".toString();
            throw new IllegalArgumentException(message);
        }
        String appicon = sharedPreferences.getString("appicon", null);
        if (appicon == null) {
            String message = "Required value was null.".toString();
            throw new IllegalArgumentException(message);
        }
        String wallpaper = sharedPreferences.getString("wallpaper", null);
        if (wallpaper == null) {
            String message = "Required value was null.".toString();
            throw new IllegalArgumentException(message);
        }
        String framework = sharedPreferences.getString("framework", null);
        if (framework == null) {
            String message = "Required value was null.".toString();
            throw new IllegalArgumentException(message);
        }
        String themesJson = sharedPreferences.getString("themes.json", null);
        if (themesJson == null) {
            String message = "Required value was null.".toString();
            throw new IllegalArgumentException(message);
        }
        // Passes the pairs list itself as the application overlay list that getTargetEntries later
        // walks.
        this.config = new BaseThemeItem(packageName, label, storedVersionCode, versionName, lock, home, appicon, wallpaper, framework, pairs, themesJson);
        this.basePackage = this.config.packageName;
        this.label = this.config.label;
        this.themesJson = this.config.jsonString;
        // Advanced overlays live under the base package plus ".advanced", so base package "p"
        // gives "p.advanced".
        this.advancedPackage = this.basePackage + ".advanced";
        StringBuilder sb = new StringBuilder();
        // Synergy.instance must be initialized before any ThemeConfig is built, otherwise this
        // throws UninitializedPropertyAccessException.
        Application app = Synergy.instance;
        if (app == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        String advancedText = app.getString(R.string.theme_package_label_advanced);
        sb.append(advancedText);
        sb.append(" for ");
        sb.append(this.label);
        // If the string resource reads A and label is T, the advanced label is "A for T".
        this.advancedLabel = sb.toString();
        this.appiconPackage = this.config.appiconOverlayPackageName;
        this.homePackage = this.config.homeOverlayPackageName;
        this.wallpaperPackage = this.config.wallpaperOverlayPackageName;
        this.versionCode = this.config.versionCode;
        this.versionName = this.config.versionName;
    }

    /**
     * Returns four entries in fixed order: appicon, framework, home and wallpaper. Each pairs the
     * config's overlay package with a fixed target tag.
     */
    public final List<ThemeItem> getSpecialEntries() {
        return CollectionsKt.listOf(new ThemeItem[]{new ThemeItem(this.config.appiconOverlayPackageName, "special_appicon", false, null), new ThemeItem(this.config.frameworkOverlayPackageName, "fwk", false, null), new ThemeItem(this.config.homeOverlayPackageName, "special_home", false, null), new ThemeItem(this.config.wallpaperOverlayPackageName, "special_wallpaper", false, null)});
    }

    /**
     * Starts with the lock overlay aimed at com.android.systemui, then adds one entry per
     * application/target pair in stored order. toList returns a copy, so the list under
     * construction is not handed out.
     */
    public final List<ThemeItem> getTargetEntries() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new ThemeItem(this.config.lockOverlayPackageName, "com.android.systemui", false, null));
        for (Pair key : this.config.appOverlayPackageNames) {
            arrayList.add(new ThemeItem((String) key.getFirst(), (String) key.getSecond(), false, null));
        }
        return CollectionsKt.toList(arrayList);
    }

    /**
     * Builds five entries purely from advancedPackage with fixed suffixes, ignoring the overlay
     * names in config. For base package "p" the first is "p.advanced.appicon", targeting
     * special_appicon, and the last is "p.advanced.lock", targeting com.android.systemui.
     */
    public final List<ThemeItem> getAdvancedEntries() {
        return CollectionsKt.listOf(new ThemeItem[]{new ThemeItem(this.advancedPackage + ".appicon", "special_appicon", false, null), new ThemeItem(this.advancedPackage + ".common", "fwk", false, null), new ThemeItem(this.advancedPackage + ".home", "special_home", false, null), new ThemeItem(this.advancedPackage + ".wallpaper", "special_wallpaper", false, null), new ThemeItem(this.advancedPackage + ".lock", "com.android.systemui", false, null)});
    }

    /**
     * Reports an installed theme exactly when Synergy.savedTheme is non-null; it reads no
     * preferences.
     */
    public static final boolean isThemeInstalled() {
        return Synergy.savedTheme != null;
    }
}
