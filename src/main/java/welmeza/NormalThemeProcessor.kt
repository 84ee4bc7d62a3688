/*
 * Matches overlay sources to entries of the saved Synergy theme, then builds and packages the
 * theme. First each overlay claims a special entry with the same target package. If there is none,
 * it takes an unmatched target entry for that package. If that also fails, it later takes the
 * first free target entry and relabels its package. These matches change the shared theme's
 * entries in place. If the target's preference is enabled, three IO jobs run buildThird, every
 * file in builder.dir is validated, and themesJson is written to builder.output. It returns
 * ApkLocations, or null at any failed step.
 */
package welmeza

import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.nio.charset.StandardCharsets
import projekt.samsung.theme.compiler.Synergy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class NormalThemeProcessor(
    private val builder: CompileRequest, private val overlays: Array<OverlaySource>
) {
    suspend operator fun CoroutineScope.invoke(): ApkLocations? {
        // Throws IllegalArgumentException when no theme is saved.
        val savedTheme = requireNotNull(Synergy.savedTheme)
        val missing = mutableListOf<OverlaySource>()

        savedTheme.run {
            for (overlay in overlays) {
                // An already matched special entry still absorbs the overlay. Example: two
                // overlays for P and one special entry P. The first sets the file, and the second
                // is dropped without reaching missing.
                if (specialEntries.any {
                        if (overlay.targetPackage == it.targetPackage) {
                            if (it.matched) {
                                return@any true
                            }
                            it.run {
                                matched = true
                                file = overlay.file
                            }
                            return@any true
                        }

                        false
                    }) {
                    continue
                }

                // Only unmatched entries qualify, so two overlays for P fill two target entries
                // for P in order.
                if (targetEntries.any { e: TargetEntry ->
                        if (overlay.targetPackage == e.targetPackage && !e.matched) {
                            e.run {
                                matched = true
                                file = overlay.file
                            }
                            return@any true
                        }

                        false
                    }) {
                    continue
                }

                missing += overlay
            }
        }

        // Overlays without a matching entry take the first free target entry
        for (f in missing) {
            savedTheme.run {
                // When no free entry remains, the overlay is dropped with no log.
                targetEntries.firstOrNull {
                    !it.matched
                }
            }?.run {
                // The entry's target package is overwritten with the overlay's.
                targetPackage = f.targetPackage
                matched = true
                file = f.file
            }
        }

        val nTarget = builder.target
        val prefs = PreferenceKeys.preferencesFor(nTarget)
        // Matching has already changed the entries even when this returns null.
        if (!prefs.getBoolean(PreferenceKeys.enabledKey, false)) {
            return null
        }

        val entries = savedTheme.run {
            // Special entries come first in the list that every job receives.
            specialEntries + targetEntries
        }
        // All three jobs start at once with the same builder and entries and index 0, 1 or 2.
        val worker1 = async(Dispatchers.IO) { DonorBuildLambda.buildThird(builder, entries, 0) }
        val worker2 = async(Dispatchers.IO) { DonorBuildLambda.buildThird(builder, entries, 1) }
        val worker3 = async(Dispatchers.IO) { DonorBuildLambda.buildThird(builder, entries, 2) }
        // The jobs are awaited in order, and the first false returns without cancelling the
        // others.
        if (!worker1.await()) {
            return null
        }
        if (!worker2.await()) {
            return null
        }
        if (!worker3.await()) {
            return null
        }

        builder.run {
            // listFiles gives null when dir cannot be listed, and that aborts too.
            val files = dir.listFiles() ?: return null
            for (file in files) {
                // A single file that fails both checks rejects the whole build.
                if (OverlayValidator.getOverlayInfo(file, nTarget) != null || OverlayValidator.isLegacyOverlay(file, nTarget)) {
                    continue
                }

                //invalid file
                Log.e("PieSamsungThemeBuilder", "${file.name} is not a valid synergy overlay")
                return null
            }
        }

        builder.run {
            val themeInfo = savedTheme.themesJson.toByteArray(StandardCharsets.UTF_8)

            output.run {
                // False means the file already existed. That is only logged, and the write below
                // replaces its contents.
                if (!createNewFile()) {
                    Log.e("PieSamsungThemeBuilder", "Could not create theme info!")
                }

                FileOutputStream(this).use { stream ->
                    stream.write(themeInfo)
                }
            }

            // The block yields savedTheme so that the next block reads its package names.
            savedTheme
        }.run {
            // The first two slots are always null. Each of the others is the matching apk in
            // builder.dir, or null if that file is absent.
            return ApkLocations(
                null, null,
                File(builder.dir, "$homePackage.apk").takeIf { it.exists() },
                File(builder.dir, "$appiconPackage.apk").takeIf { it.exists() },
                File(builder.dir, "$wallpaperPackage.apk").takeIf { it.exists() }
            )
        }
    }
}
