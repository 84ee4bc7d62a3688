/*
 * Holds one counter starting at 1; because it is an AtomicInteger, threads can take ids without
 * locking.
 */
package welmeza;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Source of generated view ids, starting where aapt's ids cannot reach.
 */
public final class ViewIds {
   public static final AtomicInteger nextGeneratedId = new AtomicInteger(1);

   private ViewIds() {
   }
}
