/*
 * Recycler view holder whose whole item view is one TextView, kept in label for binding.
 */
package welmeza;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class LabelViewHolder extends RecyclerView.ViewHolder {
    public final TextView label;

    public LabelViewHolder(TextView textView) {
        super(textView);
        this.label = textView;
    }
}
