/*
 * Builds and signs a theme APK from a set of overlays. For the advanced type, each overlay is
 * matched to a free predefined entry of the saved theme or given a generated package name. Those
 * overlays are then built, an aapt-packaged stub APK is added, and a theme info file is written;
 * the normal type goes to NormalThemeProcessor instead. Either path yields an ApkLocations, or
 * null to stop the whole build. Then a preview folder, the theme manifest and aapt packaging of
 * the output directory as assets produce an APK, which is v2-signed with a key from raw resources
 * and recorded in the returned locations.
 */
package welmeza

import android.util.Log
import android.util.Xml
import com.android.apksig.ApkSigner
import java.io.File
import java.io.FileOutputStream
import java.io.StringWriter
import java.security.KeyStore
import java.security.PrivateKey
import java.security.cert.X509Certificate
import kotlinx.coroutines.runBlocking
import projekt.samsung.theme.compiler.R
import projekt.samsung.theme.compiler.Synergy

/**
 * Returns null when any step fails; failures are logged under the same tag rather than thrown,
 * except for a missing saved theme or theme info that cannot be generated.
 */
suspend fun beginCompile(
    request: CompileRequest,
    type: ThemeType,
    overlays: Array<OverlayItem>
): ApkLocations? {
    // Start from a clean output directory and no leftover build files
    request.outputDir.deleteRecursively()
    request.outputDir.mkdirs()
    // Later steps use createNewFile, which returns false for an existing file, so leftovers from a
    // previous run must be removed first.
    request.inputApk.delete()
    request.outputApk.delete()
    request.manifestFile.delete()
    request.themeInfoFile.delete()

    // Inside this suspend function the normal branch still blocks the caller through runBlocking
    // until NormalThemeProcessor finishes.
    val locations: ApkLocations? = if (type == ThemeType.ADVANCED) {
        val theme = requireNotNull(Synergy.savedTheme)
        val dynamicPackageNames = ArrayList<String>()
        val dynamicThemeItems = ArrayList<ThemeItem>()
        val advancedEntries: List<ThemeItem> = theme.advancedEntries

        // Overlays without a free predefined entry get a generated, unique package name
        overlays.forEach { overlay ->
            advancedEntries.firstOrNull { !it.used && it.targetPackage == overlay.targetPackage }
                ?.apply {
                    used = true
                    file = overlay.file
                } ?: run {
                var packageName =
                    theme.advancedPackage + "." + overlay.targetPackage.replace(".", "")
                // Example: with advancedPackage "a.b" and target "com.x" the name is "a.b.comx",
                // and a second such overlay becomes "a.b.comx1". Only names generated in this loop
                // are checked.
                var iteration = 0
                while (dynamicPackageNames.contains(packageName)) {
                    iteration++
                    packageName =
                        theme.advancedPackage + "." + overlay.targetPackage.replace(".", "") + iteration
                }
                dynamicThemeItems.add(
                    ThemeItem(
                        packageName,
                        overlay.targetPackage,
                        false,
                        overlay.file
                    )
                )
                dynamicPackageNames.add(packageName)
            }
        }

        // When this preference is false or absent, the advanced branch yields null and nothing at
        // all is compiled.
        if (PreferenceKeys.prefs(request.context).getBoolean(PreferenceKeys.prefKey, false)) {
            val builder = OverlayBuilder(
                request.context,
                File(request.context.cacheDir, "builder"),
                request.outputDir,
                advancedEntries + dynamicThemeItems
            )

            // The && means buildOverlays runs only after compileDummyApks succeeds, and the stub
            // is built only if both succeed.
            if (builder.compileDummyApks() && builder.buildOverlays()) {
                val stubConfig = AppConfig(request.context, request.outputDir)
                val output = File(stubConfig.dir, "${AppConfig.baseName}-unsigned.apk")
                val aligned = File(stubConfig.dir, "${AppConfig.baseName}.apk")
                val res = File(stubConfig.dir, "res")
                // An empty resources document, serialized once and written unchanged into every
                // locale folder.
                val strXml = Xml.newSerializer().document(StringWriter()) {
                    element("resources") {
                    }
                }
                // Stops at the first locale whose strings.xml could not be created
                val success = AppConfig.locales.none { loc ->
                    val dir = File(res, "values${if (loc.isBlank()) "" else "-$loc"}")
                    dir.mkdirs()
                    File(dir, "strings.xml").run {
                        if (this.createNewFile()) {
                            this.writeBytes(strXml.toByteArray())
                            false
                        } else {
                            true
                        }
                    }
                }

                // If any locale failed, the manifest is never created and stubBuilt is false.
                val stubBuilt = success && File(stubConfig.dir, "AndroidManifest.xml")
                    .run {
                        if (createNewFile()) {
                            FileOutputStream(this).use { stream ->
                                stream.write(Xml.newSerializer().document(StringWriter()) {
                                    element("manifest") {
                                        element("overlay") {
                                            attribute("android:priority", "0")
                                        }

                                        element("application") {
                                            element("meta-data") {
                                                attribute("android:name", "theme")
                                                attribute("android:value", "overlay")
                                            }
                                        }
                                    }
                                }.toByteArray())
                            }

                            // aapt package step: -M is the stub manifest, -S the resource folder,
                            // -I links against the framework resources, and -F names the unsigned
                            // output.
                            val command =
                                "${File(File(stubConfig.context.dataDir, "bin"), "aapt").absolutePath} p " +
                                        "-M ${absolutePath} " +
                                        "-S ${res.absolutePath} " +
                                        "-I /system/framework/framework-res.apk " +
                                        "-F ${output.absolutePath} \n"

                            // The aligned APK survives only on success; the unsigned APK, the
                            // manifest and the res folder are then removed so they leave no trace
                            // in the output.
                            if (command.runShellCommand().exitCode == 0 &&
                                alignAndroidResources(stubConfig.context, output, aligned)
                            ) {
                                output.delete()
                                delete()
                                res.deleteRecursively()
                                true
                            } else false
                        } else false
                    }

                if (stubBuilt) {
                    // The stub's base name is appended so the theme info lists it next to the
                    // overlay package names.
                    dynamicPackageNames.add(AppConfig.baseName)
                    val manifest = buildAdvancedThemeInfo(
                        packageName = theme.advancedPackage,
                        themeName = theme.advancedLabel,
                        components = dynamicPackageNames
                    ) ?: throw RuntimeException("Unable to generate theme info!")

                    // A failure here is only logged, but it still turns the branch result into
                    // null, which aborts the build.
                    if (!request.themeInfoFile.createNewFile()) {
                        Log.e(
                            "PieSamsungThemeBuilder",
                            "Could not create theme info!"
                        )
                        null
                    } else {
                        request.themeInfoFile.writeBytes(manifest.toByteArray())
                        // Starts empty; the signed APK path is filled in after signing.
                        ApkLocations()
                    }
                } else null
            } else null
        } else null
    } else runBlocking { with(NormalThemeProcessor(request, overlays)) { invoke() } }

    // A null from either branch skips previews, packaging and signing altogether.
    return if (locations != null) {
        val previewDir = File(request.outputDir, "preview").apply {
            mkdirs()
        }
        val dialerFile = File(previewDir, "theme_dialer.jpg")
        val homescreenFile = File(previewDir, "theme_homescreen.jpg")
        val keyboardFile = File(previewDir, "theme_keyboard.jpg")
        val lockscreenFile = File(previewDir, "theme_lockscreen.jpg")
        val msgFile = File(previewDir, "theme_message.jpg")
        val notifFile = File(previewDir, "theme_notification.jpg")
        val thumbFile = File(previewDir, "thumbnail.jpg")
        // The advanced and normal types each copy a different bundled thumbnail.
        val res =
            if (type == ThemeType.ADVANCED) R.raw.thumbnail_advanced
            else R.raw.thumbnail

        // The same thumbnail is used for every preview image
        request.context.resources.openRawResource(res).use { input ->
            FileOutputStream(dialerFile).use { output -> input.copyTo(output) }
            // Rewinds the single resource stream so the next copy starts from its first byte;
            // without it the later preview files would come out empty.
            input.reset()
            FileOutputStream(homescreenFile).use { output -> input.copyTo(output) }
            input.reset()
            FileOutputStream(keyboardFile).use { output -> input.copyTo(output) }
            input.reset()
            FileOutputStream(lockscreenFile).use { output -> input.copyTo(output) }
            input.reset()
            FileOutputStream(msgFile).use { output -> input.copyTo(output) }
            input.reset()
            FileOutputStream(notifFile).use { output -> input.copyTo(output) }
            input.reset()
            FileOutputStream(thumbFile).use { output -> input.copyTo(output) }
        }

        // Read again here because the normal branch never touched it; it must still be set.
        val theme = requireNotNull(Synergy.savedTheme)
        val isAdvanced = type == ThemeType.ADVANCED
        val packageName = if (isAdvanced) theme.advancedPackage else theme.basePackage
        val encodedDocument = Xml.newSerializer().document(StringWriter()) {
            writeThemeConfig(packageName, isAdvanced, theme, request.context, type)
        }

        // A failure is only logged; writeBytes below creates or overwrites the file either way.
        if (!request.manifestFile.createNewFile()) {
            Log.e(
                "PieSamsungThemeBuilder",
                "Could not create theme manifest!"
            )
        }

        request.manifestFile.writeBytes(encodedDocument.toByteArray())
        // Unlike the stub build, -A packages the whole output directory, preview images included,
        // as assets under the theme manifest, and writes the unsigned APK to inputApk.
        val command = "${File(File(request.context.dataDir, "bin"), "aapt").absolutePath} p " +
                "-M ${request.manifestFile.absolutePath} " +
                "-A ${request.outputDir.absolutePath} " +
                "-I /system/framework/framework-res.apk " +
                "-F ${request.inputApk.absolutePath} \n"
        val result = command.runShellCommand()
        // On a non-zero exit code every line of aapt's output is logged at debug level before null
        // is returned.
        if (result.exitCode != 0) {
            Log.d(
                "PieSamsungThemeBuilder",
                "Theme compilation failed!"
            )
            result.output.forEach { line ->
                Log.d(
                    "PieSamsungThemeBuilder",
                    line
                )
            }
            return null
        }

        // Any exception from loading the keystore, reading alias "key" or signing is caught, so
        // the caller just gets null.
        try {
            request.context.resources.openRawResource(R.raw.key).use { signingKey ->
                val password = "overlay".toCharArray()
                val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
                keyStore.load(signingKey, password)
                val privateKey = keyStore.getKey("key", password) as PrivateKey
                // Only the first certificate of the alias's chain is passed to the signer.
                val certificate = keyStore.getCertificateChain("key")[0] as X509Certificate
                val signerConfig = ApkSigner.SignerConfig.Builder(
                    "overlay",
                    privateKey,
                    listOf(certificate)
                ).build()
                // v1 JAR signing is off and only the v2 scheme is applied; the signed copy goes to
                // outputApk.
                ApkSigner.Builder(listOf(signerConfig))
                    .setV1SigningEnabled(false)
                    .setV2SigningEnabled(true)
                    .setMinSdkVersion(21)
                    .setInputApk(request.inputApk)
                    .setOutputApk(request.outputApk)
                    .build().sign()
            }
        } catch (e: Exception) {
            Log.d(
                "PieSamsungThemeBuilder",
                "Failed to sign theme apk!"
            )
            return null
        }
        Log.d(
            "PieSamsungThemeBuilder",
            "Theme apk compilation successful"
        )

        // The same outputApk is recorded in the field that matches the theme type; the other field
        // keeps whatever the branch produced.
        if (type == ThemeType.ADVANCED) {
            locations.advanced = request.outputApk
        } else {
            locations.normal = request.outputApk
        }
        locations
    } else null
}
