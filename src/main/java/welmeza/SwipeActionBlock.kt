/*
 * Configures the delete swipe on overlay rows and carries out the deletion. invoke fills in the
 * config's icon, background and predicate, and the predicate calls delete. delete reaches the
 * fragment through the owner chain, removes the file and the row, then rewrites the donors list
 * and refreshes the slot status, always returning true.
 */
package welmeza

import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import projekt.samsung.theme.compiler.R

/**
 * The swipe action of an overlay row: red background with a delete icon; the swiped overlay's
 * file is deleted, its row removed (with its header when no overlay of that target is left), the
 * donors list rewritten and the slot status updated.
 */
class SwipeActionBlock(@JvmField val owner: SwipeSetupBlock) : (SwipeActionConfig<OverlayItem>) -> Unit {
    override fun invoke(config: SwipeActionConfig<OverlayItem>) {
        config.iconDrawable = ContextCompat.getDrawable(config.appContext, R.drawable.ic_delete)
        config.backgroundDrawable = ColorDrawable(ContextCompat.getColor(config.appContext, R.color.error))
        // SwipeActionConfig.matches calls this predicate with the row index and the item.
        config.predicate = { index: Int, item: OverlayItem -> delete(index, item) }
    }

    private fun delete(index: Int, item: OverlayItem): Boolean {
        val fragment = owner.owner
        // Throws when the fragment's rows are not set, so deletion assumes the list is loaded.
        val list = fragment.overlayRows!!
        item.file.delete()
        // After this removal, index points at the row that followed the deleted one, and index - 1
        // at the row before it.
        list.removeAt(index)
        // A header is left alone when the next row is not one of its overlays.
        val header = index - 1
        // Example: in rows [H, A, B], deleting A at 1 leaves [H, B], and B is an overlay, so H
        // stays. Deleting B then leaves [H] with nothing after H, so H is removed. In [H1, A, H2,
        // C], deleting A also removes H1.
        if (header >= 0 && list.items[header] is OverlayHeader && list.items.getOrNull(header + 1) !is OverlayItem) {
            list.removeAt(header)
        }
        // Both follow-up calls run only after the file and the rows are gone.
        fragment.requireContext().writeDonorsList()
        fragment.updateSlotStatus()
        return true
    }
}
