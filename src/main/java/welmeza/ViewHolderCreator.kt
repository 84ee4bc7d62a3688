/*
 * Wraps a header view in a LabelViewHolder; a view that is not a TextView makes the cast throw
 * ClassCastException.
 */
package welmeza

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Header rows (target_item) are a single TextView.
 */
object ViewHolderCreator : (View) -> RecyclerView.ViewHolder {
    override fun invoke(view: View): RecyclerView.ViewHolder = LabelViewHolder(view as TextView)
}
