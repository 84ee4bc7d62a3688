/*
 * The latch opens on the first deliver; a later deliver only replaces the bundle that await
 * returns.
 */
package welmeza;

import android.os.Bundle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Receives one bundle from the analytics service; waiters get it, or null on time-out.
 */
public class BundleReceiver {
    private final CountDownLatch latch = new CountDownLatch(1);
    private volatile Bundle bundle;

    public void deliver(Bundle bundle) {
        this.bundle = bundle;
        this.latch.countDown();
    }

    public Bundle await(long timeoutMillis) throws InterruptedException {
        // The timed-out result of await is ignored, so bundle is still null if nothing has
        // arrived.
        this.latch.await(timeoutMillis, TimeUnit.MILLISECONDS);
        return this.bundle;
    }
}
