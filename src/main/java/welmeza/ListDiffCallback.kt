/*
 * Adapts two lists and two comparison functions to DiffUtil: sizes come from the lists, and each
 * position pair is looked up in both lists and passed to the matching test. DiffUtil calls
 * contentsSame only for pairs that itemsSame accepted.
 */
package welmeza

import androidx.recyclerview.widget.DiffUtil

/**
 * Compares the old and new rows of a data source with the two given tests.
 */
class ListDiffCallback<IT>(
    private val oldItems: List<IT>,
    private val newItems: List<IT>,
    private val itemsSame: (IT, IT) -> Boolean,
    private val contentsSame: (IT, IT) -> Boolean
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        itemsSame(oldItems[oldItemPosition], newItems[newItemPosition])

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        contentsSame(oldItems[oldItemPosition], newItems[newItemPosition])
}
