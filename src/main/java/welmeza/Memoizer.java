/*
 * Wraps a Supplier so the first get calls the delegate and every later get returns the stored
 * value.
 */
package welmeza;

import java.util.function.Supplier;

/**
 * Suppliers that ask their delegate once and keep the answer.
 */
public final class Memoizer {
    private Memoizer() {
    }

    public static <T> Supplier<T> memoize(Supplier<T> delegate) {
        return new Supplier<T>() {
            private volatile boolean initialized;
            private T value;

            @Override
            public T get() {
                // Double-checked locking: the volatile flag is written after value, so a thread
                // that sees it true also sees the value without locking. A null result is cached
                // too, while an exception leaves the flag false and the next get retries.
                if (!this.initialized) {
                    synchronized (this) {
                        if (!this.initialized) {
                            this.value = delegate.get();
                            this.initialized = true;
                        }
                    }
                }
                return this.value;
            }
        };
    }
}
