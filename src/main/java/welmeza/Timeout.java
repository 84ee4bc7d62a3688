package welmeza;

import java.util.concurrent.TimeUnit;

/**
 * okio Timeout: an optional timeout per operation and an optional deadline.
 */
public class Timeout {
    public boolean hasDeadline;
    public long deadlineNanoTime;
    public long timeoutNanos;

    public Timeout timeout(long timeout, TimeUnit unit) {
        if (timeout < 0) {
            throw new IllegalArgumentException("timeout < 0: " + timeout);
        }
        this.timeoutNanos = unit.toNanos(timeout);
        return this;
    }

    public Timeout deadline(long deadlineNanoTime) {
        this.hasDeadline = true;
        this.deadlineNanoTime = deadlineNanoTime;
        return this;
    }

    public void clearDeadline() {
        this.hasDeadline = false;
    }

    public void clearTimeout() {
        this.timeoutNanos = 0;
    }
}
