/*
 * A late font and a failed load both go through resetWidth: the width cache is flagged dirty, then
 * the host from the cache's text reference, if still there, is told to re-measure.
 */
package welmeza;

import android.graphics.Typeface;

import com.google.android.material.internal.TextDrawableHelper;
import com.google.android.material.resources.TextAppearanceFontCallback;

/**
 * Marks the cached text width stale when a font arrives late (or fails) and tells the host its
 * text size changed.
 */
public class WidthResetFontCallback extends TextAppearanceFontCallback {
    public final TextWidthCache cache;

    public WidthResetFontCallback(TextWidthCache cache) {
        this.cache = cache;
    }

    @Override
    public void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
        // A font resolved synchronously causes no reset here.
        if (fontResolvedSynchronously) {
            return;
        }
        resetWidth();
    }

    @Override
    public void onFontRetrievalFailed(int reason) {
        resetWidth();
    }

    private void resetWidth() {
        cache.dirty = true;
        TextDrawableHelper.TextDrawableDelegate host = cache.textRef.get();
        // textRef can yield null once the host is gone; then only the dirty flag is set.
        if (host != null) {
            host.onTextSizeChange();
        }
    }
}
