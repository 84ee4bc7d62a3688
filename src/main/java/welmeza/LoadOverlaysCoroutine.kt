/*
 * Moves legacy donor files into their current locations, then loads overlay items once and caches
 * them in the view model so later calls reuse that list. The items are then pushed into the
 * overlayRows data source, either as a new source or as an update to the existing one, after which
 * the listener is told and the progress bar is hidden.
 */
package welmeza

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.DiffUtil
import java.io.File
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import projekt.samsung.theme.compiler.R

suspend fun MainActivityFragment.loadOverlays(loadedCallback: OverlayLoadListener) {
    val context = requireContext()
    // Migrate old donor packs from "filesDir/donors" to the current donors location
    val oldDonorsDir = File(context.filesDir, "donors")
    if (oldDonorsDir.exists()) {
        val donorsDir = context.getDonorsFile()
        // Existing files at the destination are overwritten; if the copy throws, the old directory
        // is not deleted.
        oldDonorsDir.copyRecursively(donorsDir, true)
        oldDonorsDir.deleteRecursively()
    }

    // Migrate old donor list from "filesDir/donors_list.xml" to the current donors list file
    val oldDonorsList = File(context.filesDir, "donors_list.xml")
    if (oldDonorsList.exists()) {
        val donorsList = context.getDonorsListFile()
        oldDonorsList.copyTo(donorsList, true)
        oldDonorsList.delete()
    }

    var items = viewModel!!.items
    // Only the first call builds the list; later calls reuse the cached one.
    if (items == null) {
        items = ArrayList()
        // Build the overlay items off the main thread
        withContext(Dispatchers.IO) {
            items.addAll(loadOverlayItems())
        }
        viewModel!!.items = items
    }

    // Only touch the UI while the loading job is still alive
    if (!job.isCancelled) {
        if (overlayRows == null) {
            overlayRows = ListDataSource(items.toMutableList())
        } else {
            @Suppress("UNCHECKED_CAST")
            val packageList = overlayRows!! as ListDataSource<Any?>
            // Rows count as the same item only when they are the same instance; contents are
            // compared with equals.
            val itemsSame = { oldItem: Any?, newItem: Any? -> oldItem === newItem }
            val contentsSame = { oldItem: Any?, newItem: Any? -> oldItem == newItem }
            if (packageList.items.isNotEmpty()) {
                // Keeping the old list lets the diff compare it with the fresh copy.
                val oldItems = packageList.items
                packageList.items = items.toMutableList()
                val diffCallback = ListDiffCallback(oldItems, packageList.items, itemsSame, contentsSame)
                val diffResult = DiffUtil.calculateDiff(diffCallback)
                packageList.applyUpdate { diffResult.dispatchUpdatesTo(it) }
            } else {
                packageList.items = items.toMutableList()
                packageList.applyUpdate { it.notifyDataSetChanged() }
            }
        }

        loadedCallback.onOverlaysLoaded()
        view?.findViewById<ProgressBar>(R.id.loader_view)?.visibility = View.GONE
    }
}
