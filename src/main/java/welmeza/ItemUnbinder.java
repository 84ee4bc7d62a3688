/*
 * Single-method callback that releases a list of items bound to a target.
 */
package welmeza;

import java.util.ArrayList;

/**
 * Releases the items bound to a target.
 */
public interface ItemUnbinder {
    void unbindItems(Object target, ArrayList items, Object extra);
}
