/*
 * A three-element list gives 3; a non-Collection Iterable gives defaultSize, say 10, without being
 * walked.
 */
package welmeza;

import java.util.Collection;

/**
 * Initial capacity for a list built from an Iterable.
 */
public final class CollectionSizes {
    private CollectionSizes() {
    }

    /** The size of a Collection, or defaultSize for any other Iterable. */
    public static int sizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }
}
