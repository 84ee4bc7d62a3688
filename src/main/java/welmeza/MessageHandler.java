/*
 * Single-method handler that takes one message and returns an object or null.
 */
package welmeza;

/**
 * Handles one message and returns a result, or null.
 */
public interface MessageHandler {
    Object handle(Message msg);
}
