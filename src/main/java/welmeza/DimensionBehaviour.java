/*
 * NONE is the only constant, so every run's kind here is NONE.
 */
package welmeza;

/**
 * Kind of a widget run; a run starts as NONE.
 */
public enum DimensionBehaviour {
    NONE
}
