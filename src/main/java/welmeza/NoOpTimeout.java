package welmeza;

import java.util.concurrent.TimeUnit;

/**
 * Timeout whose setters change nothing and return this, so no deadline ever applies.
 */
public final class NoOpTimeout extends Timeout {
   @Override
   public Timeout timeout(long timeout, TimeUnit unit) {
      return this;
   }

   @Override
   public void clearDeadline() {
   }

   @Override
   public Timeout deadline(long deadlineNanoTime) {
      return this;
   }
}
