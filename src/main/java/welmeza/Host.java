package welmeza;

/**
 * The host a component delegate works for.
 */
public interface Host {
}
