/*
 * Feeds BootReceiver and ThemeChangeDetector intents by calling onReceive directly, and queries
 * StatusProvider through the content resolver, then checks repository flags and posted
 * notifications. Notifications are looked up by id through the shadow NotificationManager: 14044
 * for the apply reminder and 5360 for step messages. Tests set flags and a saved theme in the
 * shared ThemeRepository before each call. One test lowers SDK_INT through reflection, and @After
 * puts it back.
 */
package projekt.samsung.theme.compiler;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import projekt.samsung.theme.compiler.activity.MainActivity;
import projekt.samsung.theme.compiler.provider.StatusProvider;
import projekt.samsung.theme.compiler.service.BootReceiver;
import projekt.samsung.theme.compiler.service.ThemeChangeDetector;
import welmeza.SynergyThemeUtilsKt;
import welmeza.ThemeRepository;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Boot, theme change and the status provider. */
@RunWith(RobolectricTestRunner.class)
public class SystemPartsTest {
    private static final String BASE = "com.example.theme";
    private final int sdk = Build.VERSION.SDK_INT;
    private Synergy app;
    private ThemeRepository repo;
    private NotificationManager nm;

    @Before
    public void setUp() {
        app = Synergy.instance;
        repo = Synergy.themeRepository;
        nm = app.getSystemService(NotificationManager.class);
    }

    @After
    public void restoreSdk() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    private boolean flag(String key) {
        return repo.preferences.getBoolean(key, false);
    }

    private void boot() {
        // Calling onReceive directly runs the receiver synchronously, with no broadcast sent, so
        // notifications can be checked at once.
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
    }

    private void themeChanged(String pkg) {
        // The theme package arrives in the "packageName" extra.
        new ThemeChangeDetector().onReceive(app,
                new Intent("com.samsung.android.theme.themecenter.THEME_APPLY").putExtra("packageName", pkg));
    }

    private static String title(Notification n) {
        return n.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
    }

    private Notification note5360() {
        return shadowOf(nm).getNotification(5360);
    }

    private void assertReminder(String target) {
        // The reminder is posted with no tag and id 14044. Its full-screen intent carries the
        // theme store URI, and posting it clears the reminder flag.
        Notification n = shadowOf(nm).getNotification(null, 14044);
        assertEquals(app.getString(R.string.theme_apply_notif_title), title(n));
        assertEquals("theme_apply_reminder", n.getChannelId());
        assertNotEquals(0, n.flags & Notification.FLAG_AUTO_CANCEL);
        assertEquals(Uri.parse(target), shadowOf(n.fullScreenIntent).getSavedIntent().getData());
        assertFalse(flag(repo.reminderKey));
    }

    @Test
    public void bootPostsReminderOnlyWithReminderFlag() {
        boot();
        // Without the reminder flag, booting posts nothing.
        assertEquals(0, shadowOf(nm).size());

        // A value under the setting key plus the reminder flag makes boot post the reminder
        // pointing at the MyTheme page.
        Settings.System.putString(repo.contentResolver, repo.settingKey, "some.theme");
        repo.setReminded(true);
        boot();
        assertReminder("themestore://MyTheme");
    }

    @Test
    public void bootResetsApplyLeftInProgress() {
        SynergyStartTest.theme().saveToPrefs(app);
        repo.setApplying(true);
        repo.setApplyStartTime(1234L);
        boot();
        assertFalse(flag(repo.applyingKey));
        // The default of -1 means the assertion needs a stored 0, not just a missing key.
        assertEquals(0L, repo.preferences.getLong(repo.applyStartTimeKey, -1));
        assertReminder("themestore://ProductDetail/" + BASE);
    }

