/*
 * Fragment that registers an install/uninstall receiver for its whole life, inflates the overlay
 * list layout, and after view creation loads the overlays in a view-lifecycle coroutine before
 * setting up the RecyclerView. updateSlotStatus recounts the donors directory and copies the
 * current rows into the view model, so a re-created fragment can restore them. The job field
 * tracks the running load or compile.
 */
package welmeza

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import projekt.samsung.theme.compiler.R
import projekt.samsung.theme.compiler.Synergy

/**
 * The overlay list of the main screen: the overlays imported into the donors dir, grouped by
 * target under headers, with the slot status above them. It also holds the theme build state
 * and receives the install and uninstall results of the theme it builds.
 */
class MainActivityFragment : Fragment() {
    /** The list's rows (OverlayHeader and OverlayItem); null until the first load. */
    var overlayRows: ListDataSource<Any>? = null
    /**
     * Set in onViewCreated; null before the first view exists.
     */
    var viewModel: OverlayListViewModel? = null
    /** The running load or compile; a new compile starts only when it is completed. */
    var job: Job = Job().apply { complete() }

    /**
     * Built on first access; requireContext throws IllegalStateException if that happens while the
     * fragment is not attached.
     */
    val info: ThemeBuildState by lazy { ThemeBuildState(requireContext()) }
    var pendingInstall: ApkLocations? = null
    val homeSubject = "home"
    val installSubject = "install"

    private val installStatusReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The subject extra may be missing, in which case null is passed on.
            onInstallStatus(intent.getStringExtra("subject"), intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // One receiver handles both install and uninstall results.
        val filter = IntentFilter().apply {
            addAction(INSTALL_ACTION)
            addAction(UNINSTALL_ACTION)
        }
        // From API 33 the export flag can be passed; RECEIVER_NOT_EXPORTED keeps broadcasts from
        // other apps out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireContext().registerReceiver(installStatusReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            requireContext().registerReceiver(installStatusReceiver, filter)
        }
    }

    override fun onDestroy() {
        // Matches the registration in onCreate, so the receiver follows the fragment's life, not
        // that of its view.
        requireContext().unregisterReceiver(installStatusReceiver)
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_overlay_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An explicit factory: the default one of this Fragment version needs lifecycle-viewmodel-savedstate.
        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(OverlayListViewModel::class.java)
        // Shows the counts from disk before the list has loaded.
        updateSlotStatus()
        // The view lifecycle scope cancels the load when the view is destroyed, even though the
        // fragment itself lives on.
        job = viewLifecycleOwner.lifecycleScope.launch {
            loadOverlays(OverlayLoadListener {
                // Runs once loading is done; only then is the RecyclerView set up, and the status
                // is refreshed so the loaded rows reach the view model.
                view.findViewById<RecyclerView>(R.id.overlay_list).setup(SwipeSetupBlock(this@MainActivityFragment))
                updateSlotStatus()
            })
        }
    }

    /** The list's rows: a header for each target, then that target's overlays. */
    suspend fun loadOverlayItems(): List<Any> = OverlayHolder().also { overlayLoad(this, it) }.items

    /**
     * Shows the slots as StatusProvider counts them: app overlays in the donors dir against the
     * saved theme's target entries, and the framework slot taken by fwk.apk.
     */
    fun updateSlotStatus() {
        val context = requireContext()
        val donorsDir = context.getDonorsFile()
        // listFiles returns null for a missing or unreadable directory, counted here as 0
        // occupied.
        val appsOccupied = donorsDir.listFiles(OverlayFileFilter.FILTER)?.size ?: 0
        // Only the name fwk.apk is checked, not whether the entry is a file.
        val frameworkOccupied = donorsDir.list()?.contains("fwk.apk") == true
        // Without a saved theme the limit is 0, so three overlays show as 3 against 0.
        val appsLimit = Synergy.savedTheme?.targetEntries?.size ?: 0
        // view is null once the view is destroyed, and the safe calls then skip both text updates.
        view?.findViewById<TextView>(R.id.apps_slot_status)?.text =
            getString(R.string.apps_slot_status, appsOccupied, appsLimit)
        view?.findViewById<TextView>(R.id.framework_slot_status)?.text = getString(
            if (frameworkOccupied) R.string.framework_slot_occupied else R.string.framework_slot_available
        )
        // Every change of the rows (swipe, clear all) ends here, so the rows kept for a
        // re-created fragment follow them.
        overlayRows?.let { viewModel?.items = ArrayList(it.items) }
    }

    companion object {
        /**
         * Both actions are registered in onCreate, and the receiver reads their subject extra.
         */
        const val INSTALL_ACTION = "projekt.samsung.theme.compiler.INSTALL"
        const val UNINSTALL_ACTION = "projekt.samsung.theme.compiler.UNINSTALL"
    }
}
