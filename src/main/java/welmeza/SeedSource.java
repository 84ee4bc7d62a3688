/*
 * Keeps one process-wide SecureRandom and moves seed bytes between it and a SeedStore. seed mixes
 * any stored bytes into the generator and then replaces the store's seed with 32 fresh bytes. save
 * writes those bytes to the store's file, so calling seed before save stores a newly drawn seed
 * rather than the one just read.
 */
package welmeza;

import java.io.IOException;
import java.nio.file.Files;
import java.security.SecureRandom;

/**
 * Seeds the shared SecureRandom from a store and saves fresh seed bytes back to it.
 */
public final class SeedSource {
    public static final SecureRandom random = new SecureRandom();

    /** Mixes the stored seed (if any) into the generator and draws a new seed into the store. */
    public void seed(SeedStore store) {
        if (store.seed != null) {
            // SecureRandom.setSeed adds to the generator's seed rather than replacing it, so the
            // stored bytes only supplement its own randomness.
            random.setSeed(store.seed);
        }
        // 32 bytes are drawn on every call, and the store gets a new array instead of having its
        // old one overwritten.
        byte[] next = new byte[32];
        random.nextBytes(next);
        store.seed = next;
    }

    /** Writes the store's seed to its file; a failed write leaves the old file. */
    public void save(SeedStore store) {
        // There is nothing to write without both a seed and a file, for example before seed has
        // run.
        if (store.seed == null || store.file == null) {
            return;
        }
        try {
            // Writes the whole array, creating the file or truncating an existing one.
            Files.write(store.file.toPath(), store.seed);
        } catch (IOException e) {
            // Failures are only logged, and callers get no signal of them.
            android.util.Log.w("SeedSource", "Unable to save the random seed", e);
        }
    }
}
