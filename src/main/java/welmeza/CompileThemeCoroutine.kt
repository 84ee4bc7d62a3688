/*
 * Builds and signs a theme APK for one of three theme types and returns where the output files
 * are, or null on failure. First the theme directory and earlier outputs are wiped. Then
 * processNormalTheme fills the directory, or, for the advanced type, an OverlayBuilder run plus a
 * generated theme info file does. Preview images, a serialized manifest and an aapt packaging step
 * produce the resources zip, which ApkSigner signs into the APK for that type. A successful
 * advanced build then calls compileTheme again for the normal dummy type and copies that call's
 * locations into its own result.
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
import projekt.samsung.theme.compiler.R
import projekt.samsung.theme.compiler.Synergy

suspend fun compileTheme(
    buildState: ThemeBuildState,
    themeType: ThemeType,
    overlays: Array<OverlayItem>
): ApkLocations? {
    val ctx = buildState.context
    val THEME_DIR = buildState.themeDir

    // The zip, manifest and theme info must be deleted up front because createNewFile returns
    // false for a file that already exists, and the theme info step treats that as failure.
    THEME_DIR.deleteContents()
    THEME_DIR.mkdirs()
    buildState.resourcesZip.delete()
    buildState.manifestFile.delete()
    buildState.themeInfoFile.delete()

    // A null result from processNormalTheme ends the build here through the elvis return. The
    // advanced branch returns an empty ApkLocations that is filled in at the end.
    val locations = when (themeType) {
        ThemeType.NORMAL_DUMMY ->
            processNormalTheme(buildState, false, overlays)

        ThemeType.SAMSUNG_DUMMY ->
            processNormalTheme(buildState, true, overlays)

        ThemeType.ADVANCED -> {
            val advInfo = requireNotNull(Synergy.savedTheme)

            // Each incoming overlay claims the first unmatched saved entry with the same target
            // package and takes over its file. Two overlays for one package therefore fill two
            // saved entries in order before any new entry is made.
            val oldOverlays = advInfo.advancedEntries
            val newOverlays = ArrayList<ThemeItem>()
            val overlayNames = ArrayList<String>()
            for (overlay in overlays) {
                var overlayFound = false
                // Take the first saved entry for this package that has not been matched yet
                for (themeItem in oldOverlays) {
                    if (themeItem.targetPackage == overlay.targetPackage && !themeItem.matched) {
                        themeItem.matched = true
                        themeItem.file = overlay.file
                        overlayFound = true
                        break
                    }
                }

                // With no saved entry left, a name is made from the target package with its dots
                // removed, plus a counter suffix on collision. For advanced package P and target
                // a.b, the first name is P.ab and the next one for the same target is P.ab1. Only
                // names created in this loop are checked.
                if (!overlayFound) {
                    var overlayName = advInfo.advancedPackage +
                            "." +
                            overlay.targetPackage.replace(".", "")

                    var counter = 0
                    while (overlayNames.contains(overlayName)) {
                        counter++
                        overlayName = advInfo.advancedPackage +
                                "." +
                                overlay.targetPackage.replace(".", "") +
                                counter
                    }

                    newOverlays.add(ThemeItem(overlayName, overlay.targetPackage, false, overlay.file))
                    overlayNames.add(overlayName)
                }
            }

            // The advanced build only runs while the preference flag is set
            if (!AppPreferences.getPreferences(ctx).getBoolean(AppPreferences.BUILD_ADVANCED_KEY, false)) {
                return null
            }

            // The builder works in a cache subdirectory, writes into the theme directory and gets
            // both the saved entries and the new ones. Dummy APKs must compile before overlays are
            // built, and either step failing aborts the build.
            val builder = OverlayBuilder(
                ctx,
                File(ctx.cacheDir, "builder"),
                THEME_DIR,
                oldOverlays + newOverlays,
            )

            if (!builder.compileDummyApks()) {
                return null
            }

            if (!builder.buildOverlays()) {
                return null
            }
            // The theme info lists only the overlay names created above. A null result throws
            // instead of returning null.
            val themeInfo = buildAdvancedThemeInfo(
                advInfo.advancedPackage,
                advInfo.advancedLabel,
                overlayNames,
            )
                ?: throw RuntimeException("Unable to generate theme info!")

            if (buildState.themeInfoFile.createNewFile()) {
                buildState.themeInfoFile.writeText(themeInfo)
            } else {
                Log.e("QieSamsungThemeBuilder", "Could not create theme info!")
                return null
            }

            ApkLocations()
        }
    } ?: return null

    // Every preview file is a copy of the same raw thumbnail, chosen by theme type.
    val previewPref = File(THEME_DIR, "preview")
    val dialerPre = File(previewPref, "theme_dialer.jpg")
    val homescreenPre = File(previewPref, "theme_homescreen.jpg")
    val keyboardPre = File(previewPref, "theme_keyboard.jpg")
    val lockscreenPre = File(previewPref, "theme_lockscreen.jpg")
    val messagePre = File(previewPref, "theme_message.jpg")
    val notificationPre = File(previewPref, "theme_notification.jpg")
    val thumbnailsPre = File(previewPref, "thumbnail.jpg")
    previewPref.mkdirs()

    val resId = if (themeType == ThemeType.ADVANCED) {
        R.raw.thumbnail_advanced
    } else {
        R.raw.thumbnail
    }
    ctx.resources.openRawResource(resId).use {
        dialerPre.outputStream().use(it::copyTo)
        // reset is called between copies so that each preview starts from the beginning of the
        // resource rather than where the previous copy stopped.
        it.reset()
        homescreenPre.outputStream().use(it::copyTo)
        it.reset()
        keyboardPre.outputStream().use(it::copyTo)
        it.reset()
        lockscreenPre.outputStream().use(it::copyTo)
        it.reset()
        messagePre.outputStream().use(it::copyTo)
        it.reset()
        notificationPre.outputStream().use(it::copyTo)
        it.reset()
        thumbnailsPre.outputStream().use(it::copyTo)
    }

    val theme = requireNotNull(Synergy.savedTheme)
    val isAdvanced = themeType == ThemeType.ADVANCED
    val serializer = Xml.newSerializer()
    val manifestPackage = if (isAdvanced) theme.advancedPackage else theme.basePackage
    val themeConfig = serializer.document(StringWriter()) {
        writeThemeConfig(manifestPackage, isAdvanced, theme, ctx, themeType)
    }
    // A failed createNewFile is only logged; the stream below still writes the manifest.
    if (!buildState.manifestFile.createNewFile()) {
        Log.e("QieSamsungThemeBuilder", "Could not create theme manifest!")
    }
    FileOutputStream(buildState.manifestFile).use { outStream ->
        outStream.write(themeConfig.toByteArray())
    }

    val aaptBin = File(File(ctx.dataDir, "bin"), "aapt").absolutePath
    // aapt packages the manifest and theme directory against the system framework resources into
    // the resources zip. A nonzero exit logs every output line and returns null.
    val aaptCommand = buildString {
        append(aaptBin)
        append(" p ")
        append("-M ${buildState.manifestFile.absolutePath} ")
        append("-A ${THEME_DIR.absolutePath} ")
        append("-I /system/framework/framework-res.apk ")
        append("-F ${buildState.resourcesZip.absolutePath} \n")
    }

    val cmdResult = aaptCommand.runShellCommand()
    if (cmdResult.exitCode != 0) {
        Log.d("QieSamsungThemeBuilder", "Theme compilation failed!")
        for (line in cmdResult.output) {
            Log.d("QieSamsungThemeBuilder", line)
        }
        return null
    }

    try {
        // Both dummy types sign into the same normal APK path, replacing whatever an earlier build
        // left there.
        val apkFile = when (themeType) {
            ThemeType.NORMAL_DUMMY -> buildState.normalApk
            ThemeType.SAMSUNG_DUMMY -> buildState.normalApk
            ThemeType.ADVANCED -> buildState.advancedApk
        }
        apkFile.delete()
        // The key store comes from a raw resource, and its entry named key supplies the private
        // key and the first certificate of its chain. Any exception while loading or signing logs
        // and returns null.
        ctx.resources.openRawResource(R.raw.key).use {
            val pass = "overlay"
            val passC = pass.toCharArray()
            val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
            keyStore.load(it, passC)
            val privateKey = keyStore.getKey("key", passC) as PrivateKey
            val x509 = keyStore.getCertificateChain("key")[0] as X509Certificate
            val certList = ArrayList<X509Certificate>().apply {
                add(x509)
            }
            val signingEntry = arrayListOf(
                ApkSigner.SignerConfig.Builder("overlay", privateKey, ArrayList(certList)).build()
            )
            val signerConfig = ApkSigner.Builder(signingEntry)
            signerConfig.setInputApk(buildState.resourcesZip)
            signerConfig.setOutputApk(apkFile)
            signerConfig.setMinSdkVersion(28)
            val apkSigner = signerConfig.build()
            apkSigner.sign()
        }
    } catch (e: Exception) {
        Log.d("QieSamsungThemeBuilder", "Failed to sign theme apk!")
        return null
    }

    Log.d("QieSamsungThemeBuilder", "Theme apk compilation successful")
    // The recursive normal build wipes and rebuilds the theme directory, so the advanced APK must
    // already be signed to its own path by now. The !! makes a failed normal build throw instead
    // of returning null.
    if (themeType == ThemeType.ADVANCED) {
        val normalLocations = compileTheme(buildState, ThemeType.NORMAL_DUMMY, overlays)!!
        locations.normal = normalLocations.normal
        locations.advanced = buildState.advancedApk
        locations.home = normalLocations.home
        locations.appIcon = normalLocations.appIcon
        locations.wallpaper = normalLocations.wallpaper
    } else {
        locations.normal = buildState.normalApk
    }
    return locations
}
