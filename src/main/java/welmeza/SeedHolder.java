/*
 * Pairs a SeedSource with its SeedStore; both references are fixed at construction.
 */
package welmeza;

/**
 * The seed source and the store it seeds from and saves to.
 */
public final class SeedHolder {
    public final SeedSource source;
    public final SeedStore store;

    public SeedHolder(SeedSource source, SeedStore store) {
        this.source = source;
        this.store = store;
    }
}
