package welmeza;

/**
 * One stack frame of a crash report's exception.
 */
public abstract class Frame {
}
