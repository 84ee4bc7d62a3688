/*
 * Formats its name once at construction; run swaps the current thread's name around execute.
 */
package welmeza;

/**
 * Runnable that names its thread while it runs (format applied to args), then restores the name.
 */
public abstract class NamedTask implements Runnable {
    public final String name;

    public NamedTask(String format, Object... args) {
        // Locale.US keeps digits and separators the same whatever the default locale is.
        this.name = String.format(java.util.Locale.US, format, args);
    }

    public abstract void execute();

    @Override
    public final void run() {
        String oldName = Thread.currentThread().getName();
        Thread.currentThread().setName(this.name);
        try {
            execute();
        } finally {
            Thread.currentThread().setName(oldName);
        }
    }
}
