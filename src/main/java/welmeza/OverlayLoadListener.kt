/*
 * Declared as a fun interface, so a Kotlin lambda can be passed wherever this listener is
 * expected.
 */
package welmeza

/**
 * Told when the overlay rows are in the fragment's data source.
 */
fun interface OverlayLoadListener {
    fun onOverlaysLoaded()
}
