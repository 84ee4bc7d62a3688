package projekt.samsung.theme.compiler;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;

import static org.robolectric.Shadows.shadowOf;

/** Device stand-ins and fixtures the job tests share. */
public final class TestSupport {
    public static final String FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk";

    private TestSupport() {
    }

    /** Points the app's {@code <dataDir>/bin/aapt} at Debian's aapt, as the device links its bundled one. */
    public static void linkAapt(Context context) throws IOException {
        File aapt = new File(new File(context.getDataDir(), "bin"), "aapt");
        aapt.getParentFile().mkdirs();
        aapt.delete();
        Files.createSymbolicLink(aapt.toPath(), new File("/usr/bin/aapt").toPath());
    }

    /** Builds an overlay APK (or, with target null, a plain APK) with Debian's aapt. */
    public static File apk(File out, String pkg, String target, int versionCode) throws Exception {
        File dir = Files.createTempDirectory("apk").toFile();
        File manifest = new File(dir, "AndroidManifest.xml");
        try (FileWriter w = new FileWriter(manifest)) {
            w.write("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"" + pkg
                    + "\" android:versionCode=\"" + versionCode + "\" android:versionName=\"" + versionCode + ".0\">"
                    + (target == null ? "" : "<overlay android:targetPackage=\"" + target + "\" android:priority=\"1\"/>")
                    + "<application android:hasCode=\"false\"/></manifest>");
        }
        out.getParentFile().mkdirs();
        out.delete();
        Process p = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.getPath(), "-I", FRAMEWORK_RES,
                "-F", out.getPath()).redirectErrorStream(true).start();
        String log = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0 || !out.isFile()) throw new IllegalStateException("aapt failed: " + log);
        return out;
    }

    /** Registers an installed package with Robolectric's package manager. */
    public static PackageInfo install(Context context, String pkg, long versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.setLongVersionCode(versionCode);
        info.versionName = versionCode + ".0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.name = pkg;
        info.applicationInfo.nonLocalizedLabel = pkg;
        shadowOf(context.getPackageManager()).installPackage(info);
        return info;
    }
}
