/*
 * Reads and writes the app's flags in a private preferences file under the application context,
 * and also reads one system setting and does one package check. Every boolean getter falls back to
 * false when its key was never stored. Setters go through apply, which updates the in-memory
 * values at once and writes the file in the background, so a read right after a set already sees
 * the new value.
 */
package welmeza;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

/**
 * The app's settings: one private SharedPreferences file with one key per value, plus the
 * Settings.System key under which Samsung names its currently applied theme.
 */
public final class ThemeRepository {
    public final Context context;
    public final SharedPreferences preferences;
    public final ContentResolver contentResolver;
    // Settings.System key (not a preference key) naming the theme Samsung has applied
    public final String settingKey = "current_sec_active_themepackage";
    /**
     * Keys of the preferences file; if a key is renamed, values stored under the old name can no
     * longer be read and the getters fall back to their defaults.
     */
    public final String firstLaunchKey = "first_launch";
    public final String applyNoticeKey = "apply_notice";
    public final String advancedModeKey = "advanced_mode";
    public final String applyingKey = "applying";
    public final String applyStartTimeKey = "apply_start_time";
    public final String reminderKey = "reminded";
    public final String optionalStepKey = "optional_step_pending";
    // ZIMZALABIM flag, read with default true
    public final String zimzalabimKey = "zimzalabim";
    public final String umpahKey = "umpahumpah";
    public final String nightModeReadyKey = "night_mode_ready";

    public ThemeRepository(Context context) {
        // Keeping the application context means no activity is retained by the repository.
        this.context = context.getApplicationContext();
        // The name packageName_preferences in private mode is the same file that
        // PreferenceManager's default shared preferences use, so values written there are seen
        // here.
        this.preferences = this.context.getSharedPreferences(this.context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        this.contentResolver = this.context.getContentResolver();
    }

    public boolean isAdvancedMode() {
        return preferences.getBoolean(advancedModeKey, false);
    }

    public void setAdvancedMode(boolean value) {
        preferences.edit().putBoolean(advancedModeKey, value).apply();
    }

    public void setApplyNotice(boolean value) {
        preferences.edit().putBoolean(applyNoticeKey, value).apply();
    }

    public void setApplying(boolean value) {
        preferences.edit().putBoolean(applyingKey, value).apply();
    }

    public void setApplyStartTime(long time) {
        preferences.edit().putLong(applyStartTimeKey, time).apply();
    }

    public void setReminded(boolean value) {
        preferences.edit().putBoolean(reminderKey, value).apply();
    }

    public void setOptionalStepPending(boolean value) {
        preferences.edit().putBoolean(optionalStepKey, value).apply();
    }

    public boolean isUmpahEnabled() {
        return preferences.getBoolean(umpahKey, false);
    }

    public void setUmpahEnabled(boolean value) {
        preferences.edit().putBoolean(umpahKey, value).apply();
    }

    /** A theme is active when Samsung's setting names one. */
    public boolean isThemeActive() {
        // Reads Settings.System, not the preferences file: any non-null value, even an empty one,
        // counts as active.
        return Settings.System.getString(contentResolver, settingKey) != null;
    }

    /** True when Samsung's theme center is installed. */
    public boolean isThemeCenterInstalled() {
        return SynergyThemeUtilsKt.isPackageInstalled(context, "com.samsung.android.themecenter");
    }

    /** Whether the system night theme settings are to be used below Android Q; false unless stored. */
    public boolean isNightModeReady() {
        return preferences.getBoolean(nightModeReadyKey, false);
    }
}
