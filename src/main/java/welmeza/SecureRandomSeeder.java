/*
 * Runnable that logs a message, then has the holder's seed source seed the holder's store and
 * afterwards save that same store, so save runs on the seeded state. Both steps read their source
 * and store from the owner passed in.
 */
package welmeza;

import android.util.Log;

import java.security.SecureRandom;

public class SecureRandomSeeder implements Runnable {
    public final SeedHolder owner;

    public SecureRandomSeeder(SeedHolder seedHolder, SeedSource seedSource) {
        this.owner = seedHolder;
    }

    @Override
    public void run() {
        Log.i(StringDecoder.decode(703514424885240034L), StringDecoder.decode(703514454950011106L));
        final SeedHolder seedHolder = this.owner;
        final SeedSource seedSource = seedHolder.source;
        final SeedStore seedStore = seedHolder.store;
        SecureRandom secureRandom = SeedSource.random;
        seedSource.seed(seedStore);
        final SeedHolder seedHolder2 = this.owner;
        seedHolder2.source.save(seedHolder2.store);
    }
}
