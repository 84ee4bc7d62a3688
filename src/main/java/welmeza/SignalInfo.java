package welmeza;

/**
 * Base of the crash report's signal value (name, code, address).
 */
public abstract class SignalInfo {
}
