/*
 * Calls the Application's onCreate again on the running instance after saving theme preferences,
 * then checks what start-up loads, clears and creates. theme() is a complete BaseThemeItem that
 * other tests reuse. basePrefs opens the device-protected preferences that saveToPrefs writes to,
 * which lets a test remove one key to make the saved theme incomplete.
 */
package projekt.samsung.theme.compiler;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import kotlin.Pair;
import welmeza.BaseThemeItem;
import welmeza.SynergyThemeUtilsKt;
import welmeza.ThemeStore;

import static org.junit.Assert.*;

/** The Application's start. */
@RunWith(RobolectricTestRunner.class)
public class SynergyStartTest {

    /**
     * The other test classes reuse this theme; its two app pairs, together with the other entries,
     * give the three target entries asserted below.
     */
    static BaseThemeItem theme() {
        return new BaseThemeItem("com.example.theme", "Example", 3, "1.0", "com.example.theme.lock",
                "com.example.theme.home", "com.example.theme.appicon", "com.example.theme.wallpaper",
                "com.example.theme.common", Arrays.asList(new Pair<>("com.example.theme.app1", "com.example.app1"),
                new Pair<>("com.example.theme.app2", "com.example.app2")), "{\"themes\":[]}");
    }

    private static SharedPreferences basePrefs(Context context) {
        // The "theme.base" preferences in device-protected storage, where the saved theme's fields
        // are kept.
        return context.createDeviceProtectedStorageContext().getSharedPreferences("theme.base", 0);
    }

    @Test
    public void startLoadsValidSavedThemeAndCreatesChannels() {
        Synergy app = Synergy.instance;
        theme().saveToPrefs(app);
        // Cleared first, so a non-null value afterwards proves onCreate loaded the theme itself.
        Synergy.savedTheme = null;
        app.onCreate();

        assertNotNull(Synergy.themeRepository);
        assertNotNull(ThemeStore.instance);
        assertEquals("com.example.theme", Synergy.savedTheme.basePackage);
        assertEquals(3, Synergy.savedTheme.getTargetEntries().size());
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Start-up creates three notification channels, and the reminder channel is created with
        // high importance.
        assertEquals(3, manager.getNotificationChannels().size());
        assertEquals(NotificationManager.IMPORTANCE_HIGH,
                manager.getNotificationChannel("theme_apply_reminder").getImportance());
    }

    @Test
    public void startClearsIncompleteSavedTheme() {
        Synergy app = Synergy.instance;
        theme().saveToPrefs(app);
        // With only the wallpaper key removed, the saved theme is incomplete, and start-up must
        // drop it and empty the whole preferences file.
        basePrefs(app).edit().remove("wallpaper").commit();
        app.onCreate();

        assertNull(Synergy.savedTheme);
        assertTrue(basePrefs(app).getAll().isEmpty());
    }

    @Test
    public void absentStringListReadsAsTheDefault() {
        List<String> fallback = Arrays.asList("com.example.app1");
        // For an absent key, the exact default object is handed back, not a copy.
        assertSame(fallback, SynergyThemeUtilsKt.getStringList(basePrefs(Synergy.instance), "absent", fallback));
    }
}
