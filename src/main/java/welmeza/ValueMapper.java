/*
 * One step of a chain: takes the finished value and returns the Message that continues it.
 */
package welmeza;

/**
 * Continuation that maps a finished value to the message of the next step.
 */
public interface ValueMapper {
    Message map(Object value);
}
