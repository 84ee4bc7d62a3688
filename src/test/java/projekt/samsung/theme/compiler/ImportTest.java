/*
 * Tests ImportActivity fed with SEND and SEND_MULTIPLE intents carrying APK files. setUp links
 * aapt and saves a base theme; a test can clear savedTheme to reach the unset path. Each test
 * builds overlay APKs in the cache, runs the activity until it finishes itself, and checks the
 * donors folder, the donors list file, the latest toast and the next activity started. A last test
 * checks that runShellCommand drains long output fully.
 */
package projekt.samsung.theme.compiler;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import projekt.samsung.theme.compiler.activity.BaseThemeSelectionActivity;
import projekt.samsung.theme.compiler.activity.ImportActivity;
import projekt.samsung.theme.compiler.activity.MainActivity;
import welmeza.SynergyThemeUtilsKt;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Overlay APKs shared to ImportActivity. */
@RunWith(RobolectricTestRunner.class)
public class ImportTest {
    private static final String APK = "application/vnd.android.package-archive";
    private Synergy app;

    @Before
    public void setUp() throws Exception {
        app = Synergy.instance;
        TestSupport.linkAapt(app);
        SynergyStartTest.theme().saveToPrefs(app);
    }

    /** Runs ImportActivity until its IO body finished it, then the posted results; returns the next started activity. */
    private Intent importWith(Intent intent) throws Exception {
        // The import runs off the main thread, so the test polls until the activity finishes; the
        // next started activity is null when none was started.
        Activity activity = Robolectric.buildActivity(ImportActivity.class, intent).setup().get();
        TestSupport.await(activity::isFinishing);
        return shadowOf(activity).getNextStartedActivity();
    }

    private File overlay(String name, String pkg, String target) throws Exception {
        return TestSupport.apk(new File(app.getCacheDir(), name), pkg, target, 4);
    }

    private static String donorsList(Synergy app) throws Exception {
        return Files.readString(SynergyThemeUtilsKt.getDonorsListFile(app).toPath());
    }

    @Test
    public void sendStoresOverlayInDonorsAndListsIt() throws Exception {
        Uri uri = Uri.parse("content://files/shared.apk");
        // The content resolver shadow serves the overlay's bytes for this URI, since no provider
        // is registered for it.
        shadowOf(app.getContentResolver()).registerInputStream(uri,
                new FileInputStream(overlay("a.apk", "com.example.overlay.app1", "com.example.app1")));
        Intent next = importWith(new Intent(Intent.ACTION_SEND).setType(APK).putExtra(Intent.EXTRA_STREAM, uri));

        // The donor is stored under its target package, com.example.app1.apk, not under the shared
        // name, and the list names both the file and the overlay package.
        assertTrue(new File(SynergyThemeUtilsKt.getDonorsFile(app), "com.example.app1.apk").isFile());
        String list = donorsList(app);
        assertTrue(list, list.contains("com.example.app1.apk") && list.contains("com.example.overlay.app1"));
        assertEquals(app.getString(R.string.import_success), ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void sendMultipleWithNonOverlayReportsPartialSuccess() throws Exception {
        ArrayList<Uri> uris = new ArrayList<>(Arrays.asList(
                Uri.fromFile(overlay("a.apk", "com.example.overlay.fwk", "android")),
                Uri.fromFile(overlay("b.apk", "com.example.plain", null))));
        Intent next = importWith(new Intent(Intent.ACTION_SEND_MULTIPLE).setType(APK)
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris));

        // The overlay on android is stored as fwk.apk and the package without a target is dropped,
        // which gives the partial-success toast.
        assertEquals(Arrays.asList("fwk.apk"), Arrays.asList(SynergyThemeUtilsKt.getDonorsFile(app).list()));
        assertTrue(donorsList(app).contains("com.example.overlay.fwk"));
        assertEquals(app.getString(R.string.import_success_somewhat), ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void sendWithoutBaseThemeOpensBaseThemeScreen() throws Exception {
        Synergy.savedTheme = null;
        Intent next = importWith(new Intent(Intent.ACTION_SEND).setType(APK).putExtra(Intent.EXTRA_STREAM,
                Uri.fromFile(overlay("a.apk", "com.example.overlay.app1", "com.example.app1"))));

        assertEquals(app.getString(R.string.base_theme_unset), ShadowToast.getTextOfLatestToast());
        assertEquals(BaseThemeSelectionActivity.class.getName(), next.getComponent().getClassName());
        // No donors folder is created when no base theme is set.
        assertFalse(SynergyThemeUtilsKt.getDonorsFile(app).exists());
    }

    @Test
    public void wrongMimeTypeImportsNothingAndFinishes() throws Exception {
        Intent next = importWith(new Intent(Intent.ACTION_SEND).setType("application/zip").putExtra(Intent.EXTRA_STREAM,
                Uri.fromFile(overlay("a.apk", "com.example.overlay.app1", "com.example.app1"))));

        // A MIME type other than APK starts nothing, shows no toast and stores nothing, yet the
        // activity still finishes.
        assertNull(next);
        assertNull(ShadowToast.getLatestToast());
        assertFalse(SynergyThemeUtilsKt.getDonorsFile(app).exists());
    }

    @Test(timeout = 20000)
    public void shellCommandWithOutputPastThePipeBufferReturnsEveryLine() {
        // seq prints 588,895 bytes here, far past a 64 KiB pipe buffer; if output stops being read
        // the command blocks and the 20 second timeout fails the test.
        assertEquals(100000, SynergyThemeUtilsKt.runShellCommand("seq 1 100000").output.size());
    }
}
