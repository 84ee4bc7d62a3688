package welmeza;

/**
 * The default values shared through {@link Constants#INSTANCE}; it has no state.
 */
public final class SharedDefaults {
}
