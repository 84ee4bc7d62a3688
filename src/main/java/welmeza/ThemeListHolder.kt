/*
 * Wraps a State, which in turn holds the OffsetTrackingList; both references are fixed at
 * construction.
 */
package welmeza

/**
 * Holds the selectable list that [RemoveItemAction] removes the tracked items from.
 */
class ThemeListHolder(@JvmField val state: State) {
    class State(@JvmField val items: OffsetTrackingList<*>)
}
