/*
 * Immutable triple of key, payload and removal flag, all set in the constructor; both key and
 * payload are stored whatever the flag says.
 */
package welmeza;

/**
 * A message carrying a key and a payload, or the removal of a key.
 */
public final class Message {
    private final Object key;
    private final Object payload;
    private final boolean removal;

    public Message(Object key, Object payload, boolean removal) {
        this.key = key;
        this.payload = payload;
        this.removal = removal;
    }

    public boolean isRemoval() {
        return this.removal;
    }

    public Object getKey() {
        return this.key;
    }

    public Object getPayload() {
        return this.payload;
    }
}
