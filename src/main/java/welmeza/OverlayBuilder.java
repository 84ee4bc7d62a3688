/*
 * Builds and signs an overlay APK for each overlay index in a Kotlin progression. compileDummyApks
 * runs first: for each index it writes a generated manifest into workDir and has aapt compile it
 * into outputDir/<packageName>.apk. buildOverlays then repacks the overlay's own file around that
 * APK's compiled manifest, or copies the APK as is, and signs the result back to the same path.
 * Both methods do nothing and return false unless the enabled preference is set. Either returns
 * false at the first failing overlay, and later indices are skipped.
 */
package welmeza;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;
import android.util.Xml;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.ranges.IntProgression;

import org.zeroturnaround.zip.NameMapper;
import org.zeroturnaround.zip.ZipException;

import projekt.samsung.theme.compiler.Synergy;

public final class OverlayBuilder {

    /**
     * Used for the preference check, the aapt path under the data dir, the manifest spec and
     * signing.
     */
    public final Context context;

    /**
     * Indexed by range; each item's packageName names the output APK.
     */
    public final List<ThemeItem> overlays;

    /**
     * Wiped and recreated for every overlay in compileDummyApks, so nothing stored here outlives
     * one iteration of that loop.
     */
    public final File workDir;

    /**
     * Indices into overlays; the step may be negative, and both loops handle either direction.
     */
    public final IntProgression range;

    /**
     * Holds <packageName>.apk and, only while buildOverlays works on that overlay,
     * <packageName>-unsigned.apk.
     */
    public final File outputDir;

    public final File manifestFile;

    /**
     * Lies inside workDir, so compileDummyApks also deletes it when it wipes workDir.
     */
    public final File tempDir;

    public OverlayBuilder(Context context, File workDir, File outputDir, List<ThemeItem> overlays, IntProgression range) {
        super();
        this.context = context;
        this.workDir = workDir;
        this.outputDir = outputDir;
        this.overlays = overlays;
        this.range = range;
        this.manifestFile = new File(this.workDir, "AndroidManifest.xml");
        this.tempDir = new File(this.workDir, "temp");
    }

    public final boolean compileDummyApks() {
        try {
            PreferenceKeys keys = PreferenceKeys.INSTANCE;
            SharedPreferences preferences = PreferenceKeys.getPreferences(this.context);
            String key = PreferenceKeys.enabledKey;
            // With the preference off, no file is touched and the caller gets false.
            if (!preferences.getBoolean(key, false)) {
                return false;
            }
            int i = this.range.getFirst();
            int last = this.range.getLast();
            int step = this.range.getStep();
            // Handles an empty progression up front. For example, first 0, last -1, step 1 returns
            // true without building anything.
            if (step >= 0) {
                if (!(i <= last)) {
                    return true;
                }
            } else {
                if (!(i >= last)) {
                    return true;
                }
            }
            while (true) {
                // packageName names the APK file, while targetPackage goes into the manifest.
                String overlayName = this.overlays.get(i).packageName;
                String packageName = this.overlays.get(i).targetPackage;
                File output = new File(this.outputDir, overlayName + ".apk");
                // Clearing workDir lets the createNewFile call below succeed for every overlay.
                CmacUtil.deleteRecursively(this.workDir);
                this.workDir.mkdirs();
                // A null saved theme throws IllegalArgumentException, which leaves through rethrow
                // rather than returning false.
                ThemeConfig themeConfig = Synergy.savedTheme;
                if (themeConfig == null) {
                    throw new IllegalArgumentException("Required value was null.");
                }
                // The manifest is serialized to a UTF-8 string first and written to disk
                // afterwards.
                String manifest = SynergyThemeUtilsKt.document(Xml.newSerializer(), new StringWriter(), "UTF-8", serializer -> {
                    SynergyThemeUtilsKt.element(serializer, "manifest", new OverlayManifestWriter(new ManifestSpec(overlayName, themeConfig.config, packageName, this.context)));
                    return Unit.INSTANCE;
                });
                // createNewFile returns false when the file already exists or cannot be made, and
                // the loop then stops with false.
                if (!this.manifestFile.createNewFile()) {
                    Log.e("Builder", "Could not create dummy manifest!");
                    return false;
                }
                Closeable closeable = new FileOutputStream(this.manifestFile);
                Throwable e = null;
                try {
                    FileOutputStream stream = (FileOutputStream) closeable;
                    Charset charset = StandardCharsets.UTF_8;
                    byte[] bytes = manifest.getBytes(charset);
                    stream.write(bytes);
                } catch (Throwable re) {
                    e = re;
                    throw e;
                } finally {
                    // Closes the stream and, if writing threw, attaches any close failure to that
                    // first error.
                    CloseableKt.closeFinally(closeable, e);
                }

                String AAPT_BINARY = new File(new File(this.context.getDataDir(), "bin"), "aapt").getAbsolutePath();

                // This runs aapt package with the manifest, compiles it against the framework
                // resources and writes the APK to output. Runtime.exec splits on whitespace and
                // does no shell quoting, so the paths go in as they are.
                String command = ("" + AAPT_BINARY + " p ") + ("-M " + this.manifestFile.getAbsolutePath() + " ") + "-I /system/framework/framework-res.apk " + ("-F " + output.getAbsolutePath() + " \n");
                CommandResult result = SynergyThemeUtilsKt.runShellCommand(command);
                // A non-zero exit logs each line aapt printed and stops the loop, so later
                // overlays get no APK.
                if (result.exitCode != 0) {
                    Log.e("Builder", "Dummy compilation failed!");
                    Iterator<String> iterator = result.output.iterator();

                    while (iterator.hasNext()) {
                        String out = iterator.next();
                        Log.e("Builder", out);
                    }

                    return false;
                }

                // Stopping on equality depends on the progression's last being reachable from
                // first by step. For example, 0..2 with step 1 visits 0, 1, 2.
                if (i == last) {
                    return true;
                }

                i += step;
            }
        } catch (Throwable thrown) {
            // Every throwable, checked or not, reaches the caller unwrapped.
            throw rethrow(thrown);
        }
    }

