/*
 * Configures the item definition for overlay rows when invoked with it. It supplies a holder
 * factory that looks up the three row views once, and a binder that copies an OverlayItem's icon,
 * package name and version into them. It also sets the click handler that opens the details
 * dialog.
 */
package welmeza

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import projekt.samsung.theme.compiler.R

/**
 * Defines the overlay rows (overlay_item): icon, package name and version; a tap opens the
 * overlay's details sheet.
 */
class OverlayBlock(@JvmField val owner: SwipeSetupBlock) : (ItemDefinition<OverlayItem>) -> Unit {
    override fun invoke(definition: ItemDefinition<OverlayItem>) {
        // Each row view gets its own holder, so findViewById runs once per view rather than on
        // every bind.
        definition.viewHolderCreator = { view -> OverlayRowHolder(view) }
        // The cast holds as long as viewHolderCreator above stays the only source of holders for
        // this definition.
        definition.binder = { holder, _, item ->
            holder as OverlayRowHolder
            holder.icon.setImageDrawable(item.icon)
            holder.packageName.text = item.packageName
            holder.version.text = item.version
        }
        // The dialog receives this block, which gives it a path back to owner.
        definition.onItemClick = OverlayDetailsDialog(this)
    }
}

class OverlayRowHolder(view: View) : RecyclerView.ViewHolder(view) {
    val icon: ImageView = view.findViewById(R.id.overlay_icon)
    val packageName: TextView = view.findViewById(R.id.overlay_package_name)
    val version: TextView = view.findViewById(R.id.overlay_version)
}
