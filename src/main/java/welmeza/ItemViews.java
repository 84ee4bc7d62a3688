/*
 * Static helpers for list clicks: one finds the view holder of a row view through its parent
 * RecyclerView, the other wraps the item at a position in the adapter's data source in an
 * ItemScope.
 */
package welmeza;

import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * From a clicked row view to its view holder, and from a row position to the item's scope.
 */
public final class ItemViews {
    private ItemViews() {
    }

    /** The view holder of a row view that is a direct child of a RecyclerView. */
    public static RecyclerView.ViewHolder holderOf(View itemView) {
        ViewParent parent = itemView.getParent();
        // Only direct children are rows; a view nested deeper inside a row, or a detached view
        // whose parent is null, fails here.
        if (!(parent instanceof RecyclerView)) {
            throw new IllegalStateException("The view is not a row of a RecyclerView.");
        }
        return ((RecyclerView) parent).getChildViewHolder(itemView);
    }

    /** A scope over the item at position in the adapter's data source; the caller closes it. */
    public static ItemScope<Object> openScope(ClickableAdapter adapter, int position) {
        ListDataSource<?> dataSource = adapter.owner.getDataSource();
        // A list without a data source fails with a clear message instead of a null dereference.
        if (dataSource == null) {
            throw new IllegalStateException("The list has no data source.");
        }
        // get throws IndexOutOfBoundsException when position lies outside the current items, for
        // example -1.
        return new ItemScope<Object>(dataSource.items.get(position), position);
    }
}
