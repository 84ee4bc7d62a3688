// Stand-in for the row definition of the recyclical library (com.afollestad:recyclical:
// ItemDefinition with its view holder, bind and click callbacks, and the clicked-item scope),
// which is not on Maven Central. Only the pieces the app uses.
package welmeza

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.io.Closeable

/**
 * How rows whose item class is [className] are shown: [viewHolderCreator] makes the holder of an
 * inflated row, [binder] fills it, [onItemClick] (receiver: the clicked item's scope, then the
 * position) runs on a tap.
 */
class ItemDefinition<IT>(@JvmField val builder: RecyclerBuilder, @JvmField val className: String) {
    var layoutRes: Int = 0
    var viewHolderCreator: ((View) -> RecyclerView.ViewHolder)? = null
    var binder: ((RecyclerView.ViewHolder, Int, IT) -> Unit)? = null
    var onItemClick: ((ItemScope<IT>, Int) -> Any?)? = null
}

/**
 * The clicked row's item and position, usable while the click callback runs.
 */
class ItemScope<IT>(item: IT, @JvmField val index: Int) : Closeable {
    private var closed = false

    val item: IT = item
        get() {
            check(!closed) { "The item scope is closed." }
            return field
        }

    override fun close() {
        closed = true
    }
}

/**
 * Row tap: debounced (one tap until the next frame), then the definition's click callback with
 * the item at the row's current position.
 */
internal class ItemClickListener<IT>(
    private val builder: RecyclerBuilder,
    private val definition: ItemDefinition<IT>,
    private val holder: RecyclerView.ViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (!enabled) return
        enabled = false
        view.post { enabled = true }
        val position = holder.adapterPosition
        if (position == RecyclerView.NO_POSITION) return
        @Suppress("UNCHECKED_CAST")
        val item = builder.itemAt(position) as IT
        ItemScope(item, position).use { scope ->
            definition.onItemClick?.invoke(scope, position)
        }
    }

    companion object {
        // Shared by every row, so a double tap on two rows opens only one thing.
        private var enabled = true
    }
}
