package welmeza

import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageInstaller
import android.provider.OpenableColumns
import androidx.core.content.FileProvider
import projekt.samsung.theme.compiler.Synergy
import kotlin.random.Random

internal suspend fun ThemeInstallFragment.continuation() {
    // The saved-theme flag picks the ADVANCED or NORMAL compile. The compiled file is only
    // installed when the flag is true and the device is below Android Q.
    val returnAdvanced = Synergy.themeRepository!!.loadSavedTheme()
    val locales = installedThemesFlow!!
    // Every item must be an OverlayItem, or this throws ClassCastException.
    val themeList: List<OverlayItem> = locales.items.asSequence().map { it as OverlayItem }.toList()
    val themes: List<OverlayItem> = themeList
    val compiledThemes = info.compile(
        themeType = if (returnAdvanced) ThemeType.ADVANCED else ThemeType.NORMAL,
        installedThemes = themes.toTypedArray()
    )
    pendingInstall = compiledThemes
    pendingInstall?.let { install ->
        if (returnAdvanced) {
            // From Android Q on, the advanced result takes the same uninstall-or-report path as
            // the normal one.
            if (isAndroidQOrLater()) {
                val currentTheme: ThemeConfig = Synergy.savedTheme
                    ?: throw IllegalArgumentException("Required value was null.")
                val intent = Intent(UNINSTALL_ACTION)
                // The installer uninstalls only a base package that is present and not a Synergy
                // package. Otherwise a success status is built here and passed straight to
                // onInstallStatus.
                if (isPackageInstalled(requireContext(), currentTheme.basePackage) &&
                    !isSynergyPackage(requireContext(), currentTheme.basePackage)
                ) {
                    intent.putExtra("subject", homeSubject)
                    val packageInstaller = requireContext().packageManager.packageInstaller
                    val pendingIntent = PendingIntent.getBroadcast(
                        requireContext(),
                        0,
                        intent,
                        0
                    )
                    packageInstaller.uninstall(currentTheme.basePackage, pendingIntent.intentSender)
                } else onInstallStatus(homeSubject, intent.apply {
                    putExtra("subject", homeSubject)
                    putExtra(
                        PackageInstaller.EXTRA_STATUS,
                        PackageInstaller.STATUS_SUCCESS
                    )
                })
            } else {
                install.file!!.also { file ->
                    val uri = FileProvider.getUriForFile(
                        /* context = */ requireContext(),
                        /* authority = */ "${requireContext().packageName}.provider",
                        /* file = */ file
                    )
                    // This is cleared once the URI exists, so running this install again on the
                    // same item fails at the !! above.
                    install.file = null
                    val callbackIntent = Intent(INSTALL_ACTION).apply {
                        putExtra(
                            "subject",
                            installSubject
                        )
                    }
                    requireContext().apply {
                        contentResolver.query(
                            /* uri = */ uri,
                            /* projection = */ null,
                            /* selection = */ null,
                            /* selectionArgs = */ null,
                            /* sortOrder = */ null
                        )?.use {
                            // The first row supplies the file size, used both as the session size
                            // and as the write length.
                            it.moveToNext()
                            val inStream =
                                it.getLong(it.getColumnIndex(OpenableColumns.SIZE))
                            // create a installer session
                            val sessionParams = PackageInstaller.SessionParams(
                                PackageInstaller.SessionParams.MODE_FULL_INSTALL
                            ).apply {
                                setSize(inStream)
                            }

                            val sessionId = packageManager.packageInstaller
                                .createSession(sessionParams)
                            val session =
                                packageManager.packageInstaller
                                    .openSession(sessionId)
                            // Leaving use closes the session after commit. The fixed Random seed
                            // gives the same entry name on every run.
                            session.use { session ->
                                session.openWrite(
                                    Random(1000).nextInt().toString(), 0,
                                    inStream
                                ).use { sessionStream ->
                                    contentResolver.openInputStream(uri)?.use { fileInStream ->
                                        fileInStream.copyTo(sessionStream)
                                        // Flushes the written bytes to storage before the session
                                        // is committed.
                                        session.fsync(sessionStream)
                                    }
                                }
                                // Using the session id as request code keeps each session's
                                // PendingIntent distinct.
                                val pendingIntent = PendingIntent.getBroadcast(
                                    this,
                                    sessionId,
                                    callbackIntent,
                                    0
                                )
                                // The result arrives as an INSTALL_ACTION broadcast carrying
                                // installSubject.
                                session.commit(pendingIntent.intentSender)
                            }
                        } ?: throw Exception("Something is wrong when creating install session for $uri")
                    }
                }
            }
        } else {
            val currentTheme: ThemeConfig = Synergy.savedTheme
                ?: throw IllegalArgumentException("Required value was null.")
            val intent = Intent(UNINSTALL_ACTION)
            if (isPackageInstalled(requireContext(), currentTheme.basePackage) &&
                !isSynergyPackage(requireContext(), currentTheme.basePackage)
            ) {
                intent.putExtra("subject", homeSubject)
                val packageInstaller = requireContext().packageManager.packageInstaller
                val pendingIntent = PendingIntent.getBroadcast(
                    requireContext(),
                    0,
                    intent,
                    0
                )
                packageInstaller.uninstall(currentTheme.basePackage, pendingIntent.intentSender)
            } else onInstallStatus(homeSubject, intent.apply {
                putExtra("subject", homeSubject)
                putExtra(
                    PackageInstaller.EXTRA_STATUS,
                    PackageInstaller.STATUS_SUCCESS
                )
            })
        }
    }
}
