package welmeza;

/**
 * A group of flags; each group class declares its flags as static fields.
 */
public interface FlagHolder {
}