    @Test
    public void advancedPackageChangeOnQPostsDummyOrWarning() {
        SynergyStartTest.theme().saveToPrefs(app);
        repo.setApplying(true);
        repo.setReminded(true);
        // At the default SDK level, the advanced package with no dummy installed clears both flags
        // and posts the "not exist" message, which opens MainActivity.
        themeChanged(BASE + ".advanced");
        assertFalse(flag(repo.applyingKey));
        assertFalse(flag(repo.reminderKey));
        Notification n = note5360();
        assertEquals(app.getString(R.string.step_apply_dummy_not_exist_title), title(n));
        assertEquals(MainActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

        // The base package has to look generated and dummy, so metadata is added and the package
        // installed again with it.
        PackageInfo dummy = TestSupport.install(app, BASE, 3);
        dummy.applicationInfo.metaData = new Bundle();
        dummy.applicationInfo.metaData.putBoolean("Synergy_Generated", true);
        dummy.applicationInfo.metaData.putBoolean("Synergy_Dummy", true);
        shadowOf(app.getPackageManager()).installPackage(dummy);
        themeChanged(BASE + ".advanced");
        n = note5360();
        // Once the dummy exists, the same change posts the dummy message, which links to the
        // theme's product page.
        assertEquals(app.getString(R.string.step_apply_dummy_notif_title), title(n));
        assertEquals(Uri.parse("themestore://ProductDetail/" + BASE),
                shadowOf(n.contentIntent).getSavedIntent().getData());
    }

    @Test
    public void optionalStepPostedOnceForBaseOrAdvancedPackage() {
        SynergyStartTest.theme().saveToPrefs(app);
        repo.setOptionalStepPending(true);
        themeChanged(BASE);
        Notification n = note5360();
        assertEquals(app.getString(R.string.optional_step_apply_notif_title), title(n));
        assertEquals("reminders", n.getChannelId());
        // The pending flag is cleared once the step is posted, which is why the second change
        // below leaves notification 5360 as it was.
        assertFalse(flag(repo.optionalStepKey));

        // Below Q the advanced package takes this branch too; the step is no longer pending, so 5360 stays as it is.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        themeChanged(BASE + ".advanced");
        assertSame(n, note5360());
    }

    @Test
    public void otherPackageCancelsOnlyWithSavedTheme() {
        // Posted in advance so the test can see whether a theme change cancels it.
        nm.notify(5360, new Notification.Builder(app, "reminders").setSmallIcon(R.drawable.ic_synergy).build());
        repo.setApplying(true);
        // With no saved theme, another package's change leaves the notification and the applying
        // flag as they are.
        themeChanged("com.other.theme");
        assertNotNull(note5360());
        assertTrue(flag(repo.applyingKey));

        SynergyStartTest.theme().saveToPrefs(app);
        themeChanged("com.other.theme");
        assertNull(note5360());
        assertFalse(flag(repo.applyingKey));
    }

    private Bundle status() {
        // Builds and registers the provider under its authority, then calls its "request" method,
        // whose Bundle holds the counts.
        Robolectric.buildContentProvider(StatusProvider.class).create("projekt.samsung.theme.compiler.status");
        return app.getContentResolver().call(Uri.parse("content://projekt.samsung.theme.compiler.status"),
                "request", null, null);
    }

    @Test
    public void statusCountsDonorsAgainstSavedThemeTargets() throws Exception {
        SynergyStartTest.theme().saveToPrefs(app);
        File donors = SynergyThemeUtilsKt.getDonorsFile(app);
        donors.mkdirs();
        // Two APKs named after the saved theme's app overlay packages count as two of the three
        // app slots.
        new File(donors, "com.example.theme.app1.apk").createNewFile();
        new File(donors, "com.example.theme.app2.apk").createNewFile();
        Bundle b = status();
        assertFalse(b.getBoolean("framework_overlay_occupied"));
        assertEquals(2, b.getInt("apps_overlay_occupied"));
        assertEquals(3, b.getInt("apps_overlay_limit"));

        // Any other APK file counts as the framework overlay, while the app count stays at two.
        new File(donors, "fwk.apk").createNewFile();
        b = status();
        assertTrue(b.getBoolean("framework_overlay_occupied"));
        assertEquals(2, b.getInt("apps_overlay_occupied"));
    }

    @Test
    public void statusWithoutSavedThemeThrows() {
        SynergyThemeUtilsKt.getDonorsFile(app).mkdirs();
        // With no saved theme, the provider's IllegalArgumentException passes out through the
        // resolver call.
        assertThrows(IllegalArgumentException.class, this::status);
    }
}
