/*
 * NONE is ordinal 0, so reordering the values would change every ordinal the runs switch on.
 */
package welmeza;

/**
 * Side of a widget an anchor sits on; the ordinals 1 to 5 are the ones the runs switch on.
 */
public enum AnchorType {
    NONE, LEFT, TOP, RIGHT, BOTTOM, BASELINE
}
