/*
 * Wraps one Android Context in a final field so it can travel as a single payload value.
 */
package welmeza;

import android.content.Context;

/** Payload of ManifestEntryWriter kind 4 (the donors list). */
public final class OverlayContext {
    public final Context context;

    public OverlayContext(Context context) {
        this.context = context;
    }
}
