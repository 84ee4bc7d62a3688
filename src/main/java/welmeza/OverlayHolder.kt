/*
 * A growable list that mixes OverlayHeader and overlay entries, so its element type is Any.
 */
package welmeza

/**
 * Collects the rows of the overlay list: headers and overlays, in display order.
 */
class OverlayHolder {
    val items = ArrayList<Any>()
}
