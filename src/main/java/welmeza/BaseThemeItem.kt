/*
 * Describes a base theme package by the overlay packages named in its bundled themes.json, and
 * keeps that description in device-protected preferences. fromPackage reads the first theme entry
 * from the package's assets, copies each listed application overlay APK into the cache and dumps
 * its manifest with an aapt binary to learn which package it targets. saveToPrefs writes every
 * field to the "theme.base" preferences, then has Synergy load the saved theme.
 * isAnyOverlayInstalled reads the same keys back, so it sees only names that saveToPrefs has
 * already written.
 */
package welmeza

import android.content.Context
import android.content.pm.PackageManager
import org.json.JSONObject
import projekt.samsung.theme.compiler.Synergy
import java.io.File
import java.io.FileOutputStream

/**
 * Each appOverlayPackageNames pair holds an overlay name from the "applications" array and the
 * target package read from that overlay's manifest; jsonString holds the whole themes.json.
 */
data class BaseThemeItem(
    @JvmField val packageName: String,
    @JvmField val label: String,
    @JvmField val versionCode: Int,
    @JvmField val versionName: String,
    @JvmField val lockOverlayPackageName: String,
    @JvmField val homeOverlayPackageName: String,
    @JvmField val appiconOverlayPackageName: String,
    @JvmField val wallpaperOverlayPackageName: String,
    @JvmField val frameworkOverlayPackageName: String,
    @JvmField val appOverlayPackageNames: List<Pair<String, String>>,
    @JvmField val jsonString: String)
{

    companion object {
        private const val ASSETS_THEMES_JSON_FILE_NAME = "themes.json"

        @JvmStatic fun fromPackage(context: Context, packageName: String): BaseThemeItem{
            // One cache file is reused for every application overlay and overwritten on each pass
            // of the loop below.
            val tempApkFile = File(context.cacheDir, "tempcheck.apk")
            val packageContext = context.createPackageContext(packageName, 0)


            val packageInfo = context.packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS)


            val themesJsonString = packageContext.assets.open(ASSETS_THEMES_JSON_FILE_NAME).bufferedReader().use { it.readText() }
            val themesJsonObject = JSONObject(themesJsonString)
            val themesJsonArray = themesJsonObject.getJSONArray("themes")
            // Only the first theme entry is read; an empty "themes" array makes getJSONObject
            // throw a JSONException.
            val themeJsonObject = themesJsonArray.getJSONObject(0)


            val lock = themeJsonObject.getString("lock")
            val home = themeJsonObject.getString("home")
            val appicon = themeJsonObject.getString("appicon")
            val wallpaper = themeJsonObject.getString("wallpaper")
            val appstyleJsonObject = themeJsonObject.getJSONObject("appstyle")
            val framework = appstyleJsonObject.getString("framework")
            val appOverlays: MutableList<Pair<String, String>> = mutableListOf()
            val applicationsJsonArray = appstyleJsonObject.getJSONArray("applications")

            for (i in 0 until applicationsJsonArray.length()) {
                val key = applicationsJsonArray.getString(i)
                // The overlay APK is looked up in the theme's assets by its name plus ".apk", so
                // "com.example.overlay" reads "com.example.overlay.apk".
                val value = "${key}.apk"

                // The previous overlay's copy is removed, so the file holds only the APK copied in
                // this pass.
                if (tempApkFile.isFile) {
                    tempApkFile.delete()
                }

                tempApkFile.parentFile?.mkdirs()
                packageContext.assets.open(value).use { inputStream ->
                    FileOutputStream(tempApkFile).use { fos -> inputStream.copyTo(fos) }
                }

                val binFolder = File(context.dataDir, "bin")

                var target: String? = null
                // The aapt binary must already exist under the app's data directory in "bin"; it
                // prints the APK's manifest as an attribute tree.
                val aaptCommand = "${File(binFolder, "aapt").absolutePath} d xmltree ${tempApkFile.absolutePath} AndroidManifest.xml"


                val result = aaptCommand.runShellCommand()

                // The first manifest attribute naming the overlay's target package wins.
                for (line in result.output) {
                    if (line.trim().startsWith("A:") && line.contains(":targetPackage(")) {
                        // For a line ending in (Raw: "com.android.systemui") the text between the
                        // quotes gives "com.android.systemui".
                        target = line.substringAfter("(Raw: \"").substringBefore("\")")
                        break
                    }
                }

                // If no manifest line matched, target is still null and the !! throws, so
                // fromPackage fails for the whole theme.
                appOverlays.add(key to target!!)
            }

            val name = packageInfo.packageName
            val title = context.getPackageLabel(name)
            val versionCode = packageInfo.versionCode
            val versionName = packageInfo.versionName


            // jsonString gets the parsed object serialized again, not the raw text read from the
            // assets.
            return BaseThemeItem(name, title,  versionCode, versionName, lock, home, appicon, wallpaper, framework, appOverlays, themesJsonObject.toString())
        }

        /**
         * Missing keys default to empty strings. The framework and per-application overlays are
         * not checked, only the base package and four overlays.
         */
        @JvmStatic fun isAnyOverlayInstalled(context: Context): Boolean {
            val preferences = context.createDeviceProtectedStorageContext()
                .getSharedPreferences("theme.base", Context.MODE_PRIVATE)

            // Read each overlay from the preferences.
            val base = preferences.getString("packageName", "")!!
            val lock = preferences.getString("lock", "")!!
            val home = preferences.getString("home", "")!!
            val appicon = preferences.getString("appicon", "")!!
            val wallpaper = preferences.getString("wallpaper", "")!!

            // Check if at least one of the package names is installed.
            return context.isPackageInstalled(base)
                    || context.isPackageInstalled(lock)
                    || context.isPackageInstalled(home)
                    || context.isPackageInstalled(appicon)
                    || context.isPackageInstalled(wallpaper)
        }
    }

    fun saveToPrefs(context: Context) {
        val did = context.createDeviceProtectedStorageContext()
        val preferences = did.getSharedPreferences("theme.base", Context.MODE_PRIVATE)
        val applications = mutableListOf<String>()
        val targets = mutableListOf<String>()

        // The pairs are split into two lists whose indices match, so applications[i] targets
        // targets[i].
        appOverlayPackageNames.forEach {
            applications.add(it.first)
            targets.add(it.second)
        }

        preferences.edit().apply {
            putString("packageName", packageName)
            putString("label", label)
            putInt("versionCode", versionCode)
            putString("versionName", versionName)
            putString("lock", lockOverlayPackageName)
            putString("home", homeOverlayPackageName)
            putString("appicon", appiconOverlayPackageName)
            putString("wallpaper", wallpaperOverlayPackageName)
            putString("framework", frameworkOverlayPackageName)
            putStringList("applications", applications)
            putStringList("targets", targets)
            putString("themes.json", jsonString)
            // commit writes synchronously, so the values are stored before loadSavedTheme runs.
            commit()
        }

        Synergy.instance.loadSavedTheme()
    }

}
