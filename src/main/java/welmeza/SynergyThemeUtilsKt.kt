/*
 * Provides Context and XmlSerializer extensions for theme overlay packages: package lookups
 * through PackageManager, theme store deep links, APK signing with a keystore bundled as a raw
 * resource, string lists kept in SharedPreferences, shell command execution and a small
 * XML-writing DSL. The dummy and placeholder checks compare installed version codes with
 * Synergy.savedTheme, so a theme must be saved before they run. In the XML DSL, document and
 * element write their start event, run their init block, then write the matching end event.
 * writeDonorsList uses this DSL with donorsListInit to write the donors list file in the no-backup
 * files directory.
 */
@file:JvmName("SynergyThemeUtilsKt")
package welmeza

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.util.Xml
import android.widget.Toast
import com.android.apksig.ApkSigner
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.StringWriter
import java.security.KeyStore
import java.security.PrivateKey
import java.security.cert.X509Certificate
import java.util.concurrent.FutureTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.w3c.dom.NodeList
import org.xmlpull.v1.XmlSerializer
import projekt.samsung.theme.compiler.R
import projekt.samsung.theme.compiler.Synergy

/**
 * The long version code is narrowed to Int, so only its low 32 bits are kept: 4294967301 (2^32 +
 * 5) becomes 5. A missing package throws NameNotFoundException, because nothing here catches it.
 */
fun Context.getVersionCode(packageName: String): Int =
    packageManager.getPackageInfo(packageName, 0).longVersionCode.toInt()

fun Context.isPackageInstalled(packageName: String): Boolean {
    // "fwk" counts as installed without any PackageManager lookup.
    if (packageName == "fwk") return true
    return try { packageManager.getPackageInfo(packageName, 0); true } catch (e: PackageManager.NameNotFoundException) { false }
}

/**
 * Returns false only when the package requests the Samsung overlay theme permission, has metadata,
 * and that metadata sets Synergy_Generated to true; every other case returns true, including a
 * package with the permission but no metadata.
 */
fun PackageInfo.isStockSamsungTheme(): Boolean {
    if (requestedPermissions?.contains("com.samsung.android.permission.SAMSUNG_OVERLAY_THEME") == true) {
        applicationInfo?.metaData?.let { meta ->
            return !meta.getBoolean("Synergy_Generated", false)
        }
    }
    return true
}

/**
 * Check if an installed package is a Synergy-generated dummy package matching the saved theme's version
 */
fun Context.isSynergyDummyPackage(packageName: String): Boolean {
    try {
        val meta = packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA).applicationInfo?.metaData
        if (meta?.getBoolean("Synergy_Generated", false) == true) {
            if (meta.getBoolean("Synergy_Dummy", false)) {
                // If no theme is saved, requireNotNull throws IllegalArgumentException, which the
                // catch below does not handle.
                return getVersionCode(packageName) == requireNotNull(Synergy.savedTheme).versionCode
            }
        }
    } catch (ignored: PackageManager.NameNotFoundException) {}
    return false
}

/**
 * Check if an installed package is a Synergy-generated placeholder package matching the saved theme's version
 */
fun Context.isSynergyPlaceholderPackage(packageName: String): Boolean {
    try {
        val meta = packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA).applicationInfo?.metaData
        if (meta?.getBoolean("Synergy_Generated", false) == true) {
            if (meta.getBoolean("Synergy_Placeholder", false)) {
                return getVersionCode(packageName) == requireNotNull(Synergy.savedTheme).versionCode
            }
        }
    } catch (ignored: PackageManager.NameNotFoundException) {}
    return false
}

fun productDetailIntent(pkg: String?) = Intent(Intent.ACTION_VIEW).apply {
    data = Uri.parse("themestore://ProductDetail/${pkg ?: requireNotNull(Synergy.savedTheme).basePackage}")
}

fun Context.startThemeActivity(pkg: String?) {
    try {
        startActivity(productDetailIntent(pkg))
    } catch (e: ActivityNotFoundException) {
        // Reached when no installed app handles the themestore scheme.
        Toast.makeText(this, R.string.start_theme_activity_failed, Toast.LENGTH_LONG).show()
    }
}

fun Context.startGalaxyThemesMyThemeActivity() {
    try {
        startActivity(Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("themestore://MyTheme")
        })
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(this, R.string.start_theme_activity_failed, Toast.LENGTH_LONG).show()
    }
}

fun Context.getPackageLabel(packageName: String) =
    packageManager.getApplicationInfo(packageName, 0).loadLabel(packageManager).toString()

/**
 * Sign an APK/file
 */
fun signOverlayFile(context: Context, input: File, output: File, minSdk: Int = Build.VERSION.SDK_INT): Boolean {
    try {
        // The keystore is read from the bundled raw resource with the password "overlay". Alias
        // "key" supplies the private key and the first certificate of its chain.
        context.resources.openRawResource(R.raw.key).use { stream ->
            val pass = "overlay".toCharArray()
            val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
            keyStore.load(stream, pass)
            val privateKey = keyStore.getKey("key", pass) as PrivateKey
            val certs: MutableList<X509Certificate> = ArrayList()
            certs.add(keyStore.getCertificateChain("key")[0] as X509Certificate)
            val config = ApkSigner.SignerConfig.Builder("overlay", privateKey, certs).build()
            val signerConfigs = ArrayList<ApkSigner.SignerConfig>()
            signerConfigs.add(config)
            ApkSigner.Builder(signerConfigs).apply {
                // Only APK signature schemes v2 and v3 are applied; v1 (JAR) signing is off.
                setV1SigningEnabled(false)
                setV2SigningEnabled(true); setV3SigningEnabled(true)
                setInputApk(input); setOutputApk(output); setMinSdkVersion(minSdk)
            }.build().sign()
        }
    } catch (e: Exception) {
        // Any failure gives false, including a bad keystore, a missing alias (the cast or the
        // index throws) or a signing error; output may then be left partly written.
        return false
    }
    return true
}

