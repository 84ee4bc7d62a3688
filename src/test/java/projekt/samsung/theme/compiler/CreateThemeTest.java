/*
 * Runs the create-theme flow end to end with the real aapt on the host. setUp saves a base theme,
 * installs two target apps and writes one donor overlay per target, each carrying its own marker
 * asset. A test launches MainActivity, taps the create FAB and polls the fragment's job until it
 * completes. It then checks the built APKs through their zip entries, aapt's manifest dump and an
 * apksig verify. The installer is driven through the shadow's uninstall status receiver, session
 * callbacks and the install broadcast. The fragment's job is shared state: every create replaces
 * it, so awaitJob must follow each action that starts one.
 */
package projekt.samsung.theme.compiler;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.android.apksig.ApkVerifier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageInstaller;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import projekt.samsung.theme.compiler.activity.BaseThemeSelectionActivity;
import projekt.samsung.theme.compiler.activity.MainActivity;
import welmeza.ApkLocations;
import welmeza.MainActivityFragment;
import welmeza.OverlayFile;
import welmeza.OverlayValidator;
import welmeza.PreferenceKeys;
import welmeza.SynergyThemeUtilsKt;
import welmeza.ThemeRepository;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Create theme, started by the create FAB on MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class CreateThemeTest {
    /**
     * Expected in the built theme's manifest, in the uninstall request and in the store-page
     * intent; a test installs it to put the base package in the way.
     */
    private static final String BASE = "com.example.theme";
    private Synergy app;
    private ThemeRepository repo;
    private MainActivity activity;
    private MainActivityFragment fragment;

    @Before
    public void setUp() throws Exception {
        app = Synergy.instance;
        repo = Synergy.themeRepository;
        TestSupport.linkAapt(app);
        // FileProvider caches its roots statically; each Robolectric test has a new data dir.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        // Marks the first launch as done so the main screen starts without it.
        repo.preferences.edit().putBoolean(repo.firstLaunchKey, false).commit();
        SynergyStartTest.theme().saveToPrefs(app);
        TestSupport.install(app, "com.example.app1", 1);
        TestSupport.install(app, "com.example.app2", 1);
        File donors = SynergyThemeUtilsKt.getDonorsFile(app);
        for (int i = 1; i <= 2; i++) {
            // Donor i is written as appi.apk with package com.example.donori and target
            // com.example.appi.
            File donor = TestSupport.apk(new File(donors, "app" + i + ".apk"), "com.example.donor" + i, "com.example.app" + i, 2);
            // A marker asset that only this donor carries, added with aapt.
            File dir = Files.createTempDirectory("donor").toFile();
            new File(dir, "assets").mkdir();
            Files.write(new File(dir, "assets/donor.txt").toPath(), ("donor" + i).getBytes(StandardCharsets.UTF_8));
            // aapt adds the path as given, relative to dir, so the entry is named
            // assets/donor.txt; a non-zero exit fails setup.
            assertEquals(0, new ProcessBuilder("aapt", "a", donor.getPath(), "assets/donor.txt").directory(dir).start().waitFor());
        }
    }

    private void gate(boolean on) {
        // The gate is the enabledKey flag in PreferenceKeys' preferences; the gate-off test never
        // calls this.
        PreferenceKeys.getPreferences(app).edit().putBoolean(PreferenceKeys.enabledKey, on).commit();
    }

    /** Starts the main screen and waits for the overlay list's load job. */
    private void launch() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        fragment = (MainActivityFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        awaitJob();
        // The load must yield four overlay rows before create is tapped; otherwise the test stops
        // here.
        assertEquals(4, fragment.getOverlayRows().items.size());
    }

    /** Taps the create FAB and waits for the job it starts (compile on IO threads, then the install step). */
    private void create() throws Exception {
        activity.findViewById(R.id.create_fab).performClick();
        awaitJob();
    }

    private void awaitJob() throws InterruptedException {
        // The build runs on real threads, so the loop idles the main looper to run posted steps,
        // fails after 180 seconds and sleeps 5 ms between polls.
        long deadline = System.currentTimeMillis() + 180_000;
        do {
            shadowOf(getMainLooper()).idle();
            assertTrue("job did not finish", System.currentTimeMillis() < deadline);
            Thread.sleep(5);
        } while (!fragment.getJob().isCompleted());
        // One more idle runs whatever the job posted as it completed.
        shadowOf(getMainLooper()).idle();
    }

    private ShadowPackageInstaller installer() {
        return shadowOf(app.getPackageManager().getPackageInstaller());
    }

    private List<Boolean> recordFinishedSessions() {
        List<Boolean> finished = new ArrayList<>();
        // Callbacks record only onFinished, one success flag per session in finish order; register
        // before the action that commits.
        app.getPackageManager().getPackageInstaller().registerSessionCallback(new PackageInstaller.SessionCallback() {
            @Override public void onCreated(int id) { }
            @Override public void onBadgingChanged(int id) { }
            @Override public void onActiveChanged(int id, boolean active) { }
            @Override public void onProgressChanged(int id, float progress) { }
            @Override public void onFinished(int id, boolean success) { finished.add(success); }
        });
        return finished;
    }

    private static byte[] entry(File apk, String name) throws Exception {
        try (ZipFile zip = new ZipFile(apk)) {
            ZipEntry entry = zip.getEntry(name);
            assertNotNull(name + " missing in " + apk.getName(), entry);
            // The entry is read whole; a missing entry fails the assertion with the entry and APK
            // names.
            return zip.getInputStream(entry).readAllBytes();
        }
    }

    private OverlayFile overlayIn(File themeApk, String pkg) throws Exception {
        // The nested overlay is copied to check-<pkg>.apk in the cache, a file that the first test
        // reads again for its marker asset.
        File out = new File(app.getCacheDir(), "check-" + pkg + ".apk");
        Files.write(out.toPath(), entry(themeApk, "assets/" + pkg + ".apk"));
        return OverlayValidator.getOverlayInfo(out, app);
    }

    private String manifestPackage(File apk) {
        for (String line : SynergyThemeUtilsKt.runShellCommand("/usr/bin/aapt d xmltree " + apk + " AndroidManifest.xml").output) {
            // aapt prints a line such as A: package="x.y" (Raw: "x.y"); 7 skips the opening (Raw:
            // " text, and the end is the last closing quote, giving x.y. Null if no such line
            // appears.
            if (line.trim().startsWith("A: package=")) return line.substring(line.indexOf("(Raw: \"") + 7, line.lastIndexOf("\")"));
        }
        return null;
    }

    private static void assertSigned(File apk) throws Exception {
        assertTrue(apk + " not signed", new ApkVerifier.Builder(apk).build().verify().isVerified());
    }

    @Test
    public void fabBuildsSignedThemeUninstallsBaseAndSuccessCommitsInstall() throws Exception {
        TestSupport.install(app, BASE, 1);
        gate(true);
        launch();
        create();

        ApkLocations locations = fragment.getPendingInstall();
        assertNotNull(locations);
        File theme = locations.normal;
        assertSigned(theme);
        assertEquals(BASE, manifestPackage(theme));
        // The packed theme carries a themes.json holding an empty themes array.
        assertEquals("{\"themes\":[]}", new String(entry(theme, "assets/themes.json"), StandardCharsets.UTF_8));
        byte[] thumbnail = app.getResources().openRawResource(R.raw.thumbnail).readAllBytes();
        // All seven preview images must be byte for byte the raw thumbnail resource.
        for (String preview : Arrays.asList("theme_dialer", "theme_homescreen", "theme_keyboard", "theme_lockscreen",
                "theme_message", "theme_notification", "thumbnail")) {
            assertArrayEquals(preview, thumbnail, entry(theme, "assets/preview/" + preview + ".jpg"));
        }
        // The imported overlays are repacked under the theme's names and targets, with their own content.
        for (int i = 1; i <= 2; i++) {
            OverlayFile overlay = overlayIn(theme, BASE + ".app" + i);
            assertEquals(BASE + ".app" + i, overlay.pkg);
            assertEquals("com.example.app" + i, overlay.target);
            assertEquals("donor" + i, new String(entry(new File(app.getCacheDir(), "check-" + overlay.pkg + ".apk"),
                    "assets/donor.txt"), StandardCharsets.UTF_8));
        }
        assertEquals("com.android.systemui", overlayIn(theme, BASE + ".lock").target);
        // Besides the imported overlays, the theme has a lock overlay on systemui and a common
        // overlay targeting fwk.
        assertEquals("fwk", overlayIn(theme, BASE + ".common").target);

        // The base package is in the way: its uninstall is asked; its success installs the theme.
        android.content.IntentSender uninstall = installer().getLastUninstalledStatusReceiver(BASE);
        assertNotNull(uninstall);
        List<Boolean> finished = recordFinishedSessions();
        // Sending STATUS_SUCCESS to the receiver acts as the finished uninstall; one install
        // session must then finish with success.
        uninstall.sendIntent(app, 0, new Intent().putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_SUCCESS), null, null);
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList(true), finished);

        // The installer's own success status sets the apply state and opens the theme's page.
        app.sendBroadcast(new Intent(MainActivityFragment.INSTALL_ACTION).setPackage(app.getPackageName())
                .putExtra("subject", "install").putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_SUCCESS));
        shadowOf(getMainLooper()).idle();
        // The applying flag is set in the repository's preferences before the theme's page opens.
        assertTrue(repo.preferences.getBoolean(repo.applyingKey, false));
        assertEquals("themestore://ProductDetail/" + BASE, shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void advancedBuildFillsNormalAndAdvancedLocationsAndInstallsBoth() throws Exception {
        // Only the .lock package is installed, not BASE, so no uninstall of BASE is asked.
        TestSupport.install(app, BASE + ".lock", 1);
        repo.setAdvancedMode(true);
        gate(true);
        launch();
        // Registered before create, since both commits happen inside the job.
        List<Boolean> finished = recordFinishedSessions();
        create();

        ApkLocations locations = fragment.getPendingInstall();
        assertSigned(locations.advanced);
        assertSigned(locations.normal);
        assertEquals(BASE + ".advanced", manifestPackage(locations.advanced));
        assertEquals(BASE, manifestPackage(locations.normal));
        // Advanced overlays are named BASE + ".advanced." + the target with its dots removed:
        // com.example.app1 gives comexampleapp1.
        assertEquals(BASE + ".advanced.comexampleapp1", overlayIn(locations.advanced, BASE + ".advanced.comexampleapp1").pkg);
        assertEquals("com.example.app2", overlayIn(locations.advanced, BASE + ".advanced.comexampleapp2").target);
        assertEquals("com.example.app1", overlayIn(locations.normal, BASE + ".app1").target);
        // No base package installed: the success is handed on at once and both APKs are committed.
        assertNull(installer().getLastUninstalledStatusReceiver(BASE));
        // Two sessions, advanced and normal, both finish with success.
        assertEquals(Arrays.asList(true, true), finished);
    }

    @Test
    public void fabChecksStopBeforeAnyBuild() throws Exception {
        gate(true);
        launch();
        // The load job is kept so the test can show that none of the blocked clicks below starts a
        // build.
        Object loadJob = fragment.getJob();

        // A non-null value at the setting key makes the FAB show the theme_default_required
        // dialog; its positive button opens the store's theme page.
        Settings.System.putString(app.getContentResolver(), repo.settingKey, "com.samsung.default");
        activity.findViewById(R.id.create_fab).performClick();
        shadowOf(getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.theme_default_required),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("themestore://MyTheme", shadowOf(activity).getNextStartedActivity().getDataString());
        // Clearing the setting lets the next click reach the install check.
        Settings.System.putString(app.getContentResolver(), repo.settingKey, null);

        activity.findViewById(R.id.create_fab).performClick();
        shadowOf(getMainLooper()).idle();
        // BASE is not installed in this test, so the click only toasts and opens the theme's store
        // page.
        assertEquals(app.getString(R.string.theme_installation_required), ShadowToast.getTextOfLatestToast());
        assertEquals("themestore://ProductDetail/" + BASE, shadowOf(activity).getNextStartedActivity().getDataString());

        // With no saved theme the next click sends the user to the base-theme screen.
        Synergy.savedTheme = null;
        activity.findViewById(R.id.create_fab).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(app.getString(R.string.base_theme_unset), ShadowToast.getTextOfLatestToast());
        assertEquals(BaseThemeSelectionActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        assertSame(loadJob, fragment.getJob());
        // No theme folder is created in the cache by any of the blocked clicks.
        assertFalse(new File(app.getCacheDir(), "theme").exists());
    }

    @Test
    public void gateOffBuildsAndWritesNothingInEitherMode() throws Exception {
        TestSupport.install(app, BASE, 1);
        launch();
        // The gate is never turned on here, so in both modes create starts a new job that builds
        // and installs nothing.
        for (boolean advanced : new boolean[]{false, true}) {
            repo.setAdvancedMode(advanced);
            Object before = fragment.getJob();
            create();
            assertNotSame(before, fragment.getJob());
            assertNull(fragment.getPendingInstall());
            // The theme folder must exist but be empty; list() returns null for a missing folder
            // and that fails the comparison.
            assertArrayEquals(new String[0], new File(app.getCacheDir(), "theme").list());
            for (String name : app.getCacheDir().list()) {
                // No builder files, APKs or manifest may be left in the cache either.
                assertFalse(name, name.startsWith("builder") || name.endsWith(".apk") || name.equals("AndroidManifest.xml"));
            }
            assertNull(installer().getLastUninstalledStatusReceiver(BASE));
            assertTrue(app.getPackageManager().getPackageInstaller().getAllSessions().isEmpty());
        }
    }

    @Test
    public void failingAaptPackReturnsNullAndLeavesNoApk() throws Exception {
        // aapt works for the overlays but fails when packing the theme (-A).
        File script = new File(app.getFilesDir(), "aapt-failing-pack");
        // Padding $* with spaces lets the case pattern match -A as a whole argument anywhere; any
        // other call goes on to /usr/bin/aapt.
        Files.write(script.toPath(), "#!/bin/sh\ncase \" $* \" in *\" -A \"*) exit 1;; esac\nexec /usr/bin/aapt \"$@\"\n".getBytes());
        assertTrue(script.setExecutable(true));
        File aapt = new File(new File(app.getDataDir(), "bin"), "aapt");
        // createSymbolicLink fails if a file already exists at the path, so the linked aapt is
        // deleted first.
        aapt.delete();
        Files.createSymbolicLink(aapt.toPath(), script.toPath());
        TestSupport.install(app, BASE, 1);
        gate(true);
        launch();
        create();

        assertNull(fragment.getPendingInstall());
        // The overlays are still built before the pack fails; neither the unsigned nor the signed
        // theme APK is left behind.
        assertTrue(new File(app.getCacheDir(), "theme/" + BASE + ".app1.apk").isFile());
        assertFalse(new File(app.getCacheDir(), "theme-unsigned.apk").exists());
        assertFalse(new File(app.getCacheDir(), "theme.apk").exists());
        assertNull(installer().getLastUninstalledStatusReceiver(BASE));
    }
}
