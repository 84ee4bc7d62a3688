/*
 * packageNameToUse stays null until set; @JvmStatic gives Java static accessors for it.
 */
package welmeza

/** Caches the browser package chosen for Custom Tabs. */
object CustomTabsPackageHelper {
    const val TAG = "CustomTabsPackageHelper"
    @JvmStatic
    var packageNameToUse: String? = null
}
