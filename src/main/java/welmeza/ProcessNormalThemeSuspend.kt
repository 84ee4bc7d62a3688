/*
 * Builds a theme's overlay APKs from the theme saved in Synergy and reports where the home,
 * app-icon and wallpaper APKs ended up. In legacy mode, OverlayBuilder compiles and builds into
 * the cache dir. Otherwise, supplied overlays are matched to special and themed entries and the
 * entries are built by three parallel IO jobs. Every file in the temp dir is then validated, and
 * only APKs that exist are returned. In both paths the theme JSON is written to the info file, and
 * any failed step returns null.
 */
package welmeza

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import projekt.samsung.theme.compiler.Synergy
import java.io.File
import java.io.FileOutputStream

private const val TAG = "QieSamsungThemeBuilder"

suspend fun ProcessNormalThemeSuspend(
    scope: CoroutineScope,
    builder: ThemeBuildState,
    isLegacyMode: Boolean,
    overlays: Array<OverlayItem>
): ApkLocations? {
    // requireNotNull throws instead of returning null when no theme is saved.
    val theme = requireNotNull(Synergy.savedTheme)
    val unmatchedOverlays = ArrayList<OverlayItem>()

    val specials = theme.specialEntries
    val themed = theme.targetEntries

    if (isLegacyMode) {
        // Specials come first, then themed entries; createNewFile leaves an existing file in
        // place, and writeBytes then overwrites its content.
        for (entry in specials + themed) {
            val file = File(builder.tempDir, entry.packageName + ".apk")
            file.createNewFile()
            file.writeBytes("baka".toByteArray())
        }

        val current = requireNotNull(Synergy.savedTheme)
        val overlayBuilder = OverlayBuilder(
            builder.context,
            File(builder.context.cacheDir, "builder"),
            builder.context.cacheDir,
            listOf(
                ThemeItem(current.config.appiconOverlayPackageName, "special_appicon"),
                ThemeItem(current.config.homeOverlayPackageName, "special_home"),
                ThemeItem(current.config.wallpaperOverlayPackageName, "special_wallpaper")
            )
        )

        // Dummy APKs must compile before overlays are built; either step failing returns null
        // before the info file is written.
        if (!overlayBuilder.compileDummyApks()) {
            return null
        }

        if (!overlayBuilder.buildOverlays()) {
            return null
        }

        val prefs = PreferenceKeys.getPreferences(builder.context)
        // The boolean under PreferenceKeys.themeName defaults to false, so a missing value also
        // aborts the build.
        if (!prefs.getBoolean(PreferenceKeys.themeName, false)) {
            return null
        }

        val infoFile = builder.infoFile

        // A failed createNewFile, such as when the file already exists, is only logged;
        // FileOutputStream still truncates and writes the file, and themesJson!! throws if it is
        // null.
        if (!infoFile.createNewFile()) Log.e(TAG, "Could not create theme info!")
        FileOutputStream(infoFile)
            .use { it.write(theme.themesJson!!.toByteArray()) }

        // Unlike the non-legacy path, these cache-dir paths are returned without an existence
        // check.
        val home = File(builder.context.cacheDir, theme.homePackage + ".apk")

        val appicon = File(builder.context.cacheDir, theme.appiconPackage + ".apk")

        val wallpaper = File(builder.context.cacheDir, theme.wallpaperPackage + ".apk")

        return ApkLocations(
            null, null,
            home,
            appicon,
            wallpaper
        )
    }

    /** Try to assign given overlays to it's targets */
    den@
    // An overlay whose target matches an already applied special entry is skipped entirely rather
    // than queued as unmatched. For example, with two overlays for the same special package, the
    // first sets its file and the second is dropped.
    for (b in overlays) {
        for (c in specials) {
            if (b.targetPackage != c.targetPackage) {
                continue
            }
            if (c.isApplied) {
                continue@den
            }
            c.isApplied = true
            c.file = b.file
            continue@den
        }
        for (c in themed) {
            if (b.targetPackage != c.targetPackage || c.isApplied) {
                continue
            }
            c.isApplied = true
            c.file = b.file
            continue@den
        }
        unmatchedOverlays.add(b)
    }

    /** Try to assign the rest */
    for (b in unmatchedOverlays) {
        // Each leftover takes the first unapplied themed entry and retargets it to the overlay's
        // package; once none are free, the remaining leftovers stay unassigned.
        for (c in themed) {
            if (c.isApplied) {
                continue
            }
            c.targetPackage = b.targetPackage
            c.isApplied = true
            c.file = b.file
            break
        }
    }

    val prefs = PreferenceKeys.getPreferences(builder.context)
    if (!prefs.getBoolean(PreferenceKeys.themeName, false)) {
        return null
    }

    val items = specials + themed
    val worker1 = scope.async(Dispatchers.IO) {
        DonorBuildLambda.buildThird(builder, items, 0)
    }
    val worker2 = scope.async(Dispatchers.IO) {
        DonorBuildLambda.buildThird(builder, items, 1)
    }
    val worker3 = scope.async(Dispatchers.IO) {
        DonorBuildLambda.buildThird(builder, items, 2)
    }

    // The three jobs run concurrently, each on every third item, and are awaited in order. The first
    // failure returns null without awaiting the rest.
    if(!worker1.await()) {
        // Returning early does not cancel the other jobs, which keep running in scope.
        return null
    }

    if(!worker2.await()) {
        return null
    }

    if(!worker3.await()) {
        return null
    }

    // listFiles gives null if tempDir is not a readable directory.
    val files = builder.tempDir.listFiles() ?: return null

    for (file in files) {
        // A file passes if it yields overlay info or counts as a legacy overlay; the first failing
        // file aborts the whole build.
        if (OverlayValidator.getOverlayInfo(file, builder.context) == null
            && !OverlayValidator.isLegacyOverlay(file, builder.context)
        ) {
            Log.e(TAG, file.name + " is not a valid synergy overlay")
            return null
        }
    }

    val infoFile = builder.infoFile

    if (!infoFile.createNewFile()) Log.e(TAG, "Could not create theme info!")
    FileOutputStream(infoFile)
        .use { it.write(theme.themesJson!!.toByteArray()) }

    var homeFile: File? = File(builder.tempDir, theme.homePackage + ".apk")
    var appiconFile: File? = File(builder.tempDir, theme.appiconPackage + ".apk")
    var wallpaperFile: File? = File(builder.tempDir, theme.wallpaperPackage + ".apk")

    // Each slot becomes null when that APK was not built, so callers receive only existing files.
    if (!homeFile!!.exists()) homeFile = null
    if (!appiconFile!!.exists()) appiconFile = null
    if (!wallpaperFile!!.exists()) wallpaperFile = null

    return ApkLocations(
        null, null,
        homeFile,
        appiconFile,
        wallpaperFile
    )
}
