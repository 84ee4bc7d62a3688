/*
 * Wraps a Writer in an android.util.JsonWriter and guards writes with an active flag that
 * beforeValue checks.
 */
package welmeza;

import android.util.JsonWriter;

import java.io.Writer;

/**
 * JSON encoder context over android.util.JsonWriter. A context may write only while it is active.
 */
public final class JsonWriterImpl implements WriterTarget {
    public final JsonWriter writer;
    /**
     * Starts true; once cleared, every later beforeValue call throws.
     */
    public boolean active = true;

    public JsonWriterImpl(Writer out) {
        this.writer = new JsonWriter(out);
    }

    public void beforeValue() {
        if (!this.active) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }
}
