// Stand-in for the swipe plugin of the recyclical library (com.afollestad:recyclical swipe:
// SwipeLocation, the per-type action keys and data, its ItemTouchHelper callback), which is not on
// Maven Central. The per-side action config is the app's SwipeActionConfig.
package welmeza

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

enum class SwipeLocation { LEFT, RIGHT }

/** Which row type ([className]) a swipe to [location] acts on. */
data class SwipeKey(val location: SwipeLocation, val className: String)

class SwipePluginData {
    val actions: MutableMap<SwipeKey, SwipeActionConfig<*>> = LinkedHashMap()
}

/**
 * Lets rows with a swipe action be swiped to the sides that have one, draws the action's
 * background and icon under the moving row, and hands the swiped row to the action's predicate.
 * A predicate that answers true has dealt with the row; otherwise the row slides back.
 */
internal class SwipeCallback(
    private val builder: RecyclerBuilder,
    private val swipeData: SwipePluginData
) : ItemTouchHelper.Callback() {

    private fun actionFor(position: Int, location: SwipeLocation): SwipeActionConfig<*>? {
        val item = builder.itemAt(position) ?: return null
        return swipeData.actions[SwipeKey(location, item.javaClass.name)]
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val position = viewHolder.adapterPosition
        if (position == RecyclerView.NO_POSITION) return 0
        var swipeFlags = 0
        if (actionFor(position, SwipeLocation.LEFT) != null) swipeFlags = swipeFlags or ItemTouchHelper.LEFT
        if (actionFor(position, SwipeLocation.RIGHT) != null) swipeFlags = swipeFlags or ItemTouchHelper.RIGHT
        return makeMovementFlags(0, swipeFlags)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ) = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.adapterPosition
        if (position == RecyclerView.NO_POSITION) return
        val item = builder.itemAt(position)
        val action = actionFor(position, if (direction == ItemTouchHelper.LEFT) SwipeLocation.LEFT else SwipeLocation.RIGHT)
        if (item == null || action == null || !action.matches(position, item)) {
            builder.recyclerView.adapter?.notifyItemChanged(position)
        }
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val position = viewHolder.adapterPosition
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX != 0f && position != RecyclerView.NO_POSITION) {
            val action = actionFor(position, if (dX < 0) SwipeLocation.LEFT else SwipeLocation.RIGHT)
            if (action != null) {
                val row = viewHolder.itemView
                val left = if (dX > 0) row.left else row.right + dX.toInt()
                val right = if (dX > 0) row.left + dX.toInt() else row.right
                c.save()
                c.clipRect(left, row.top, right, row.bottom)
                action.backgroundDrawable?.let {
                    it.setBounds(left, row.top, right, row.bottom)
                    it.draw(c)
                }
                action.iconDrawable?.let {
                    val margin = (row.height - it.intrinsicHeight) / 2
                    val iconLeft = if (dX > 0) row.left + margin else row.right - margin - it.intrinsicWidth
                    val iconTop = row.top + margin
                    it.setBounds(iconLeft, iconTop, iconLeft + it.intrinsicWidth, iconTop + it.intrinsicHeight)
                    it.draw(c)
                }
                c.restore()
            }
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
}
