/*
 * Fills overlayHolder.items from the cached donor list and puts a header before each group of
 * entries that share a target package. A missing cache file is written first, and a parse or read
 * failure rewrites the file and closes the app.
 */
package welmeza

import java.io.IOException
import javax.xml.parsers.ParserConfigurationException
import org.xml.sax.SAXException

import projekt.samsung.theme.compiler.R
import welmeza.MainActivityFragment

suspend fun overlayLoad(fragment: MainActivityFragment, overlayHolder: OverlayHolder) {
    if (!fragment.requireContext().getDonorsListFile().exists()) {
        fragment.requireContext().writeDonorsList()
    }
    try {
        var temp = ""
        readDonorListCache(fragment.requireContext()).let {
            if (it.size > 1) {
                // Sorting by label, then target package, then packageName keeps entries with the
                // same target next to each other; for targets A, A, B the list becomes header A,
                // item, item, header B, item.
                it.sortWith(compareBy({ it.targetPackageLabel.toString() }, { it.targetPackage }, { it.packageName }))
            }
            it.forEach {
                if (temp != it.targetPackage) {
                    temp = it.targetPackage
                    overlayHolder.items.add(OverlayHeader(it.targetPackageLabel, it.icon))
                }
                overlayHolder.items.add(it)
            }
        }
    } catch (e: ParserConfigurationException) {
        fail(fragment)
    } catch (e: IOException) {
        fail(fragment)
    } catch (e: SAXException) {
        fail(fragment)
    }
}

// Rewrites the cached data, tells the user and closes the app
private fun fail(fragment: MainActivityFragment) {
    // Writing the list again replaces the cache that failed to parse, so the next launch reads a
    // fresh file.
    fragment.requireContext().writeDonorsList()
    val activity = fragment.requireActivity()
    val string = activity.getString(R.string.cache_cleared_toast)
    activity.toast(string)
    activity.finishAffinity()
}
