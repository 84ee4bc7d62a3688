/*
 * Imports an archive from a content Uri: it is copied into a temp file in cacheDir, checked by
 * OverlayValidator and copied into the donors dir when it is an overlay. The temp file is removed
 * on every path.
 */
package welmeza

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.FileNotFoundException

/**
 * Imports one shared archive: copies it into the cache dir, reads its manifest (the app's own
 * `bin/aapt d xmltree` route, OverlayValidator.getOverlayInfo) and keeps a valid overlay in the
 * donors dir as `<target>.apk` (target `android` is stored as `fwk`). IO errors propagate.
 */
object UriResolver {

    @JvmStatic
    fun resolve(uri: Uri, context: Context): ArchiveFile {
        // The temp file is created before the try, so if creation fails there is no file to
        // delete.
        val archive = File.createTempFile("import", ".apk", context.cacheDir)
        try {
            // openInputStream may return null; that case is turned into a FileNotFoundException
            // naming the Uri.
            val input = context.contentResolver.openInputStream(uri) ?: throw FileNotFoundException(uri.toString())
            input.use { stream ->
                archive.outputStream().use { stream.copyTo(it) }
            }
            // An archive that is no overlay (no <overlay android:targetPackage>) is rejected.
            val info = OverlayValidator.getOverlayInfo(archive, context) ?: return RejectedArchive
            val donors = context.getDonorsFile()
            donors.mkdirs()
            // getOverlayInfo already gives target "android" as "fwk".
            archive.copyTo(File(donors, "${info.target}.apk"), overwrite = true)
            return ImportSuccess
        } finally {
            archive.delete()
        }
    }
}
