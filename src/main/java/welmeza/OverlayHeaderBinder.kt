/*
 * Binder for header rows that sets the label text and puts a 32dp copy of the target's icon at the
 * label's start edge.
 */
package welmeza

import androidx.recyclerview.widget.RecyclerView

/**
 * Shows a header row: the target's label with its icon in front.
 */
object OverlayHeaderBinder : (RecyclerView.ViewHolder, Int, OverlayHeader) -> Unit {
    override fun invoke(holder: RecyclerView.ViewHolder, position: Int, header: OverlayHeader) {
        // The cast assumes header rows use LabelViewHolder; any other holder throws
        // ClassCastException.
        val label = (holder as LabelViewHolder).label
        label.text = header.label
        // The overlay rows show the same drawable, so the header draws its own copy.
        val icon = header.icon.constantState?.newDrawable(label.resources)?.mutate() ?: header.icon
        // Converts 32dp to pixels and truncates; for example, density 2.75 gives 88 px.
        val size = (32 * label.resources.displayMetrics.density).toInt()
        icon.setBounds(0, 0, size, size)
        // The relative variant places the icon on the start side, which is the left in LTR and the
        // right in RTL. This variant uses the drawable's existing bounds, so setBounds above is
        // required.
        label.setCompoundDrawablesRelative(icon, null, null, null)
    }
}
