/*
 * Both used and isApplied read and write matched, so setting any one changes all three; because
 * the fields are mutable constructor properties, changing them also changes equals and hashCode.
 */
package welmeza

import java.io.File

/** One overlay of a theme: its package, its target and, once matched, the donor file. */
data class ThemeItem(
    @JvmField val packageName: String,
    @JvmField var targetPackage: String,
    @JvmField var matched: Boolean = false,
    @JvmField var file: File? = null
) {
    var used: Boolean
        get() = matched
        set(value) { matched = value }

    var isApplied: Boolean
        get() = matched
        set(value) { matched = value }
}
