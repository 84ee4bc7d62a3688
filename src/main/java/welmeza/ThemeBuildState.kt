/*
 * Gathers the fixed cache-dir locations of one theme build and starts the build: compile moves to
 * the IO dispatcher and passes this state to compileTheme, while processNormalTheme opens a
 * coroutine scope for ProcessNormalThemeSuspend. Every path is derived from the same cacheDir, so
 * two builds started at once would write the same files.
 */
package welmeza

import android.content.Context
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * These aliases only give the builders other names; CompileRequest is the very same type as
 * ThemeBuildState, and likewise for the other two.
 */
typealias CompileRequest = ThemeBuildState
typealias OverlaySource = OverlayItem
typealias TargetEntry = ThemeItem

/**
 * Files of one theme build. [themeDir] is packed as the theme's assets, so the overlays, the theme
 * info and the previews are written into it; the manifest and the APKs live beside it in cacheDir.
 */
class ThemeBuildState(@JvmField val context: Context) {
    @JvmField val themeDir = File(context.cacheDir, "theme")
    @JvmField val themeInfoFile = File(themeDir, "themes.json")
    @JvmField val manifestFile = File(context.cacheDir, "AndroidManifest.xml")
    @JvmField val resourcesZip = File(context.cacheDir, "theme-unsigned.apk")
    @JvmField val normalApk = File(context.cacheDir, "theme.apk")
    @JvmField val advancedApk = File(context.cacheDir, "theme-advanced.apk")

    // Names the builders use for the same files.
    val tempDir: File get() = themeDir
    /**
     * outputDir and dir return the same File as tempDir, so emptying any one of them empties all
     * three.
     */
    val outputDir: File get() = themeDir
    val dir: File get() = themeDir
    val infoFile: File get() = themeInfoFile
    val output: File get() = themeInfoFile
    val inputApk: File get() = resourcesZip
    val outputApk: File get() = normalApk
    val target: Context get() = context

    suspend fun compile(themeType: ThemeType, installedThemes: Array<OverlayItem>): ApkLocations? =
        withContext(Dispatchers.IO) { compileTheme(this@ThemeBuildState, themeType, installedThemes) }
}

suspend fun processNormalTheme(
    state: ThemeBuildState,
    isLegacyMode: Boolean,
    overlays: Array<OverlayItem>
): ApkLocations? = coroutineScope { ProcessNormalThemeSuspend(this, state, isLegacyMode, overlays) }

/** Deletes everything inside this directory, keeping the directory itself. */
fun File.deleteContents() {
    // listFiles returns null when this is not a directory or cannot be read, and then nothing is
    // deleted.
    listFiles()?.forEach { it.deleteRecursively() }
}
