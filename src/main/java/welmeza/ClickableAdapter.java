package welmeza;

/**
 * A clickable row type of a list set up with RecyclerBuilder (ClickDispatcher kind 1): the list's
 * builder, which holds the data source, and the callback a tap on a row runs.
 */
public final class ClickableAdapter {
    public final RecyclerBuilder owner;
    public BinaryFunction onItemClick;

    public ClickableAdapter(RecyclerBuilder owner) {
        this.owner = owner;
    }
}
