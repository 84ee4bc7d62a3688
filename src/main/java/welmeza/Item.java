/*
 * Message type whose create() returns a new instance on every call.
 */
package welmeza;

/**
 * Protobuf-lite message built by ItemBuilder; each builder gets a fresh one.
 */
public final class Item {
    public static Item create() {
        return new Item();
    }
}
