package welmeza;

public final class DefaultBuilder extends MessageBuilder<Item, DefaultBuilder> {
    public DefaultBuilder(LayoutModeOrdinalMap config) {
        // Each builder wraps its own Item made by Item.create().
        super(Item.create());
    }
}
