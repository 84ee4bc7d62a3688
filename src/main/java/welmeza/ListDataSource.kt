/*
 * Keeps a list's rows in a mutable list and turns each change event into the matching RecyclerView
 * adapter notification. add, removeAt and clear edit items first and then notify, while
 * onItemChanged only notifies. Without a bound adapter, edits still apply and notifications are
 * dropped.
 */
package welmeza

import androidx.recyclerview.widget.RecyclerView

/**
 * The list data source: the rows a RecyclerView shows, in order. Every change goes through
 * [notifyChange], which forwards it to the adapter bound by [RecyclerView.setup], if any.
 */
open class ListDataSource<IT>(initialData: List<IT>) {
    @JvmField
    var items: MutableList<IT> = initialData.toMutableList()

    /** The adapter showing this list; null until a RecyclerView is set up with it. */
    var boundAdapter: RecyclerView.Adapter<*>? = null

    val size: Int
        get() = items.size

    operator fun get(index: Int): IT = items[index]

    open fun add(index: Int, item: IT) {
        // Items change before the notification because the adapter reads the new size and rows
        // while handling it.
        items.add(index, item)
        notifyChange(ListChangeEvent(ListChangeEvent.INSERTED, index))
    }

    open fun clear() {
        items.clear()
        notifyChange(ListClearedEvent)
    }

    open fun removeAt(index: Int) {
        items.removeAt(index)
        notifyChange(ListChangeEvent(ListChangeEvent.REMOVED, index))
    }

    /** Called for a row whose state changed without the row moving; it is drawn again. */
    open fun onItemChanged(index: Int) {
        notifyChange(ListChangeEvent(ListChangeEvent.CHANGED, index))
    }

    /** Tells the bound adapter about a change already made to [items]. */
    fun notifyChange(event: Any) {
        // With no bound adapter the event is dropped after the edit has already been made.
        val adapter = boundAdapter ?: return
        // Events of any other type match no branch and are ignored; an AddItemsChange of three
        // items at start 5 reports inserts at 5, 6 and 7.
        when (event) {
            is ListClearedEvent -> adapter.notifyDataSetChanged()
            is AddItemsChange -> adapter.notifyItemRangeInserted(event.start, event.items.size)
            is ListChangeEvent -> when (event.kind) {
                // Any kind other than INSERTED or REMOVED, CHANGED included, falls to
                // notifyItemChanged and redraws the row.
                ListChangeEvent.INSERTED -> adapter.notifyItemInserted(event.index)
                ListChangeEvent.REMOVED -> adapter.notifyItemRemoved(event.index)
                else -> adapter.notifyItemChanged(event.index)
            }
        }
    }

    /** Runs [block] on the bound adapter, after [items] was replaced; nothing without one. */
    fun applyUpdate(block: (RecyclerView.Adapter<*>) -> Unit) {
        boundAdapter?.let(block)
    }
}

/** One row inserted, removed or changed at [index]. */
class ListChangeEvent(@JvmField val kind: Int, @JvmField val index: Int) {
    /**
     * Kind codes read by notifyChange; an unknown value is handled like CHANGED.
     */
    companion object {
        const val INSERTED = 1
        const val REMOVED = 2
        const val CHANGED = 3
    }
}

/** Every row is gone. */
object ListClearedEvent

/** [items] were appended at [start]. */
class AddItemsChange(@JvmField val start: Int, @JvmField val items: Array<out Any?>)

/** A data source whose rows can be tracked (selected) by index. */
interface ThemeListState<IT>
