/*
 * Mutable holder whose file is fixed at construction; seed stays null until SeedSource.seed fills
 * it.
 */
package welmeza;

import java.io.File;

/**
 * Where a random seed is kept: the current seed bytes and the file they are saved to.
 */
public final class SeedStore {
    public final File file;
    public byte[] seed;

    public SeedStore(File file) {
        this.file = file;
    }
}
