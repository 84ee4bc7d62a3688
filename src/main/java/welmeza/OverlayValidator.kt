/*
 * Turns the text tree that the app's own aapt prints for an APK's AndroidManifest.xml into overlay
 * facts. dumpManifest runs the tool through a shell and returns the output lines only when the
 * exit code is 0. getOverlayInfo and isLegacyOverlay both scan those lines: the first looks for
 * the overlay element and its attributes, and the second looks for the element's absence plus a
 * specific android:name value. attributeValue takes attribute values from the Raw part of
 * attribute lines.
 */
package welmeza

import android.content.Context
import java.io.File

/** Manifest facts of an overlay APK; a framework target ("android") is stored as "fwk". */
data class OverlayFile(
    @JvmField val pkg: String,
    @JvmField val target: String,
    @JvmField val versionCode: Int,
    @JvmField val versionName: String
)

/** Reads APK manifests with the app's aapt (`aapt d xmltree`), as BaseThemeItem does. */
object OverlayValidator {

    /** The overlay's package, target and version, or null when the file is no APK with an `<overlay>` target. */
    @JvmStatic
    fun getOverlayInfo(file: File, context: Context): OverlayFile? {
        // Any tool failure gives null, so an unreadable or non-APK file counts as not an overlay.
        val lines = dumpManifest(file, context) ?: return null
        // Element lines must match exactly or be followed by a space, so an element such as
        // overlay-config is not taken for overlay.
        if (lines.none { it.trim() == "E: overlay" || it.trim().startsWith("E: overlay ") }) return null
        // targetPackage is matched by the '(' that follows the name in the dump. The first such
        // attribute line wins, and without one the file is not an overlay.
        val target = attributeValue(lines, ":targetPackage(") ?: return null
        val pkg = attributeValue(lines, "A: package=") ?: return null
        // versionCode is not read from a Raw part. The text after the last ')' loses any 0x prefix
        // and is parsed as hex into a Long, then narrowed with toInt. For example, a line ending
        // ")0x2a" gives 42. A missing or unparsable value gives 0.
        val versionCode = lines.firstOrNull { it.trim().startsWith("A: android:versionCode(") }
            ?.substringAfterLast(")")?.removePrefix("0x")?.toLongOrNull(16)?.toInt() ?: 0
        // A missing versionName becomes empty text rather than rejecting the file.
        val versionName = attributeValue(lines, "A: android:versionName(") ?: ""
        // Only the target is renamed; for example, an overlay for "android" gets target "fwk".
        return OverlayFile(pkg, if (target == "android") "fwk" else target, versionCode, versionName)
    }

    /** True for a Synergy-generated APK without an `<overlay>` element (the special_ placeholders). */
    @JvmStatic
    fun isLegacyOverlay(file: File, context: Context): Boolean {
        // A failed dump counts as not legacy.
        val lines = dumpManifest(file, context) ?: return false
        // Any overlay element rules the file out, using the same element match as getOverlayInfo.
        if (lines.any { it.trim() == "E: overlay" || it.trim().startsWith("E: overlay ") }) return false
        // Any android:name attribute line anywhere in the manifest qualifies if its quoted value
        // is exactly that marker, whatever element the line belongs to.
        return lines.any { it.trim().startsWith("A: android:name(") && it.contains("=\"Synergy_Generated\"") }
    }

    private fun dumpManifest(file: File, context: Context): List<String>? {
        // The tool is expected at bin/aapt under the app's private data directory.
        val aapt = File(File(context.dataDir, "bin"), "aapt").absolutePath
        // The xmltree dump prints one node per line, E: for elements and A: for attributes,
        // indented by depth; this is why the callers trim each line before matching.
        val result = "$aapt d xmltree ${file.absolutePath} AndroidManifest.xml".runShellCommand()
        return if (result.exitCode == 0) result.output else null
    }

    // The quoted value of the first attribute line that contains marker, e.g. `A: package="a.b" (Raw: "a.b")`.
    private fun attributeValue(lines: List<String>, marker: String): String? =
        lines.firstOrNull { it.trim().startsWith("A:") && it.contains(marker) && it.contains("(Raw: \"") }
            ?.substringAfter("(Raw: \"")?.substringBefore("\")")
}
