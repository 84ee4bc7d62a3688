/*
 * A ViewModel outlives configuration changes, so items stays set across re-creation; null means
 * nothing has been loaded yet.
 */
package welmeza

import androidx.lifecycle.ViewModel

/**
 * Keeps the overlay list's rows while the fragment is re-created, so they are read only once.
 */
class OverlayListViewModel : ViewModel() {
    var items: ArrayList<Any>? = null
}
