/*
 * Sets up process-wide state when the app starts and publishes it through static fields. It stores
 * itself and a ThemeRepository, creates the shared ThemeStore under its lock, and restores the
 * last saved theme from device-protected preferences into savedTheme. It then links the bundled
 * aapt library into the app's data directory and registers three notification channels. The
 * repository must exist before any activity reads it, so its assignment comes first in onCreate.
 */
package projekt.samsung.theme.compiler;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.SharedPreferences;

import java.io.File;

import welmeza.SynergyThemeUtilsKt;
import welmeza.ThemeConfig;
import welmeza.ThemeRepository;
import welmeza.ThemeStore;

public final class Synergy extends Application {

    /**
     * Null until onCreate runs, like the other two static fields.
     */
    public static Synergy instance;
    public static ThemeConfig savedTheme;
    public static ThemeRepository themeRepository;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // This must be assigned before any activity resolves advancedMode, because
        // AdvancedModeProvider throws while it is still null.
        themeRepository = new ThemeRepository(this);

        // Eagerly load ThemeStore
        synchronized (ThemeStore.LOCK) {
            // The check runs inside the lock, so an instance created earlier by other code is kept
            // and only one is ever built here.
            if (ThemeStore.instance == null) {
                ThemeStore.instance = new ThemeStore(getApplicationContext());
            }
        }
        // Load previous theme
        loadSavedTheme();

        // Link aapt from the native library directory
        File bindir = new File(getDataDir(), "bin");
        // If the directory neither exists nor can be created, the link step is skipped and startup
        // continues.
        if (bindir.exists() || bindir.mkdirs()) {
            File aapt = new File(bindir, "aapt");
            // The result of delete is ignored, so a missing file or link is not an error.
            aapt.delete();
            // Builds a symlink from dataDir/bin/aapt to nativeLibraryDir/libaapt.so.
            String command = "ln -sf " + new File(getApplicationInfo().nativeLibraryDir, "libaapt.so") + " " + aapt;
            SynergyThemeUtilsKt.runShellCommand(command);
        }

        // Create our default notification channels
        final NotificationManager manager = getSystemService(NotificationManager.class);

        // Create notification channel for reminders
        NotificationChannel channel = new NotificationChannel("reminders", getString(R.string.reminders_channel_title), NotificationManager.IMPORTANCE_DEFAULT);
        // A null sound leaves vibration as the only alert on this channel.
        channel.setSound(null, null);
        channel.enableVibration(true);
        // On Android, creating a channel whose id already exists does not reset the user's
        // importance setting, so running this on every start is harmless.
        manager.createNotificationChannel(channel);

        // IMPORTANCE_HIGH lets apply reminders appear as heads-up notifications, still without
        // sound.
        channel = new NotificationChannel("theme_apply_reminder", getString(R.string.theme_apply_reminder_channel_title), NotificationManager.IMPORTANCE_HIGH);
        channel.setSound(null, null);
        channel.enableVibration(true);
        manager.createNotificationChannel(channel);

        // Create compiler notification channel
        channel = new NotificationChannel("compiler", getString(R.string.compiler_channel_title), NotificationManager.IMPORTANCE_DEFAULT);
        channel.setSound(null, null);
        channel.enableVibration(true);
        manager.createNotificationChannel(channel);
    }

    /**
     * Sets savedTheme to a new ThemeConfig when the "theme.base" preferences hold a complete and
     * current theme; otherwise it wipes those preferences and sets savedTheme to null.
     */
    public final void loadSavedTheme() {
        SharedPreferences prefs = createDeviceProtectedStorageContext().getSharedPreferences("theme.base", MODE_PRIVATE);
        // -1 marks a missing version code, so a stored value of -1 also counts as no saved theme.
        int versionCode = prefs.getInt("versionCode", -1);
        ThemeConfig theme = null;
        // The saved theme is only used when every stored entry is present and,
        // if its package is installed, the stored version code still matches
        boolean valid = false;
        if (versionCode != -1) {
            String packageName = prefs.getString("packageName", null);
            if (packageName != null
                    && (!SynergyThemeUtilsKt.isPackageInstalled(this, packageName)
                    || versionCode == SynergyThemeUtilsKt.getVersionCode(this, packageName))
                    && prefs.getString("label", null) != null
                    && prefs.getString("versionName", null) != null
                    && prefs.getString("lock", null) != null
                    && prefs.getString("home", null) != null
                    && prefs.getString("appicon", null) != null
                    && prefs.getString("wallpaper", null) != null
                    && prefs.getString("framework", null) != null) {
                // The two lists and themes.json are checked only after all the string entries
                // pass.
                valid = SynergyThemeUtilsKt.getStringList(prefs, "applications", null) != null
                        && SynergyThemeUtilsKt.getStringList(prefs, "targets", null) != null
                        && prefs.getString("themes.json", null) != null;
            }
        }
        if (valid) {
            theme = new ThemeConfig(this, null);
        } else {
            // Drop the incomplete or outdated saved theme
            SharedPreferences.Editor editor = createDeviceProtectedStorageContext()
                    .getSharedPreferences("theme.base", MODE_PRIVATE).edit();
            // Clearing removes every key in "theme.base", and commit writes synchronously, so the
            // wipe is stored before savedTheme is set.
            editor.clear();
            editor.commit();
        }
        // Callers must handle null here, since an invalid or absent saved theme leaves theme
        // unset.
        savedTheme = theme;
    }
}
