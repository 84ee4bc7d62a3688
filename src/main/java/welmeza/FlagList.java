/*
 * CopyOnWriteArrayList lets flags register from any thread while readers iterate a snapshot
 * without locking.
 */
package welmeza;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Every flag defined so far, in order of definition.
 */
public final class FlagList {
    public static final List<Flag<?>> values = new CopyOnWriteArrayList<>();

    private FlagList() {
    }
}
