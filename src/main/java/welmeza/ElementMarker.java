package welmeza;

/**
 * Marks an element that can be looked up by its companion key.
 */
public interface ElementMarker {
}