fun Context.getDonorsListFile(): File =
    File(noBackupFilesDir, "donors_list.xml")

fun Context.getDonorsFile(): File =
    File(noBackupFilesDir, "donors")

fun isAndroidQOrLater() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

fun Context.writeDonorsList() {
    val file = getDonorsListFile()
    // Deleting first means a shorter new list cannot leave stale bytes from the old file at its
    // end.
    file.delete()
    FileOutputStream(file).use { stream ->
        val serializer = Xml.newSerializer()
        serializer.setOutput(stream, "UTF-8")
        serializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true)
        serializer.document("UTF-8") {
            donorsListInit(this@writeDonorsList, stream)
        }
        // Flushes buffered serializer output before use closes the stream.
        serializer.flush()
    }
}

/**
 * An empty list is stored as "" and reads back as a list holding one empty string. Items that
 * contain ';' are split apart on read. An absent key reads as [default].
 */
fun SharedPreferences.getStringList(key: String, default: List<String>?): List<String>? =
    getString(key, null)?.split(";") ?: default

/**
 * The inverse of getStringList: ["a", "b"] is stored as "a;b".
 */
fun SharedPreferences.Editor.putStringList(key: String, arr: List<String>): SharedPreferences.Editor =
    putString(key, arr.joinToString(";"))

fun Context.selfLaunchIntent(): Intent = packageManager
    .getLaunchIntentForPackage(packageName)!!.apply {
        // CLEAR_TASK together with NEW_TASK discards the current task, so starting this intent
        // relaunches the app from scratch.
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

internal suspend fun parseDonorEntries(
    context: Context,
    donorsList: NodeList,
    donorParser: IntProgression
): ArrayList<OverlayItem> = withContext(Dispatchers.IO) {
    val entries = ArrayList<OverlayItem>()
    // The loader's results are copied into a new ArrayList, so the caller owns a mutable list.
    entries.addAll(DonorListCacheLoader(context, donorParser, donorsList).load())
    entries
}

fun Context.toastLong(message: CharSequence) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}

fun Context.toast(message: CharSequence) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun String.runShellCommand(): CommandResult {
    val stdout = mutableListOf<String>()
    val stderr = mutableListOf<String>()
    // Stays -1 when exec, reading or waitFor throws, and both lists then stay empty.
    var returnVal = -1
    try {
        // Runtime.exec(String) splits the command on whitespace and runs it without a shell, so
        // pipes and quoting are not interpreted.
        val process: Process = Runtime.getRuntime().exec(this)
        // Both streams are drained before waitFor, so a command with more output than a pipe
        // holds does not block.
        val errorBytes = FutureTask { process.errorStream.readBytes() }.also { Thread(it).start() }
        val outputBytes = process.inputStream.readBytes()
        returnVal = process.waitFor()
        // Only one stream is kept: stdout when the exit code is 0, stderr otherwise.
        BufferedReader(InputStreamReader(if (returnVal == 0) {
            outputBytes.inputStream()
        } else {
            // get() blocks until the background thread has read stderr to its end.
            errorBytes.get().inputStream()
        })).use { reader ->
            reader.forEachLine {
                if (returnVal == 0) stdout.add(it) else stderr.add(it)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return CommandResult(stdout, stderr, returnVal)
}

fun recordException(e: Throwable) {
    FirebaseCrashlytics.getInstance().recordException(e)
}

fun Context.grantUriIntentPermission(uri: Uri, intent: Intent) {
    // Grants read and write access on uri to each package whose activity can handle intent, so
    // whichever handler is chosen can open it.
    packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).forEach {
        val packageName = it.activityInfo.packageName
        grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
}

/**
 * Clears [xmlStringWriter], writes a document into it and returns the written text.
 */
fun XmlSerializer.document(
    xmlStringWriter: StringWriter,
    encoding: String = "UTF-8",
    init: XmlSerializer.() -> Unit
): String {
    // Resetting the buffer lets one StringWriter be reused across calls, so each return holds only
    // the latest document.
    xmlStringWriter.buffer.setLength(0)
    setOutput(xmlStringWriter)
    document(encoding, init)
    return xmlStringWriter.toString()
}

fun XmlSerializer.document(
    encoding: String,
    init: XmlSerializer.() -> Unit
): XmlSerializer {
    // Declares the document standalone in the XML prolog.
    startDocument(encoding, true)
    init()
    endDocument()
    return this
}

fun XmlSerializer.element(name: String, init: XmlSerializer.() -> Unit): XmlSerializer {
    // A null namespace writes the tag name unprefixed; endTag must receive the same pair for the
    // serializer to accept it.
    startTag(null, name)
    init()
    endTag(null, name)
    return this
}

/**
 * Java callers see this extension as attribute2; Kotlin callers use the name attribute with a null
 * namespace.
 */
@JvmName("attribute2")
fun XmlSerializer.attribute(name: String, value: String): XmlSerializer =
    attribute(null, name, value)

/**
 * Writes the donors list: a root element holding the version attribute and one overlay element
 * per file of the donors directory. [stream] is the file the serializer already writes to.
 */
fun XmlSerializer.donorsListInit(context: Context, stream: OutputStream) {
    element("overlays") { ManifestEntryWriter(4, OverlayContext(context)).invoke(this) }
}
