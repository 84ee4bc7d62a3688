package welmeza;

public final class DefaultBuilder extends Adapter<Item, DefaultBuilder> {
    public DefaultBuilder(Config config) {
        // Each builder wraps its own Item made by Item.create().
        super(Item.create());
    }
}
