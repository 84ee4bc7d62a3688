/*
 * The two operations a sink takes: remove a key, or deliver a payload.
 */
package welmeza;

/**
 * Where messages end up: a key is removed or a payload delivered.
 */
public interface MessageSink {
    void remove(Object key);

    void deliver(Object payload);
}
