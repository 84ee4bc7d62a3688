/*
 * AppConfig bundles the context and output dir with fixed companion constants;
 * alignAndroidResources is a separate top-level function beside it.
 */
package welmeza

import android.content.Context
import java.io.File

/**
 * Where beginCompile's advanced build puts the strings-only stub APK: [dir] is the theme's output
 * dir, [baseName] the stub's name, [locales] the value-dir qualifiers it writes ("" = default).
 */
class AppConfig(@JvmField val context: Context, @JvmField val dir: File) {
    companion object {
        const val baseName = "strings"

        @JvmField
        val locales: List<String> = listOf("")
    }
}

/**
 * Puts the aapt output where the aligned APK belongs. There is no zipalign here, so the APK is
 * copied as it is. Returns false when the copy fails.
 */
fun alignAndroidResources(context: Context, input: File, output: File): Boolean =
    try {
        // overwrite = true replaces output left by an earlier build instead of failing.
        input.copyTo(output, overwrite = true)
        true
    } catch (e: Exception) {
        // Any exception, such as a missing input file, becomes false instead of escaping.
        false
    }
