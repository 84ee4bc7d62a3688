package welmeza;

import java.util.concurrent.TimeUnit;

/**
 * okio ForwardingTimeout: a Timeout that passes every call to its delegate.
 */
public final class C14fgU8x8IwwTnXo37BbxqH extends Timeout {
    public Timeout delegate;

    public C14fgU8x8IwwTnXo37BbxqH(Timeout delegate) {
        this.delegate = delegate;
    }

    @Override
    public Timeout timeout(long timeout, TimeUnit unit) {
        return this.delegate.timeout(timeout, unit);
    }

    @Override
    public Timeout deadline(long deadlineNanoTime) {
        return this.delegate.deadline(deadlineNanoTime);
    }

    @Override
    public void clearDeadline() {
        this.delegate.clearDeadline();
    }

    @Override
    public void clearTimeout() {
        this.delegate.clearTimeout();
    }
}
