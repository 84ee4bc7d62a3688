/*
 * Builder that starts from its own new Item rather than a shared instance.
 */
package welmeza;

public final class ItemBuilder extends MessageBuilder<Item, ItemBuilder> {
    public ItemBuilder(MethodToInvokeSwitchMap config) {
        // Each builder wraps its own Item made by Item.create().
        super(Item.create());
    }
}
