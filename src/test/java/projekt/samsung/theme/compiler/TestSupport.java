/*
 * Builds real APK files with the host's aapt and registers matching packages with Robolectric's
 * package manager, so tests find installed apps and themes. installBaseTheme calls apk once per
 * overlay, writes themes.json next to those files and packages the whole folder as the theme's own
 * APK, whose path becomes its sourceDir. linkAapt must run before app code starts
 * <dataDir>/bin/aapt, and await runs the main looper so that work posted back from other threads
 * is delivered.
 */
package projekt.samsung.theme.compiler;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;

import static org.robolectric.Shadows.shadowOf;

/** Device stand-ins and fixtures the tests share. */
public final class TestSupport {
    /**
     * Both builders pass this to aapt with -I so that android: attributes in the manifests
     * resolve; the file must exist on the host.
     */
    public static final String FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk";

    private TestSupport() {
    }

    /** Points the app's {@code <dataDir>/bin/aapt} at Debian's aapt, as the device links its bundled one. */
    public static void linkAapt(Context context) throws IOException {
        File aapt = new File(new File(context.getDataDir(), "bin"), "aapt");
        aapt.getParentFile().mkdirs();
        // Deleting first makes the call repeatable, because createSymbolicLink throws
        // FileAlreadyExistsException when the link is already there.
        aapt.delete();
        Files.createSymbolicLink(aapt.toPath(), new File("/usr/bin/aapt").toPath());
    }

    /** Builds an overlay APK (or, with target null, a plain APK) with Debian's aapt. */
    public static File apk(File out, String pkg, String target, int versionCode) throws Exception {
        File dir = Files.createTempDirectory("apk").toFile();
        File manifest = new File(dir, "AndroidManifest.xml");
        try (FileWriter w = new FileWriter(manifest)) {
            // The version name comes from the code, so versionCode 3 gives "3.0". A null target
            // leaves out the overlay element. Names are pasted in unescaped, so they must not
            // contain quotes.
            w.write("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"" + pkg
                    + "\" android:versionCode=\"" + versionCode + "\" android:versionName=\"" + versionCode + ".0\">"
                    + (target == null ? "" : "<overlay android:targetPackage=\"" + target + "\" android:priority=\"1\"/>")
                    + "<application android:hasCode=\"false\"/></manifest>");
        }
        out.getParentFile().mkdirs();
        // Removing any old file lets the isFile check below prove that this run wrote the output.
        out.delete();
        Process p = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.getPath(), "-I", FRAMEWORK_RES,
                "-F", out.getPath()).redirectErrorStream(true).start();
        // The output is read to the end before waitFor, so a full pipe cannot stall aapt, and the
        // merged text becomes the failure message.
        String log = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0 || !out.isFile()) throw new IllegalStateException("aapt failed: " + log);
        return out;
    }

    /** Registers an installed package with Robolectric's package manager. */
    public static PackageInfo install(Context context, String pkg, long versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        // This stores the low 32 bits in versionCode and the high 32 bits in versionCodeMajor.
        info.setLongVersionCode(versionCode);
        info.versionName = versionCode + ".0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.name = pkg;
        info.applicationInfo.nonLocalizedLabel = pkg;
        shadowOf(context.getPackageManager()).installPackage(info);
        return info;
    }

    /**
     * Installs a Samsung base theme: a package holding SAMSUNG_OVERLAY_THEME whose APK (built with aapt, set as its
     * sourceDir so its package context serves the assets) holds themes.json naming the given app overlays and one
     * {@code <overlay>.apk} per overlay; {@code overlayTargets} pairs overlay package, target (null: no overlay).
     */
    public static PackageInfo installBaseTheme(Context context, String pkg, String label, String... overlayTargets)
            throws Exception {
        File dir = Files.createTempDirectory("theme").toFile();
        File assets = new File(dir, "assets");
        StringBuilder apps = new StringBuilder();
        // The varargs are read in pairs, so an odd count throws ArrayIndexOutOfBoundsException at
        // i + 1. For ("a", "x", "b", null), a.apk overlays x, b.apk is a plain APK, and apps
        // becomes "a","b".
        for (int i = 0; i < overlayTargets.length; i += 2) {
            apk(new File(assets, overlayTargets[i] + ".apk"), overlayTargets[i], overlayTargets[i + 1], 1);
            apps.append(i == 0 ? "" : ",").append('"').append(overlayTargets[i]).append('"');
        }
        // Every role name is pkg plus a fixed suffix, so pkg t gives "t.lock" and "t.common";
        // applications lists the overlay packages built above.
        Files.writeString(new File(assets, "themes.json").toPath(), "{\"themes\":[{\"lock\":\"" + pkg + ".lock\",\"home\":\""
                + pkg + ".home\",\"appicon\":\"" + pkg + ".appicon\",\"wallpaper\":\"" + pkg + ".wallpaper\","
                + "\"appstyle\":{\"framework\":\"" + pkg + ".common\",\"applications\":[" + apps + "]}}]}");
        File manifest = new File(dir, "AndroidManifest.xml");
        Files.writeString(manifest.toPath(), "<manifest package=\"" + pkg + "\"><application/></manifest>");
        File out = new File(dir, "base.apk");
        // -A packs the assets folder, so themes.json and each overlay APK end up under assets/
        // inside base.apk.
        Process p = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.getPath(), "-I", FRAMEWORK_RES,
                "-A", assets.getPath(), "-F", out.getPath()).redirectErrorStream(true).start();
        String log = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0 || !out.isFile()) throw new IllegalStateException("aapt failed: " + log);
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.setLongVersionCode(7);
        info.versionName = "7.0";
        info.requestedPermissions = new String[]{"com.samsung.android.permission.SAMSUNG_OVERLAY_THEME"};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = info.applicationInfo.publicSourceDir = out.getPath();
        shadowOf(context.getPackageManager()).installPackage(info);
        return info;
    }

    /** Idles the main looper until {@code done} holds (work on other threads posts back to it); fails after 60 s. */
    public static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // The condition is checked before each round, so one that already holds skips the loop;
        // otherwise each 5 ms round idles the looper once.
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean(); Thread.sleep(5)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        // One last idle runs whatever was queued in the step that made done true.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