    public final boolean buildOverlays() {
        try {
            // The same mapper serves extraction and compression, so entry names follow one mapping
            // both ways.
            NameMapper nameMapper = IdentityNameMapper.INSTANCE;
            PreferenceKeys keys = PreferenceKeys.INSTANCE;
            SharedPreferences preferences = PreferenceKeys.getPreferences(this.context);
            String key = PreferenceKeys.enabledKey;
            if (!preferences.getBoolean(key, false)) {
                return false;
            }
            int i;
            int last;
            int step;
            i = this.range.getFirst();
            last = this.range.getLast();
            step = this.range.getStep();
            // Breaking out of this block skips the loop and lands on return true. An empty range
            // therefore counts as success.
            iteration: {
                if (step >= 0) {
                    if (i > last) {
                        break iteration;
                    }
                } else if (i < last) {
                    break iteration;
                }

                while (true) {
                    String overlayName = this.overlays.get(i).packageName;
                    File overlayFile = this.overlays.get(i).file;
                    File outApk = new File(this.outputDir, overlayName + ".apk");
                    // The repacked or copied APK stays here until signing writes outApk.
                    File tmpApk = new File(this.outputDir, overlayName + "-unsigned.apk");
                    if (overlayFile != null) {
                        if (overlayFile.exists()) {
                            ZipUtil.log.info("Extracting '{}' into '{}'.", overlayFile, this.tempDir);
                            ZipEntryAction action = new ZipEntryAction(this.tempDir, nameMapper);
                            ZipFile zip = null;

                            ZipEntry e;
                            InputStream input;
                            try {
                                zip = new ZipFile(overlayFile);
                                Enumeration<? extends ZipEntry> entries = zip.entries();

                                while (entries.hasMoreElements()) {
                                    e = entries.nextElement();
                                    // Each entry's stream is closed after processing, and any
                                    // error on close is ignored.
                                    input = zip.getInputStream(e);

                                    try {
                                        action.process(input, e);
                                    } catch (IOException ex) {
                                        // The entry name is added to the message so a failing
                                        // entry can be found.
                                        throw new ZipException("Failed to process zip entry '" + e.getName() + "' with action " + action, ex);
                                    } finally {
                                        if (input != null) {
                                            try {
                                                input.close();
                                            } catch (IOException ignored) {
                                            }
                                        }
                                    }
                                }
                            } catch (IOException ex) {
                                throw new ZipException(ex);
                            } finally {
                                if (zip != null) {
                                    try {
                                        zip.close();
                                    } catch (IOException ignored) {
                                    }
                                }
                            }

                            // The manifest comes from outApk, which compileDummyApks wrote at the
                            // same path. It goes to the same path in tempDir that the overlay's
                            // own manifest would use.
                            File manifest = new File(this.tempDir, "AndroidManifest.xml");
                            zip = null;

                            try {
                                zip = new ZipFile(outApk);
                                ZipUtil.extractEntry(zip, "AndroidManifest.xml", manifest);
                            } catch (IOException ex) {
                                throw new ZipException(ex);
                            } finally {
                                if (zip != null) {
                                    try {
                                        zip.close();
                                    } catch (IOException ignored) {
                                    }
                                }
                            }

                            File orgDir = this.tempDir;
                            ZipOutputStream out = null;
                            ZipUtil.log.info("Compressing '{}' into '{}'.", orgDir, tmpApk);
                            // A missing tempDir throws instead of producing an empty archive.
                            if (!orgDir.exists()) {
                                throw new ZipException("Given file '" + this.tempDir + "' doesn't exist!");
                            }

                            try {
                                out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(tmpApk)));
                                out.setLevel(Deflater.DEFAULT_COMPRESSION);
                                ZipUtil.compressDir(orgDir, out, nameMapper, "", true);
                            } catch (IOException ex) {
                                throw new ZipException(ex);
                            } finally {
                                if (out != null) {
                                    try {
                                        out.close();
                                    } catch (IOException ignored) {
                                    }
                                }
                            }

                            // Emptying tempDir keeps one overlay's files out of the next overlay's
                            // archive.
                            CmacUtil.deleteRecursively(this.tempDir);
                        }
                    } else {
                        // With no overlay file, the APK from compileDummyApks is signed unchanged.
                        CmacUtil.copyFile(outApk, tmpApk, false, 0, 6);
                    }

                    // Signing reads tmpApk and writes outApk, replacing the APK made by
                    // compileDummyApks. A failure stops the loop with false.
                    if (!SynergyThemeUtilsKt.signOverlayFile(this.context, tmpApk, outApk, Build.VERSION.SDK_INT)) {
                        return false;
                    }

                    // The unsigned copy is removed once the signed APK exists.
                    tmpApk.delete();
                    if (i == last) {
                        break;
                    }

                    i += step;
                }
            }

            return true;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // The default range covers all overlays.
    public OverlayBuilder(Context context, File workDir, File outputDir, List<ThemeItem> overlays) {
        // getIndices yields 0..size-1. For three overlays that is 0, 1, 2, and an empty list gives
        // an empty range, so both methods return true after the preference check.
        this(context, workDir, outputDir, overlays, CollectionsKt.getIndices(overlays));
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
