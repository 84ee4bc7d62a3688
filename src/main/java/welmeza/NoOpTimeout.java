/*
 * An okio Timeout that ignores timeout and deadline values: both setters return this unchanged and
 * throwIfReached never throws, so checks against it never expire.
 */
package welmeza;

import java.util.concurrent.TimeUnit;

import okio.Timeout;

public final class NoOpTimeout extends Timeout {
   @Override
   public Timeout timeout(long timeout, TimeUnit unit) {
      return this;
   }

   @Override
   public void throwIfReached() {
   }

   @Override
   public Timeout deadlineNanoTime(long deadlineNanoTime) {
      return this;
   }
}
