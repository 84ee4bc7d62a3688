package welmeza

import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageInstaller
import android.provider.OpenableColumns
import androidx.core.content.FileProvider
import projekt.samsung.theme.compiler.R
import projekt.samsung.theme.compiler.Synergy
import welmeza.MainActivityFragment.Companion.INSTALL_ACTION
import welmeza.MainActivityFragment.Companion.UNINSTALL_ACTION
import java.io.File
import kotlin.random.Random

internal suspend fun MainActivityFragment.continuation() {
    // The advanced-mode flag picks the ADVANCED or NORMAL compile. The compiled file is only
    // installed directly when the flag is true and the device is below Android Q.
    val returnAdvanced = Synergy.themeRepository!!.isAdvancedMode()
    val locales = overlayRows!!
    // The list also holds the target header rows; only the overlay rows are compiled.
    val themeList: List<OverlayItem> = locales.items.asSequence().filterIsInstance<OverlayItem>().toList()
    val themes: List<OverlayItem> = themeList
    val compiledThemes = info.compile(
        themeType = if (returnAdvanced) ThemeType.ADVANCED else ThemeType.NORMAL_DUMMY,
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
                if (requireContext().isPackageInstalled(currentTheme.basePackage) &&
                    !requireContext().isSynergyPlaceholderPackage(currentTheme.basePackage)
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
                install.advanced!!.also { file ->
                    // This is cleared before the install starts, so running this install again on
                    // the same item fails at the !! above.
                    install.advanced = null
                    installApk(file)
                }
            }
        } else {
            val currentTheme: ThemeConfig = Synergy.savedTheme
                ?: throw IllegalArgumentException("Required value was null.")
            val intent = Intent(UNINSTALL_ACTION)
            if (requireContext().isPackageInstalled(currentTheme.basePackage) &&
                !requireContext().isSynergyPlaceholderPackage(currentTheme.basePackage)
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

/**
 * Installs one APK through a PackageInstaller session. The result comes back as an INSTALL_ACTION
 * broadcast carrying installSubject.
 */
internal fun MainActivityFragment.installApk(file: File) {
    val uri = FileProvider.getUriForFile(
        /* context = */ requireContext(),
        /* authority = */ "${requireContext().packageName}.provider",
        /* file = */ file
    )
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

/**
 * Result of the base package's uninstall (homeSubject) or of a theme install (installSubject), from
 * the fragment's receiver or handed on directly by continuation(). A result without a status
 * counts as a failure.
 */
fun MainActivityFragment.onInstallStatus(subject: String?, intent: Intent) {
    val context = requireContext()
    when (intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE)) {
        PackageInstaller.STATUS_PENDING_USER_ACTION -> {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.let { startActivity(it) }
        }
        PackageInstaller.STATUS_SUCCESS -> when (subject) {
            // The base package is out of the way: install the compiled theme APKs.
            homeSubject -> pendingInstall?.let { install ->
                try {
                    install.normal?.let { installApk(it) }
                    install.advanced?.let { installApk(it) }
                } catch (e: Exception) {
                    // Called from the receiver, this is outside the create task that catches failures.
                    recordException(e)
                    context.toast(getString(R.string.error_msg, 1337))
                }
            }
            // The theme is installed: mark the apply as started and open the theme's page.
            installSubject -> {
                Synergy.themeRepository!!.apply {
                    setApplying(true)
                    setApplyStartTime(System.currentTimeMillis())
                    setApplyNotice(true)
                }
                context.startThemeActivity(null)
            }
        }
        else -> context.toast(
            intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE) ?: getString(R.string.error_msg, 1337)
        )
    }
}
