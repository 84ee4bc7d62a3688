/*
 * Builds two parts of a theme APK: the manifest element, whose attributes and children
 * ThemeManifestWriter writes from a ManifestInfo, and the advanced theme's JSON description, in
 * which every overlay name is the package name plus a fixed suffix.
 */
package welmeza

import android.content.Context
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlSerializer

/** Writes the theme APK's manifest element (ThemeManifestWriter does the content). */
fun XmlSerializer.writeThemeConfig(
    packageName: String,
    isAdvanced: Boolean,
    theme: ThemeConfig,
    context: Context,
    themeType: ThemeType
) {
    // The writer runs inside the element block, so everything it writes lands between the manifest
    // start and end tags.
    element("manifest") {
        ThemeManifestWriter(ManifestInfo(packageName, theme.config, isAdvanced, theme.advancedLabel, context, themeType))
            .invoke(this)
    }
}

/**
 * The advanced theme's themes.json, in the layout BaseThemeItem.fromPackage reads: the first theme
 * names the lock, home, appicon and wallpaper overlays, the framework overlay and the app overlays.
 * Returns null when the JSON cannot be built.
 */
fun buildAdvancedThemeInfo(packageName: String, themeName: String, components: List<String>): String? =
    try {
        // For package p, theme T and components [a, b] this gives
        // {"themes":[{"name":"T","lock":"p.lock",...,"appstyle":{"framework":"p.common","applications":["a","b"]}}]}.
        val theme = JSONObject()
            .put("name", themeName)
            .put("lock", "$packageName.lock")
            .put("home", "$packageName.home")
            .put("appicon", "$packageName.appicon")
            .put("wallpaper", "$packageName.wallpaper")
            .put("appstyle", JSONObject()
                .put("framework", "$packageName.common")
                .put("applications", JSONArray(components)))
        JSONObject().put("themes", JSONArray().put(theme)).toString()
    } catch (e: JSONException) {
        null
    }
