package welmeza

open class OffsetTrackingList<IT : Any>(initialData: List<IT> = ArrayList<IT>()) :
    ListDataSource<IT>(initialData), ThemeListState<IT> {
    /**
     * Positions into this list; add shifts them up, removeTrackedAt drops one.
     */
    val indices = mutableSetOf<Int>()

    override fun add(index: Int, item: IT) {
        // Tracked indices at or after the insertion point move up by one
        val oldIndices = indices.filter { it >= index }.sortedWith(compareBy<Int> { it })
        for (disIndex in oldIndices)
            indices.remove(disIndex)

        // The item is not added yet, so the list's new last index is this.size
        val newIndices = (oldIndices.map { it + 1 }).filter { it <= this.size }
        for (disIndex in newIndices)
            indices.add(disIndex)

        super.add(index, item)
    }

    override fun clear() {
        indices.size
        indices.clear()
        indices.size
        items.clear()
        notifyChange(ListClearedEvent)
    }

    override fun removeAt(index: Int) {
        // Must run before items.removeAt so the bounds check still counts the removed item.
        removeTrackedAt(index)
        items.removeAt(index)
        notifyChange(ListChangeEvent(ListChangeEvent.REMOVED, index))
    }

    /**
     * True only when an in-range index was tracked; out of range skips onItemChanged.
     */
    fun removeTrackedAt(index: Int): Boolean {
        var removed = false
        if ((index >= 0) && (index < this.size)) {
            val size = indices.size
            indices.remove(index)
            onItemChanged(index)
            if (indices.size != size)
                removed = true
        }
        return removed
    }

    fun snapshot(): List<IT> {
        // Order is the set's insertion order, not index order.
        val tracked = ArrayList<IT>(indices.size)
        for (i in indices) {
            tracked.add(get(i))
        }
        return tracked
    }
}
