/*
 * Rows are bound from list.items. A row's checked state comes only from whether its position is in
 * list.indices, so the adapter keeps no selection of its own.
 */
package welmeza

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import projekt.samsung.theme.compiler.R

/**
 * Lists the loaded base themes, one selectable row each (label and version). A tap selects that
 * row only: the choice is kept in [list]'s tracked indices, where LoadingThemeClickListener's
 * snapshot() reads it.
 */
class BaseThemeListAdapter(
    @JvmField val updater: AdvancedThemeViewUpdater,
    @JvmField val list: OffsetTrackingList<BaseThemeItem>
) : RecyclerView.Adapter<BaseThemeListAdapter.ThemeRowHolder>() {

    class ThemeRowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val radio: RadioButton = view.findViewById(R.id.base_theme_radio)
        val label: TextView = view.findViewById(R.id.base_theme_label)
        val version: TextView = view.findViewById(R.id.base_theme_version)
    }

    override fun getItemCount(): Int = list.items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeRowHolder =
        ThemeRowHolder(LayoutInflater.from(parent.context).inflate(R.layout.base_theme_item, parent, false))

    override fun onBindViewHolder(holder: ThemeRowHolder, position: Int) {
        val item = list.items[position]
        holder.label.text = item.label
        holder.version.text = item.versionName
        // Positions, not items, are stored, so the selection stays with the slot if the items
        // change order.
        holder.radio.isChecked = position in list.indices
        holder.itemView.setOnClickListener {
            // Reads the position at click time, because the position seen at bind time may be
            // stale after later changes.
            val index = holder.adapterPosition
            // NO_POSITION means the row is being removed or an adapter update is pending; the tap
            // is then ignored.
            if (index != RecyclerView.NO_POSITION) {
                // Single choice: the tapped row replaces any earlier pick.
                list.indices.clear()
                list.indices.add(index)
                // Rebinds every row so the radio of the previous pick unchecks.
                notifyDataSetChanged()
            }
        }
    }
}
