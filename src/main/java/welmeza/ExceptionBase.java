package welmeza;

/**
 * Base of the crash report's exception values (type, reason, frames, cause).
 */
public abstract class ExceptionBase {
}
