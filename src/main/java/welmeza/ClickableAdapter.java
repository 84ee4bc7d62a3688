/*
 * The owner is fixed, while onItemClick starts null and is set after construction. Function2 takes
 * and returns Object, so the item scope and position arrive untyped.
 */
package welmeza;

import kotlin.jvm.functions.Function2;

/**
 * A clickable row type of a list set up with RecyclerBuilder (ClickDispatcher kind 1): the list's
 * builder, which holds the data source, and the callback a tap on a row runs with the clicked
 * item's ItemScope and its position.
 */
public final class ClickableAdapter {
    public final RecyclerBuilder owner;
    public Function2<Object, Object, Object> onItemClick;

    public ClickableAdapter(RecyclerBuilder owner) {
        this.owner = owner;
    }
}
