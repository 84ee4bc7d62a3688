/*
 * Central accessors for the app's default-named SharedPreferences file and the one boolean key
 * read from it. All three accessor functions return the same file, named after the package with a
 * _preferences suffix. Every key constant holds the same string, so code using any alias reads the
 * same value.
 */
package welmeza

import android.content.Context
import android.content.SharedPreferences

/**
 * The compile gate: every build path reads [enabledKey] from [getPreferences] with default false and
 * stops while it is not true. Nothing in the app writes it.
 */
object PreferenceKeys {
    const val enabledKey = "build_enabled"

    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    // Names the other builders use for the same preference and key.
    const val prefKey = enabledKey
    /**
     * These aliases are compile-time constants equal to enabledKey, so changing enabledKey changes
     * all of them.
     */
    const val themeName = enabledKey
    const val BUILD_ADVANCED_KEY = enabledKey

    @JvmStatic
    fun prefs(context: Context): SharedPreferences = getPreferences(context)

    @JvmStatic
    fun preferencesFor(context: Context): SharedPreferences = getPreferences(context)
}

/**
 * The typealias lets AppPreferences name this same object.
 */
typealias AppPreferences = PreferenceKeys
